package com.zalmevik.hitv.service.c2j.cTypes;

/**
 * Unsigned 32-bit alias; value and byte handling come from uint32_t.
 */
public class U32 extends uint32_t {

	public U32(long value) {
		super(value);
	}

	/**
	 * The no-argument form starts at zero.
	 */
	public U32() {
		super(0);
	}
}
