/*
 * Holds a body as raw bytes of the base size; fromBytes needs at least that many input bytes, and
 * toBytes returns the internal array itself.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

public class SolUdpMsgBodyStuff extends SolUdpMsgBody {
    
    byte[] stuffBytes = new byte[super.sizeOf()];

         
    public void init() {

    }
    
    public void fromBytes(byte[] data) {
        System.arraycopy(data, 0, stuffBytes, 0, super.sizeOf());
    }

    public byte[] toBytes() {
        return stuffBytes;
    }

}
