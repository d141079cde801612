package com.zalmevik.hitv.service.tvms.c2j;

/**
 * Padding sized so that it and the following member fill structSize, e.g. 64 and a 40-byte
 * member give 24 bytes.
 */
public class Stuffer implements Bytable {

	byte[] bs;

	public Stuffer(int structSize, Bytable following) {
		bs = new byte[structSize - following.sizeOf()];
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
