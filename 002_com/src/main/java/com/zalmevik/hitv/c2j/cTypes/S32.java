package com.zalmevik.hitv.c2j.cTypes;

/**
 * Signed 32-bit number: U32's bytes, read back as signed.
 */
public class S32 extends U32 {

	public S32() {
		this(0);
	}

	public S32(long value) {
		super(value);
	}

	@Override
	public long getValue() {
		return (int) super.getValue();
	}
}
