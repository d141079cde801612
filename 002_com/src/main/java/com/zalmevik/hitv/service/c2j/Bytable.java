/*
 * Contract for values that convert to and from a byte array of fixed size.
 */
package com.zalmevik.hitv.service.c2j;

public interface Bytable {
	public void fromBytes(byte[] bytes);

	public int sizeOf();

	public byte[] toBytes();
	
}
