/*
 * Holds a fixed-layout UDP message body with a requester's subdomain and domain, a count, a fourth
 * word, then a list of U32 entries. fromBytes and toBytes walk these fields in the same order, so
 * both sides share one layout.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.overlaypeer.SOLAddress;
import com.zalmevik.hitv.c2j.overlaypeer.SOLDefine;

public class SolFetchSns extends SolUdpMsgBody {

	U32 mysubdomain = new U32();
	U32 mydomain = new U32();
	U32 snNum = new U32();
	U32 padding = new U32();
	/**
	 * Entries stay null until init() runs, so init() must come before fromBytes or toBytes.
	 */
	U32[] snList = new U32[SOLDefine.max_sns];

    public int getNumber() {
        return (int) snNum.getValue();
    }

    public U32[] getSNList() {
        return snList;
    }

    @Override
	public void fromBytes(byte[] b) {
		FromBytes fb = new FromBytes(b);
		fb.next(mysubdomain);
		fb.next(mydomain);
		fb.next(snNum);

		fb.next(padding);

		fb.next(snList);
	}

	@Override
	public void init() {
		for (int i = 0; i < snList.length; i++) {
			snList[i] = new U32();
		}
	}

	public void setSOL(SOLAddress sol) {
		this.mydomain.setValue(sol.getDomain());
		this.mysubdomain.setValue(sol.getSubDomain());
	}

	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(sizeOf());

		tb.next(mysubdomain);
		tb.next(mydomain);
		tb.next(snNum);

		tb.next(padding);

		tb.next(snList);

		return tb.next();
	}

}
