package com.zalmevik.hitv.c2j.cTypes;

/**
 * Signed 64-bit number: U64's bytes and value.
 */
public class S64 extends U64 {

	public S64() {
		this(0);
	}

	public S64(long value) {
		super(value);
	}
}
