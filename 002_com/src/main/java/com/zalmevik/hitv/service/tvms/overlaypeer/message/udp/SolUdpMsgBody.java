/*
 * Base for every UDP body: subclasses prepare their fields in init and share a fixed size of 128
 * unless they override sizeOf.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.Struct;

public abstract class SolUdpMsgBody extends Struct implements Bytable {  
    private static final int size = 128; 
    public abstract void init();
    public int sizeOf() {
        return size;
    }
}
