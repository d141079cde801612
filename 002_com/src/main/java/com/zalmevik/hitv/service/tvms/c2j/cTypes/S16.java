/*
 * Subclass of int16_t whose no-argument constructor starts the value at zero.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class S16 extends int16_t {
	public S16(long value) {
		super(value) ;
	}

	public S16() {
		super(0) ;
	}
}
