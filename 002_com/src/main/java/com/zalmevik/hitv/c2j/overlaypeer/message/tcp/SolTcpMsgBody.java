/*
 * Base for TCP message bodies, whose sizeOf reports SOL_TMSG_HDR (200) and whose init allocates
 * field objects.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.tcp;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.overlaypeer.SOLDefine;

public abstract class SolTcpMsgBody extends Struct implements Bytable{
	public static final int size = SOLDefine.SOL_TMSG_HDR;
	public int sizeOf() {
		return size;
	}
	abstract public void init();
}
