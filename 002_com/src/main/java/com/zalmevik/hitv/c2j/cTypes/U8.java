package com.zalmevik.hitv.c2j.cTypes;

import com.zalmevik.hitv.c2j.SizedNumber;

/**
 * Unsigned 8-bit number; reads come back in 0..255.
 */
public class U8 extends SizedNumber {

	private long value;

	public static int size() {
		return 1;
	}

	public U8() {
		this(0);
	}

	public U8(long value) {
		setValue(value);
	}

	@Override
	public long getValue() {
		return value & 0xFFL;
	}

	@Override
	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bb = new byte[1];
		for (int i = 0; i < 1; i++) {
			bb[i] = (byte) ((value >> (8 * i)) & 0xFF);
		}
		return bb;
	}

	@Override
	public void fromBytes(byte[] bb, int from) {
		long v = 0;
		for (int i = 1 - 1; i >= 0; i--) {
			v = (v << 8) | (bb[from + i] & 0xFFL);
		}
		value = v;
	}

	@Override
	public void fromBytes(byte[] bb) {
		fromBytes(bb, 0);
	}

	@Override
	public int sizeOf() {
		return size();
	}
}
