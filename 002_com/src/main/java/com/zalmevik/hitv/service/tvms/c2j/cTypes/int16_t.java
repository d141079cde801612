/*
 * Signed 16-bit number stored in an int and encoded as two little-endian bytes.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

import com.zalmevik.hitv.service.tvms.c2j.SizedNumber;

public class int16_t extends SizedNumber {
	
	private int value;

	public static short size(){
		return 2;
		}
	
	public int16_t(long value){
		setValue(value);
		}

	public long getValue() {
		// The short cast restores the sign: after setValue(0xFFFF) or after reading bytes FF FF,
		// this returns -1.
		return (short) value;
	}
	
	public void setValue(long _value){
		value = (int) _value;
	}

	// Little-endian encoding.
	public byte[] toBytes() {
		byte[] bb = new byte[2];
		bb[0] = (byte) (value&0xFF);
		bb[1] = (byte) ((value>>8)&0xFF);
		return bb;
	}

	
	public void fromBytes(byte[] bb,int index_start) {
		// Reads bytes index_start and index_start+1, low byte first, giving 0 to 65535 before
		// getValue's cast.
		value = bb[index_start+1]&0xFF;
		value = value <<8;
		value += (bb[index_start]&0xFF);
	}
	
	public int sizeOf() {
		return size();
	}
	
	public static void main(String[] args){
		// 0x21 encodes as 33 then 0, and decoding those bytes into _2 prints 33.
		int16_t _1 = new int16_t(0x21);
		byte[] bb = _1.toBytes();
		int16_t _2 = new int16_t(0x139);
		System.out.println(bb[0] + "  " + bb[1]);
		_2.fromBytes(_1.toBytes(),0 );
		System.out.println(_2.value);
	}

	@Override
	public void fromBytes(byte[] data) {
		this.fromBytes(data, 0);
	}
	
	
}
