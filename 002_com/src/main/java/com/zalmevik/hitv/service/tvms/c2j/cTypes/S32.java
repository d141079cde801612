/*
 * Subclass of int32_t whose no-argument constructor starts the value at zero.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class S32 extends int32_t {
	
	public S32(long value) {
		super(value) ;
	}

	public S32() {
		super(0) ;
	}
}
