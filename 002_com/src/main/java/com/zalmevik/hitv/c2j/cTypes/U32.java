package com.zalmevik.hitv.c2j.cTypes;

import com.zalmevik.hitv.c2j.SizedNumber;

/**
 * Unsigned 32-bit number, least significant byte first, so an address read with fromIp
 * gives back its bytes in the same order.
 */
public class U32 extends SizedNumber {

	private long value;

	public static int size() {
		return 4;
	}

	public U32() {
		this(0);
	}

	public U32(long value) {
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

	/**
	 * Takes the 4 address bytes in network order (as InetAddress.getAddress gives them).
	 */
	public void fromIp(byte[] ip) {
		fromBytes(ip, 0);
	}
}
