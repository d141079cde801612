/*
 * Holds 64 bits in a long and converts them to and from eight bytes, most significant first, in
 * the same order time_t uses. getValue returns the raw long, so values above Long.MAX_VALUE read
 * back as negative numbers.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

public class uint64_t extends SizedNumber {

	private long value;

	public uint64_t(long value) {
		setValue(value);
	}

	public static int size() {
		return 8;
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
		byte[] bbb = new byte[8];
		bbb[7] = (byte) ((value) & 0xff);
		bbb[6] = (byte) (((value) >> 8) & 0xff);
		bbb[5] = (byte) (((value) >> 16) & 0xff);
		bbb[4] = (byte) (((value) >> 24) & 0xff);
		bbb[3] = (byte) (((value) >> 32) & 0xff);
		bbb[2] = (byte) (((value) >> 40) & 0xff);
		bbb[1] = (byte) (((value) >> 48) & 0xff);
		bbb[0] = (byte) (((value) >> 56) & 0xff);
		return bbb;
	}

	@Override
	public void fromBytes(byte[] b, int from) {
		// Each step shifts the running value up one byte and adds the next one, so the bytes
		// 0,0,0,0,0,0,1,0 give 256; index from+7 must exist.
		value = b[from] & 0xff;
		value = value << 8;
		value += b[from + 1] & 0xff;
		value = value << 8;
		value += b[from + 2] & 0xff;
		value = value << 8;
		value += b[from + 3] & 0xff;
		value = value << 8;
		value += b[from + 4] & 0xff;
		value = value << 8;
		value += b[from + 5] & 0xff;
		value = value << 8;
		value += b[from + 6] & 0xff;
		value = value << 8;
		value += b[from + 7] & 0xff;
	}

	@Override
	public int sizeOf() {
		return uint64_t.size();
	}

	@Override
	public void fromBytes(byte[] b) {
		this.fromBytes(b, 0);
	}

}
