/*
 * Subclass of uint8_t whose no-argument constructor starts the value at zero.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class U8 extends uint8_t{
	public U8(long value) {
		super(value) ;
	}

	public U8() {
		super(0) ;
	}

}
