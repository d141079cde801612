package com.zalmevik.hitv.c2j.cTypes;

/**
 * Signed 16-bit number: U16's bytes, read back as signed.
 */
public class S16 extends U16 {

	public S16() {
		this(0);
	}

	public S16(long value) {
		super(value);
	}

	@Override
	public long getValue() {
		return (short) super.getValue();
	}
}
