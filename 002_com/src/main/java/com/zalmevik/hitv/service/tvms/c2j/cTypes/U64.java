/*
 * Subclass of uint64_t whose no-argument constructor starts the value at zero.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class U64 extends uint64_t {
	
	public U64(long value) {
		super(value) ;
	}

	public U64() {
		super(0) ;
	}
}
