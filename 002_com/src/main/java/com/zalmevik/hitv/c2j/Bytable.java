/*
 * Contract for fixed-size values that convert to and from raw byte arrays.
 */
package com.zalmevik.hitv.c2j;

public interface Bytable 
{
	public int sizeOf();
	public void fromBytes(byte[] bs);
	public byte[] toBytes();
}
