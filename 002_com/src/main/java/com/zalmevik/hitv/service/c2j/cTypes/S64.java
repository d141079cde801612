/*
 * Names the signed eight-byte int64_t type; the no-argument constructor starts at zero.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class S64 extends int64_t {

	public S64(long value) {
		super(value);
	}
	
	public S64(){
		super(0);
	}

}
