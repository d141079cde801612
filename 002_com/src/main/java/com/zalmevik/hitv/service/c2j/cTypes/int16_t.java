package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

/**
 * Two-byte signed number that keeps the full int and narrows it only on read.
 */
public class int16_t extends SizedNumber{
	private int value;
	public int16_t(long value){
		setValue(value);	
	}
	
	public static short size(){
		return 2;
	}
	
	@Override
	public long getValue(){
		// Only the low 16 bits are read, as a signed number, so -1 reads as -1.
		return (short) value;
	}
	
	@Override
	public void setValue(long value)
	{
		// The cast keeps the low 32 bits; bits above 16 are dropped later by the mask.
		this.value = (int) value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bbb = new byte[2];
		// Low byte goes first: 33 gives {33, 0}.
		bbb[0] = (byte) ((value ) & 0xff);
		bbb[1] = (byte) (((value)>>8) & 0xff);
		
		return  bbb;
	}

	@Override
	public void fromBytes(byte[] bb, int from) {
		// Low byte first, as toBytes writes it, so from+1 must exist.
		value = bb[from + 1] & 0xff;
		value = value << 8;
		value += bb[from] & 0xff;
		
	}
	
	@Override
	public int sizeOf() {
		return int16_t.size();
	}

	public static void main(String[] args) {
		int16_t a = new int16_t(33);
		byte[] bb = a.toBytes();
		int16_t b = new int16_t (313);
		System.out.println(bb[0] + "  " + bb[1]);
		byte[] cc = a.toBytes();
		b.fromBytes(cc, 0);
		System.out.println(b.value);
	}

	@Override
	public void fromBytes(byte[] b) {
		fromBytes(b, 0);
	}
}
