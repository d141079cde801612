/*
 * Serializes fields one after another into a fixed-size byte buffer, with from as the write
 * cursor. Each next call copies a value's bytes at the cursor and advances it, and next() hands
 * back the buffer.
 */
package com.zalmevik.hitv.service.c2j;

public class ToBytes {

	private byte[] buffer;
	int from = 0;

	public ToBytes(int size) {
		buffer = new byte[size];
	}

	/**
	 * With reverse set, the byte-reversed form goes through the byte array overload.
	 */
	public void next(SizedNumber num, boolean reverse) {
		if (reverse) {
			next(num.htonl());
		} else {
			next(num);
		}

	}

	public void next(SizedNumber num) {
		byte[] bs = num.toBytes();
		Struct.arrayCopy(bs, 0, buffer, from, bs.length);
		// The cursor advances by sizeOf, not by the number of bytes copied.
		from += num.sizeOf();
	}

	public void next(Bytable num) {
		byte[] bs = num.toBytes();
		Struct.arrayCopy(bs, 0, buffer, from, bs.length);
		from += num.sizeOf();
	}

	/**
	 * Only the low 8 bits of the char are stored.
	 */
	public void next(char ch) {
		buffer[from++] = (byte) ch;
	}

	public void next(SizedNumber[] num) {
		int f=from;
		for (int i = 0; i < num.length; i++) {
			next(num[i]);
		}
		try {
			// An empty array throws here, which is caught, leaving the cursor where it started.
			from=f+num.length*num[0].sizeOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void next(char[] cs) {
		int f=from;
		for (int i = 0; i < cs.length; i++) {
			next(cs[i]);
		}
		from=f+cs.length;
	}

	/**
	 * Returns the buffer itself, and bytes never written stay zero.
	 */
	public byte[] next() {
		return buffer;
	}
	
	public void next(byte[] bytes) {
		int f=from;
		System.arraycopy(bytes, 0, buffer, from, bytes.length);
		from=f+bytes.length;
		
	}
}
