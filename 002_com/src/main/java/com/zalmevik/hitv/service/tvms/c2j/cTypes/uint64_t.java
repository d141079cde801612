/*
 * Unsigned 64-bit number kept in a long and encoded as eight little-endian bytes, the same layout
 * as int64_t.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

import com.zalmevik.hitv.service.tvms.c2j.SizedNumber;

public class uint64_t extends SizedNumber {
	
	private long value;

	public static int size(){
		return 8;
		}
	
	public uint64_t(long value){
		setValue(value);
		}

	public long getValue() {
		// Returns the raw 64 bits, so values of 2^63 and above read as negative.
		return value;
	}
	
	public void setValue(long _value){
		value = _value;
	}

	// Little-endian encoding.
	public byte[] toBytes() {
		byte[] bb = new byte[8];
		bb[0] = (byte) (value&0xFF);
		bb[1] = (byte) ((value>>8)&0xFF);
		bb[2] = (byte) ((value>>16)&0xFF);
		bb[3] = (byte) ((value>>24)&0xFF);
		bb[4] = (byte) ((value>>32)&0xFF);
		bb[5] = (byte) ((value>>40)&0xFF);
		bb[6] = (byte) ((value>>48)&0xFF);
		bb[7] = (byte) ((value>>56)&0xFF);
		return bb;
	}

	
	public void fromBytes(byte[] bb,int index_start) {
		// Assembles the value from byte index_start+7 down to index_start, shifting 8 bits before
		// each add; the & 0xFF keeps each byte in 0 to 255, and eight bytes are needed from
		// index_start.
		value = bb[index_start+7]&0xFF;
		value = value <<8;
		value += bb[index_start+6]&0xFF;
		value = value<<8;
		value += bb[index_start+5]&0xFF;
		value = value <<8;
		value += bb[index_start+4]&0xFF;
		value = value << 8;
		value += bb[index_start+3]&0xFF;
		value = value<<8;
		value += bb[index_start+2]&0xFF;
		value = value<<8;
		value += bb[index_start+1]&0xFF;
		value = value<<8;
		value += bb[index_start]&0xFF;
	}

	
	public int sizeOf() {
		return size();
	}

	@Override
	public void fromBytes(byte[] data) {
		this.fromBytes(data, 0);
	}
	
}
