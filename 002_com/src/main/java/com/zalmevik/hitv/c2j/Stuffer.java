/*
 * Pads a struct with structSize minus following.sizeOf() bytes (16 and 4 give 12). toBytes returns
 * the internal array itself.
 */
package com.zalmevik.hitv.c2j;

public class Stuffer implements Bytable {

	byte[] bs;
	public Stuffer(int structSize, Bytable following){
		bs = new byte[structSize-following.sizeOf()];
	}
	 
	public void fromBytes(byte[] bs) {
		System.arraycopy(bs, 0, this.bs, 0, this.bs.length);
	}

	public int sizeOf() {
		return bs.length;
	}

	public byte[] toBytes() {
		return bs;
	}

}
