/*
 * Subclass of uint16_t whose no-argument constructor passes zero to the parent.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class U16 extends uint16_t {

	public U16(long value) {
		super(value);
	}

	public U16(){
		super(0);
	}
	
	
}
