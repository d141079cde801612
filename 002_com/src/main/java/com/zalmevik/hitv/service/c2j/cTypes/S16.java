/*
 * Names the signed two-byte int16_t type; the no-argument constructor starts at zero.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class S16 extends int16_t {

	public S16(long value) {
		super(value);
	}
	
	public S16(){
		super(0);
	}

}
