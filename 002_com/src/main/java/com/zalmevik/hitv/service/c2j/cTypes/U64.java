/*
 * Names the eight-byte uint64_t type; the no-argument constructor starts at zero.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class U64 extends uint64_t {

	public U64(long value) {
		super(value);
	}
	
	public U64(){
		super(0);
	}

}
