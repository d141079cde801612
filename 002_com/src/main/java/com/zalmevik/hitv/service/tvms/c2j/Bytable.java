/*
 * Contract for objects that report a byte size and convert to and from byte arrays.
 */
package com.zalmevik.hitv.service.tvms.c2j;

public interface Bytable {
	int sizeOf();
	
	byte[] toBytes();
	
	void fromBytes(byte[] bytes);

	
}
