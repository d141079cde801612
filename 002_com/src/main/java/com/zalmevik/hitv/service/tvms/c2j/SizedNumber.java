/*
 * Abstract base for numbers stored as a fixed count of bytes, bridging their byte form and a long
 * value through getValue and setValue.
 */
package com.zalmevik.hitv.service.tvms.c2j;

public abstract class SizedNumber  implements Bytable{
	public abstract byte[] toBytes();
	
	public abstract void fromBytes(byte[] bss, int from);
	
	public abstract long getValue();
	public abstract void setValue(long from);
	public void setValue(SizedNumber s) {
		setValue(s.getValue());
	}
	public String toString() { 
		return ""+getValue();
	}
	public abstract int sizeOf();
	
	/**
	 * Returns a new array holding toBytes output in reverse order, e.g. {1,2,3,4} becomes
	 * {4,3,2,1}; the number itself is unchanged.
	 */
	public byte[] htonl() {
		byte[] bs = toBytes();
		int len = bs.length;
		byte[] ret = new byte[len];
		for (int i = 0 ; i < len; ++i) {
			ret[i] = bs[len-i-1];
		}
		return ret;
	}
	
}
