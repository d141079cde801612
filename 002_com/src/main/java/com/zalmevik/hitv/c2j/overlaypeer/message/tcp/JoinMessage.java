/*
 * Body of a join request: a 32-byte peer address, a NAT flag byte, 7 reserved bytes, domain and
 * subdomain as signed 32-bit values, a 64-bit sequence and four U32 multicast mask words. That
 * makes 72 bytes, read and written in that one order. Unlike the data head, domain comes before
 * subdomain here.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.tcp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.S32;
import com.zalmevik.hitv.c2j.cTypes.S64;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.overlaypeer.SOLAddress;

public class JoinMessage extends SolTcpMsgBody {
	U8 peerAddr[] = new U8[32];
	U8 behindNAT = new U8();//1byte
	U8 reserved[] = new U8[7];
	S32 domain = new S32();// 4 byte
	S32 subdomain = new S32();// 4 byte

	S64 sequence = new S64(); // 8byte
	U32 multicastMask[] = new U32[4];// 16byte

	// total =32+1+7+4+4+8+16 = 72
	@Override
	public void init() {
		for (int i = 0; i < 32; i++)
			this.peerAddr[i] = new U8();
		for (int i = 0; i < 7; i++)
			this.reserved[i] = new U8();
		// Mask words start as zero, and the reserved bytes are never set elsewhere in this class.
		for (int i = 0; i < 4; i++)
			this.multicastMask[i] = new U32(0);
	}

	public void setBehindNat(boolean bo) {
		if (bo) {
			behindNAT.setValue(1);
		} else
			behindNAT.setValue(0);
	}

	/**
	 * Takes the first four array entries by reference. A shorter array throws
	 * ArrayIndexOutOfBoundsException, and extra entries are ignored.
	 */
	public void setMulitcastMask(U32[] mcmask) {
		multicastMask[0] = mcmask[0];
		multicastMask[1] = mcmask[1];
		multicastMask[2] = mcmask[2];
		multicastMask[3] = mcmask[3];
	}

	/**
	 * The peer address array is shared with src, not copied.
	 */
	public void setSOLAddress(SOLAddress src){
		this.domain.setValue(src.getDomain());
		this.subdomain.setValue(src.getSubDomain());
		this.peerAddr = src.U8Addr();
	}
	
	public void setSeq(long newseq) {
		this.sequence.setValue(newseq);
	}

	@Override
	public void fromBytes(byte[] bytesafter) {
		FromBytes fb = new FromBytes(bytesafter);
		fb.next(peerAddr);
		fb.next(behindNAT);
		fb.next(reserved);
		fb.next(domain);
		fb.next(subdomain);
		fb.next(sequence);
		fb.next(multicastMask);
	}

	// total =32+1+7+4+4+8+16 = 72
	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(this.sizeOf());
		tb.next(peerAddr);
		tb.next(behindNAT);
		tb.next(reserved);
		tb.next(domain);
		tb.next(subdomain);
		tb.next(sequence);
		tb.next(multicastMask);

		byte after[] = tb.next();
		return after;

	}
}
