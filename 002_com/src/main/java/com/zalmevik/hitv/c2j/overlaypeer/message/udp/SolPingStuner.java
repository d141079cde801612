/*
 * Holds a ping body of four U32 address words followed by a signed load value, written and read in
 * that fixed order by toBytes and fromBytes.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.S32;
import com.zalmevik.hitv.c2j.cTypes.U32;

public class SolPingStuner extends SolUdpMsgBody {
    U32 myIP = new U32();
    U32 myPort = new U32();
    U32 myOuterIP = new U32();
    U32 myOuterPort = new U32();
    S32 load = new S32();

    public long getLoad() {
        return load.getValue();
    }

    public U32 getMyOutIp() {
        return myOuterIP;
    }

    @Override
	public void fromBytes(byte[] b) {
		FromBytes bf = new FromBytes(b);
		bf.next(myIP);
		bf.next(myPort);
		bf.next(myOuterIP);
		bf.next(myOuterPort);
		bf.next(load);

	}

	/**
	 * Nothing to set up here, because every field is created where it is declared.
	 */
	@Override
	public void init() {
	}

	@Override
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
