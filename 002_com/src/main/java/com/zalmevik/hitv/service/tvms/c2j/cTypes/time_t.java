/*
 * 64-bit time value held in a long and encoded as eight bytes, most significant first; now() fills
 * it with whole seconds since the Unix epoch.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

import com.zalmevik.hitv.service.tvms.c2j.SizedNumber;

public class time_t extends SizedNumber{
	
	public static int size(){
		return 8;
	}
	long time ;
	public time_t(long time ){
		this.time = time ; 
	}
	public time_t(){
		this.time = 0 ; 
	}

	@Override
	public long getValue() {
		return time ;
	}

	@Override
	public void setValue(long data) {
		time = data ;		
	}

	// Big-endian encoding, unlike the other sized numbers.
	@Override
	public byte[] toBytes() {
		// Example: time 300 (0x12C) gives bytes 0,0,0,0,0,0,0x01,0x2C.
		byte[] time_bytes = new byte[8] ;
		time_bytes[7] = (byte)(time&0xff) ;
		time_bytes[6] = (byte)(time>>8&0xff) ;
		time_bytes[5] = (byte)(time>>16&0xff) ;
		time_bytes[4] = (byte)(time>>24&0xff) ;
		time_bytes[3] = (byte)(time>>32&0xff) ;
		time_bytes[2] = (byte)(time>>40&0xff) ;
		time_bytes[1] = (byte)(time>>48&0xff) ;
		time_bytes[0] = (byte)(time>>56&0xff) ;
		return time_bytes;
	}

	@Override
	public void fromBytes(byte[] bytes) {
		fromBytes(bytes, 0);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		// Reads data[offset] through data[offset+7] with the first byte most significant, so it
		// inverts toBytes; the & 0xff stops negative bytes from sign-extending.
		long tL = (data[offset] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+1] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+2] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+3] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+4] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+5] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+6] & 0xff) ;tL = tL <<8 ;
		tL = tL + (data[offset+7] & 0xff) ;
		time = tL ;
	}
	@Override
	public int sizeOf() {
		return size();
	}
	
	public static time_t now(){
		// Integer division drops sub-second milliseconds, so 1999 ms becomes 1 second.
		return new time_t(System.currentTimeMillis()/1000);
	}
	
}
