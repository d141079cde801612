package com.zalmevik.hitv.c2j.cTypes;

import com.zalmevik.hitv.c2j.SizedNumber;

/**
 * Signed 32-bit number, least significant byte first.
 */
public class S32 extends SizedNumber {

	private long value;

	public static int size() {
		return 4;
	}

	public S32() {
		this(0);
	}

	public S32(long value) {
		setValue(value);
	}

	@Override
	public long getValue() {
		return (int) value;
	}

	@Override
	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bb = new byte[4];
		for (int i = 0; i < 4; i++) {
			bb[i] = (byte) ((value >> (8 * i)) & 0xFF);
		}
		return bb;
	}

	@Override
	public void fromBytes(byte[] bb, int from) {
		long v = 0;
		for (int i = 4 - 1; i >= 0; i--) {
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
