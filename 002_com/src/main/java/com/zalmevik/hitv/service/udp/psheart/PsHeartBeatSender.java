/*
 * Encodes the client heartbeat as a fixed 24-byte message: session id (8), subscriber id (4), NAT
 * address (4), status (1), operation (1) and six reserved entries. The field order in toBytes is
 * the wire layout, and size must equal the sum of those widths.
 */
package com.zalmevik.hitv.service.udp.psheart;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;

public class PsHeartBeatSender extends AbstractSender{

    public Long subscriberId;
    public String natIp;
    /**
     * Defaults to 3, which the two-argument constructor keeps; operation then stays 0.
     */
    public int status=3;
    public int operation;

    /**
     * Six reserved entries fill the message out to 24 bytes; built once by fillReserved and shared
     * by all instances.
     */
    private static final U8[] _reserved = new U8[6];

    static {
    	fillReserved(_reserved);
    }
    
    public static final int size=24;
    public PsHeartBeatSender(){
    	
    }
    public PsHeartBeatSender(Long subscriberId, String natIp) {
        this.subscriberId = subscriberId;
        this.natIp = natIp;
    }
    
    public PsHeartBeatSender(Long subscriberId, String natIp,int status, int operation) {
        this.subscriberId = subscriberId;
        this.natIp = natIp;
        this.status = status;
        this.operation = operation;
    }

    public byte[] toBytes() {
    	ToBytes toByteClass = new ToBytes(size);

    	U64 u64 = new U64(sessionId);
    	toByteClass.next(u64);
    	
        U32 u32 = new U32(subscriberId);
        toByteClass.next(u32);

        // The NAT address string is turned into a 32-bit value by the inherited ip2U32; the
        // subscriber holder can be replaced because it was already written.
        u32 = ip2U32(natIp);
        toByteClass.next(u32);
        
        // status and operation each take one byte in the layout.
        toByteClass.next(new U8(status));
        
        toByteClass.next(new U8(operation));

    	toByteClass.next(_reserved);
    	
        return toByteClass.next();
    }

    public int sizeOf() {
        return size;
    }

    public String toString() {
        return new StringBuffer("PsHeartBeatSender").append("@")
                                                    .append(hashCode())
                                                    .append("[sessionId=")
                                                    .append(sessionId)
                                                    .append(";subscriberId=")
                                                    .append(subscriberId)
                                                    .append(", natIp=")
                                                    .append(natIp)
                                                    .append(", status=")
                                                    .append(status)
                                                    .append(", operation=")
                                                    .append(operation)
                                                    .append("]")
                                                    .toString();
    }

}
