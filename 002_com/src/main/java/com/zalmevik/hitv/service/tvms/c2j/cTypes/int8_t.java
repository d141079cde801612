package com.zalmevik.hitv.service.tvms.c2j.cTypes;

import com.zalmevik.hitv.service.tvms.c2j.SizedNumber;

/**
 * One-byte number; reads come back in 0..255 like the other bases mask them.
 */
public class int8_t extends SizedNumber {

	private long value;

	public static int size() {
		return 1;
	}

	public int8_t() {
		this(0);
	}

	public int8_t(long value) {
		setValue(value);
	}

	@Override
	public long getValue() {
		return value & 0xFF;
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
