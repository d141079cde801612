/*
 * Subclass of int64_t whose no-argument constructor starts the value at zero.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class S64 extends int64_t {
	
	public S64(long value) {
		super(value) ;
	}

	public S64() {
		super(0) ;
	}
}
