/*
 * Unsigned 8-bit number stored in a byte and read back through masks as 0 to 255.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

import com.zalmevik.hitv.service.tvms.c2j.SizedNumber;

public class uint8_t extends SizedNumber {
	
	private byte value;

	public static int size(){
		return 1;
		}
	
	public uint8_t(long value){
		setValue(value);
		}

	public long getValue() {
		// The mask undoes the sign extension of the stored byte.
		return value&0xFF;
	}
	
	public byte byteValue(){
		return (byte) (value&0xff) ;
	}
	
	public void setValue(long _value){
		// Keeps only the low 8 bits: 0x1FF stores 0xFF, and getValue then gives 255.
		value = (byte) (_value&0xFF);
	}

	public byte[] toBytes() {
		byte[] bb = new byte[1];
		bb[0] = byteValue();
		return bb;
	}

	
	public void fromBytes(byte[] bb,int index_start) {
		value = (byte) (bb[index_start]&0xFF);
	}
	
	public int sizeOf() {
		return size();
	}

	@Override
	public void fromBytes(byte[] data) {
		this.fromBytes(data, 0);
	}
	
	public static void main(String[] args){
		// 0x80 prints -128 from byteValue and 128 from getValue.
		U8 ss = new U8(0x80) ;
		System.out.println(ss.byteValue()) ;
		System.out.println(ss.getValue()) ;
		
	}
}
