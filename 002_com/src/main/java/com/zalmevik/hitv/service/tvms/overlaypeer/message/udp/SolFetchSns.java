/*
 * Holds a body with a list of up to SOLDefine.max_sns U32 entries, read and written field by field
 * in one fixed order: subdomain, domain, count, padding, then every slot of the array. setSOL
 * copies domain and subdomain from an address before toBytes; after fromBytes, getNumber returns
 * the decoded count and getSNList the decoded slots.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.overlaypeer.SOLAddress;
import com.zalmevik.hitv.service.tvms.overlaypeer.SOLDefine;

public class SolFetchSns extends SolUdpMsgBody {
    
    U32 mysubdomain = new U32();
    U32 mydomain = new U32();
    U32 snNum = new U32();
    U32 padding = new U32();
    /**
     * Slots start null; init must fill them before fromBytes or toBytes run, which is the order
     * reInitMsg in SolUdpMsg follows.
     */
    U32[] snList = new U32[SOLDefine.max_sns]; 
    public U32[] getSNList() {
        return snList;
    }

    public int getNumber() {
        return (int)snNum.getValue();
    }

    public void setSOL(SOLAddress add) {
        mydomain.setValue(add.getDomain());
        mysubdomain.setValue(add.getSubDomain());
    }

    public void fromBytes(byte[] data) {
        FromBytes fb = new FromBytes(data);
        fb.next(mysubdomain);
        fb.next(mydomain);
        fb.next(snNum);
        fb.next(padding);
        fb.next(snList);
    }

    public byte[] toBytes() {
        ToBytes tb = new ToBytes(sizeOf());
        tb.next(mysubdomain);
        tb.next(mydomain);
        tb.next(snNum);
        tb.next(padding);
        tb.next(snList);
        return tb.next();
    }

    public void init() {
        for (int i = 0; i < snList.length; i++) {
            snList[i] = new U32();
        }
    }

}
