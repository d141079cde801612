/*
 * Encodes and decodes the join-request body: a 32-byte peer address, a NAT flag, seven reserved
 * bytes, signed domain and subdomain, a 64-bit sequence and four 32-bit multicast mask words.
 * Setters copy values from a SOLAddress and from the caller. fromBytes and toBytes walk the fields
 * in the same order, which defines the wire layout.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S64;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;
import com.zalmevik.hitv.service.tvms.overlaypeer.SOLAddress;

public class JoinMessage extends SolTcpMsgBody {
	U8[] peerAddr = new U8[32];
	U8 behindNAT = new U8();
	U8[] reserved = new U8[7];
	S32 domain = new S32();
	/**
	 * Unlike DataMessageHead, domain is written before subdomain here.
	 */
	S32 subdomain = new S32();
	S64 sequence = new S64();
	U32[] multicastMask = new U32[4];

	public void setBehindNat(boolean behind) {
		if (behind)
			this.behindNAT.setValue(1L);
		else
			this.behindNAT.setValue(0L);
	}

	public void setSeq(long l) {
		this.sequence.setValue(l);
	}

	public void setMulitcastMask(U32[] multicast) {
		// Copies only the first four references: a shorter array throws
		// ArrayIndexOutOfBoundsException, extra elements are ignored, and the U32 objects stay
		// shared with the caller.
		this.multicastMask[0] = multicast[0];
		this.multicastMask[1] = multicast[1];
		this.multicastMask[2] = multicast[2];
		this.multicastMask[3] = multicast[3];
	}

	public void setSOLAddress(SOLAddress sola) {
		this.domain.setValue(sola.getDomain());
		this.subdomain.setValue(sola.getSubDomain());
		// Shares the address's U8 array by reference.
		this.peerAddr = sola.U8Addr();
	}

	@Override
	public void init() {
		for (int i = 0; i < peerAddr.length; i++)
			peerAddr[i] = new U8();
		for (int i = 0; i < reserved.length; i++)
			reserved[i] = new U8();
		for (int i = 0; i < multicastMask.length; i++)
			multicastMask[i] = new U32(0L);
	}

	@Override
	public void fromBytes(byte[] bss) {
		FromBytes byter = new FromBytes(bss);
		byter.next(peerAddr);
		byter.next(behindNAT);
		byter.next(reserved);
		byter.next(domain);
		byter.next(subdomain);
		byter.next(sequence);
		byter.next(multicastMask);
	}

	@Override
	public byte[] toBytes() {
		ToBytes byter = new ToBytes(sizeOf());
		byter.next(peerAddr);
		byter.next(behindNAT);
		byter.next(reserved);
		byter.next(domain);
		byter.next(subdomain);
		byter.next(sequence);
		byter.next(multicastMask);
		return byter.next();
	}
}
