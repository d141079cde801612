/*
 * Base for numbers of a fixed byte width, with value access, text form and a byte-reversed
 * encoding.
 */
package com.zalmevik.hitv.service.c2j;

public abstract class SizedNumber implements Bytable{
	public abstract long getValue() ;
	public abstract void setValue(long i);	
	
	public void setValue(SizedNumber i){
		setValue(i.getValue());
	}
	public String toString(){
		return getValue()+"";
	}
	public abstract void fromBytes(byte[] b,int offset);
	public abstract byte[] toBytes() ;
	public abstract int sizeOf() ;
	/**
	 * Returns the toBytes encoding reversed, so {1, 2, 3, 4} becomes {4, 3, 2, 1}.
	 */
	public byte[] htonl(){
		byte[] bs = toBytes();
		int len = bs.length;
		byte[] ret = new byte[len];
		for (int i = 0; i < len; i++) {
			ret[i] = bs[len-i-1];
		}
		return ret;
	}
}
