/*
 * Holds a heartbeat body with a 32-byte peer address, domain, subdomain, a 64-bit sequence number
 * and four U32 mask words. toBytes packs them in that order and fromBytes reads them back the same
 * way. init() must fill both arrays before either conversion, since their slots start out null.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.S32;
import com.zalmevik.hitv.c2j.cTypes.S64;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;

public class SolPeerHearbeat extends SolUdpMsgBody {
    private U8[] peerAddr = new U8[32];
    private S32 domain = new S32();
    private S32 subdomain = new S32();
    private S64 sequence = new S64();
    private U32[] multicastMask = new U32[4];

    public U8[] getPeerAddr() {
        return peerAddr;
    }

    /**
     * Replaces the array object rather than copying into it, so later changes the caller makes to
     * that array show up in this message.
     */
    public void setPeerAddr(U8[] peerAddr) {
        this.peerAddr = peerAddr;
    }

    public void setDomain(int domain) {
        this.domain.setValue(domain);
    }

    public void setSubDomain(int subDomain) {
        this.subdomain.setValue(subDomain);
    }

    public void setSeq(long seq) {
        this.sequence.setValue(seq);
    }

    /**
     * Takes the first four elements by reference, so the argument needs at least four entries.
     */
    public void setMulitcastMask(U32[] mulitcastMask) {
        multicastMask[0] = mulitcastMask[0];
        multicastMask[1] = mulitcastMask[1];
        multicastMask[2] = mulitcastMask[2];
        multicastMask[3] = mulitcastMask[3];
    }

    public long getSeq() {
        return sequence.getValue();
    }

    @Override
	public void fromBytes(byte[] b) {
		FromBytes fb = new FromBytes(b);
		fb.next(peerAddr);
		fb.next(domain);
		fb.next(subdomain);
		fb.next(sequence);
		fb.next(multicastMask);
	}

	@Override
	public void init() {
		for (int i = 0; i < 32; i++)
			peerAddr[i] = new U8();

		for (int i = 0; i < 4; i++)
			multicastMask[i] = new U32(0L);
	}

	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(sizeOf());

		tb.next(peerAddr);
		tb.next(domain);
		tb.next(subdomain);
		tb.next(sequence);
		tb.next(multicastMask);

		return tb.next();
	}
}
