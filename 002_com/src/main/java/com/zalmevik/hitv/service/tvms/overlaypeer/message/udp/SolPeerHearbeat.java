/*
 * Carries a peer heartbeat body made of a 32-entry U8 address, signed domain and subdomain, a
 * 64-bit sequence and a four-word multicast mask. fromBytes and toBytes walk these fields in the
 * same order, so a new field must go into both at the same position. init must run first so both
 * arrays hold fresh objects for decoding or encoding, with each mask word set to 0.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S64;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

public class SolPeerHearbeat extends SolUdpMsgBody {

    private U8[] peerAddr = new U8[32];   
    private S32 domain = new S32();                                  
    private S32 subdomain = new S32();                                
    private S64 sequence = new S64();                                  
    private U32[] multicastMask = new U32[4]; 

    /**
     * Replaces the array reference itself, so the entries init created are dropped and later
     * decoding writes into the caller's array.
     */
    public void setPeerAddr(U8[] addr) {
        peerAddr = addr;
    }

    public U8[] getPeerAddr() {
        return peerAddr;
    }

    public void setDomain(int domain) {
        this.domain.setValue(domain);
    }

    public void setSubDomain(int sdomain) {
        this.subdomain.setValue(sdomain);
    }
    
    public void fromBytes(byte[] data) {
        FromBytes fb = new FromBytes(data);
        fb.next(peerAddr);
        fb.next(domain);
        fb.next(subdomain);
        fb.next(sequence);
        fb.next(multicastMask);
        
    }

    public void setSeq(long l) {
        sequence.setValue(l);
    }

    public long getSeq() {
        return sequence.getValue();
    }

    /**
     * Copies the first four references, not their values, so later changes to those U32 objects
     * show up in this body; an array with fewer than four entries throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMulitcastMask(U32[] multicast) {
        multicastMask[0] = multicast[0];
        multicastMask[1] = multicast[1];
        multicastMask[2] = multicast[2];
        multicastMask[3] = multicast[3];
    }

    public byte[] toBytes() {
        ToBytes tb = new ToBytes(sizeOf());
        tb.next(peerAddr);
        tb.next(domain);
        tb.next(subdomain);
        tb.next(sequence);
        tb.next(multicastMask);
        return tb.next();
    }

    public void init() {
        int i = 0;
        for (i = 0; i < 32; i++) {
            peerAddr[i] = new U8();
        }

        for (i = 0; i < 4; i++) {
            multicastMask[i] = new U32((long) 0);
        }
    }

}
