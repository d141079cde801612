package com.zalmevik.hitv.c2j.cTypes;

import com.zalmevik.hitv.c2j.SizedNumber;

/**
 * Signed 64-bit number, least significant byte first.
 */
public class S64 extends SizedNumber {

	private long value;

	public static int size() {
		return 8;
	}

	public S64() {
		this(0);
	}

	public S64(long value) {
		setValue(value);
	}

	@Override
	public long getValue() {
		return value;
	}

	@Override
	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bb = new byte[8];
		for (int i = 0; i < 8; i++) {
			bb[i] = (byte) ((value >> (8 * i)) & 0xFF);
		}
		return bb;
	}

	@Override
	public void fromBytes(byte[] bb, int from) {
		long v = 0;
		for (int i = 8 - 1; i >= 0; i--) {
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
