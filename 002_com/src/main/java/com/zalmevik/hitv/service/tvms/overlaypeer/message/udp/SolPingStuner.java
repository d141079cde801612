/*
 * Maps a ping body of two IP and port word pairs plus a signed load, decoded and encoded in that
 * fixed order into a buffer of the base body size. Only the outer IP and the load are exposed, and
 * init has nothing to prepare because no field is an array.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;

public class SolPingStuner extends SolUdpMsgBody {
    U32 myIP = new U32();
    U32 myPort = new U32();
    U32 myOuterIP = new U32();
    U32 myOuterPort = new U32();
    S32 load = new S32();

    public void init() {

    }

    public U32 getMyOutIp() {
        return myOuterIP;
    }

    public long getLoad() {
        return load.getValue();
    }

    public void fromBytes(byte[] data) {
        FromBytes fb = new FromBytes(data);
        fb.next(myIP);
        fb.next(myPort);
        fb.next(myOuterIP);
        fb.next(myOuterPort);
        fb.next(load);
    }

    public byte[] toBytes() {
        ToBytes tb = new ToBytes(sizeOf());
        tb.next(myIP);
        tb.next(myPort);
        tb.next(myOuterIP);
        tb.next(myOuterPort);
        tb.next(load);
        return tb.next();
    }

}
