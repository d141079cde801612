/*
 * Stores one byte and reads it back as 0 to 255 through getValue, or as a signed Java byte through
 * byteValue.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

public class uint8_t extends SizedNumber {

	private byte value;

	public uint8_t(long value) {
		setValue(value);
	}

	public static int size() {
		return 1;
	}

	@Override
	public long getValue() {
		// The mask turns the stored -128 into 128; main shows U8(128) printing -128 and then 128.
		return value & 0xff;
	}

	public byte byteValue() {
		return (byte) (value & 0xff);
	}

	@Override
	public void setValue(long value) {
		// Only the low 8 bits are kept, so 300 becomes 44.
		this.value = (byte) value;
	}

	@Override
	public byte[] toBytes() {
		return new byte[] {byteValue()};
	}

	@Override
	public void fromBytes(byte[] b, int from) {
		value = (byte) (b[from] & 0xff);
	}

	@Override
	public int sizeOf() {
		return uint8_t.size();
	}

	@Override
	public void fromBytes(byte[] b) {
		this.fromBytes(b, 0);
	}
	
	public static void main(String[] args) {
		U8 a = new U8(128);
		System.out.println(a.byteValue());
		System.out.println(a.getValue());
	}

}
