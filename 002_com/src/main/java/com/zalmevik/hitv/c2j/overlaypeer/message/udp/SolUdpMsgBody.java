/*
 * Base class for UDP message bodies, giving each one a fixed size of 128 bytes unless a subclass
 * overrides sizeOf.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.Struct;

public abstract class SolUdpMsgBody extends Struct implements Bytable {
    private static final int size = 128;

    @Override
    public int sizeOf() {
        return size;
    }

    @Override
    public abstract void init();

}
