/*
 * Keeps an unsigned 8-bit value in one Java byte and reports it as 0 to 255, one byte wide when
 * serialized.
 */
package com.zalmevik.hitv.util;

import com.zalmevik.hitv.service.c2j.SizedNumber;
import com.zalmevik.hitv.service.c2j.cTypes.U8;

/**
 * Unsigned byte
 * @see SizedNumber
 */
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
		// Masking undoes sign extension: a stored byte of -128 reads back as 128.
		return (long) (value & 0xff);
	}

	public byte byteValue() {
		return (byte) (value & 0xff);
	}

	@Override
	public void setValue(long value) {
		// Keeps only the low eight bits, so 256 stores as 0 and 257 as 1.
		this.value = (byte) value;
	}

	public byte[] toBytes() {
		byte[] ret = new byte[]{byteValue()};
		return ret;
	}

	@Override
	public void fromBytes(byte[] bs, int from) {
		// Reads the single byte at index from; bs must hold at least from + 1 bytes.
		value = (byte) (bs[from] & 0xff);
	}

	public int sizeOf() {
		return size();
	}

	public void fromBytes(byte[] bs) {
		fromBytes(bs, 0);
	}
	
	public static void main(String[] args) {
		U8 u8 = new U8(128L);
		System.out.println(u8.byteValue());
		System.out.println(u8.getValue());
	}
}
