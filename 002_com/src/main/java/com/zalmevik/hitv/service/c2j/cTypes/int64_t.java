/*
 * Holds a signed 64-bit value and converts it to and from eight bytes, least significant byte
 * first. toBytes and fromBytes mirror each other, so a round trip gives back the same value, which
 * main checks with 20000000005.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

public class int64_t extends SizedNumber{
	private long value;
	public int64_t(long value){
		setValue(value);
	}
	
	/**
	 * The static size serves callers without an instance; sizeOf returns the same 8 through it.
	 */
	public static final short size(){
		return 8;
	}
	
	@Override
	public long getValue(){
		return value;
	}
	
	@Override
	public void setValue(long value)
	{
		this.value = value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bbb = new byte[8];
		// Byte i holds bits 8i to 8i+7, and the & 0xff after the shift drops the higher bits, so
		// 0x0102 gives bbb[0]=2 and bbb[1]=1.
		bbb[0] = (byte) ((value) & 0xff);
		bbb[1] = (byte) (((value)>>8) & 0xff);
		bbb[2] = (byte) (((value)>>16) & 0xff);
		bbb[3] = (byte) (((value)>>24) & 0xff);
		bbb[4] = (byte) (((value)>>32) & 0xff);
		bbb[5] = (byte) (((value)>>40) & 0xff);
		bbb[6] = (byte) (((value)>>48) & 0xff);
		bbb[7] = (byte) (((value)>>56) & 0xff);

		return  bbb;
	}

	@Override
	public void fromBytes(byte[] bb, int from) {
		// Reads 8 bytes from from, least significant first as toBytes writes them; the shifts
		// push later bytes up.
		value = bb[from + 7] & 0xff;
		value = value << 8;
		// Masking each byte keeps it from sign-extending; without it a byte of 0x80 would add -128
		// and corrupt the bytes above it.
		value += bb[from + 6] & 0xff;
		value = value << 8;
		value += bb[from + 5] & 0xff;
		value = value << 8;
		value += bb[from + 4] & 0xff;
		value = value << 8;
		value += bb[from + 3] & 0xff;
		value = value << 8;
		value += bb[from + 2] & 0xff;
		value = value << 8;
		value += bb[from + 1] & 0xff;
		value = value << 8;
		value += bb[from] & 0xff;
		
	}
	public static void main(String[] args) {
		int64_t a = new int64_t(20000000005L);
		int64_t b = new int64_t(20);
		b.fromBytes(a.toBytes(),0);
		System.out.println(b.value);
		
	}

	@Override
	public int sizeOf() {
		return int64_t.size();
	}

	@Override
	public void fromBytes(byte[] b) {
		fromBytes(b, 0);
	}
}
