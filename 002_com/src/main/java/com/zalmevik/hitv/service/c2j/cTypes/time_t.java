/*
 * Holds a count of seconds as a 64-bit value and converts it to and from eight bytes, most
 * significant byte first, the reverse of int64_t. now() divides the system clock's milliseconds by
 * 1000, giving whole seconds.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

import com.zalmevik.hitv.service.c2j.SizedNumber;

public class time_t extends SizedNumber {
	long time;
	
	public time_t(long time) {
		this.time = time;
	}
	
	public time_t() {
		this.time = 0;
	}
	
	public static int size() {
		return 8;
	}

	@Override
	public long getValue() {
		return time;
	}

	@Override
	public void setValue(long value) {
		this.time = value;
	}

	@Override
	public byte[] toBytes() {
		byte[] bbb = new byte[8];
		// The lowest byte goes last, so 0x0102 gives bbb[6]=1 and bbb[7]=2.
		bbb[7] = (byte) ((time) & 0xff);
		bbb[6] = (byte) (((time)>>8) & 0xff);
		bbb[5] = (byte) (((time)>>16) & 0xff);
		bbb[4] = (byte) (((time)>>24) & 0xff);
		bbb[3] = (byte) (((time)>>32) & 0xff);
		bbb[2] = (byte) (((time)>>40) & 0xff);
		bbb[1] = (byte) (((time)>>48) & 0xff);
		bbb[0] = (byte) (((time)>>56) & 0xff);
		return bbb;
	}

	@Override
	public void fromBytes(byte[] bytes) {
		fromBytes(bytes, 0);
	}

	@Override
	public void fromBytes(byte[] b, int from) {
		// Reads eight bytes starting at from, in the order toBytes writes them; & 0xff stops a
		// negative byte from sign-extending into the upper bits.
		long value = b[from] & 0xff;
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
		this.time = value;
	}

	@Override
	public int sizeOf() {
		return 8;
	}
	
	public static time_t now() {
		return new time_t(System.currentTimeMillis()/1000);
	}

}
