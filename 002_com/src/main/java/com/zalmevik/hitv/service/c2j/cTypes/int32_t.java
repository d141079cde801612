package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

/**
 * Four-byte number, low byte first; reads are masked to 32 bits.
 */
public class int32_t extends SizedNumber {

	private long value;

	public static int size() {
		return 4;
	}

	public int32_t(long value) {
		setValue(value);
	}

	@Override
	public long getValue() {
		return value & 0xFFFFFFFFL;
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
			v = (v << 8) | (bb[from + i] & 0xFF);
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
