/*
 * Names the one-byte uint8_t type; the no-argument constructor starts at zero.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class U8 extends uint8_t {

	public U8(long value) {
		super(value);
	}
	
	public U8() {
		super(0);
	}

}
