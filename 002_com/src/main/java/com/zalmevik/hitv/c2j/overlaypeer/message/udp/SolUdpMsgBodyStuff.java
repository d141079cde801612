/*
 * Carries a body as 128 raw bytes. fromBytes needs at least that many, and toBytes returns the
 * internal array itself.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

public class SolUdpMsgBodyStuff extends SolUdpMsgBody {
    byte[] stf = new byte[super.sizeOf()];

    @Override
	public void fromBytes(byte[] b) {
		System.arraycopy(b, 0, stf, 0, super.sizeOf());
	}

	@Override
	public void init() {

	}

	@Override
	public byte[] toBytes() {
		return stf;
	}
}
