/*
 * Common base for message bodies: a subclass reports the fixed 200-byte size unless it overrides
 * sizeOf, and must supply init to set up its array fields before use.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp;

import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.Struct;

public abstract class SolTcpMsgBody extends Struct implements Bytable {
	public static final int size = 200;
	
	@Override
	public int sizeOf() {
		return size;
	}
	
	@Override
	public abstract void init();
}
