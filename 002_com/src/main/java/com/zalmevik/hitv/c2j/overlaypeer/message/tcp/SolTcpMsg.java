/*
 * Fixed header for overlay TCP messages: eight one-byte fields, a padding word, the body length,
 * and a security header followed by a Stuffer, then a typed body. On receive, fromBytes decodes
 * the header and keeps the remaining bytes raw. A body object is built from those bytes only when
 * reInit or getDataHead is called with the expected class. On send, the setters fill the header,
 * setMsg supplies the body, and toBytes writes both into a buffer of size 280.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.tcp;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.Stuffer;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.overlaypeer.SOLDefine;

public class SolTcpMsg extends Struct implements Bytable{
	public static final int size = 280;
	
	U8 ver = new U8();
	U8 peertype = new U8();
	U8 msgtype = new U8();
	U8 msgop = new U8();
	
	U8 reply = new U8();
	U8 errcode = new U8();
	U8 ttl = new U8();
	U8 peermode = new U8();

	U32 padding2 = new U32();
	U32 data_len = new U32();
	
	SecurityHeader scrhdr = new SecurityHeader();
	Stuffer stf = new Stuffer(SOLDefine.SOL_SECURITY_HDR,scrhdr);
	
	byte msgBytes[];
	SolTcpMsgBody msg ;
	public void init() {
	}
	public SolTcpMsg(){
		
	}
	public void fromBytes( byte[] bytes) {
		FromBytes fb = new FromBytes(bytes);
		fb.next(ver);
		fb.next(peertype);
		fb.next(msgtype);
		fb.next(msgop);
		
		fb.next(reply);
		fb.next(errcode);
		fb.next(ttl);
		fb.next(peermode);
		
		fb.next(padding2);
		
		fb.next(data_len);
		fb.next(scrhdr);
		fb.next(stf);

		msgBytes = fb.getBytesLeft();
	}
	
	public int getDataLen(){
		return (int)this.data_len.getValue();
	}
	
	public int getMsgType() {
		return (int) this.msgtype.getValue();
	}
	public byte[] getMsgbytes(){
		return this.msgBytes;
	}
	
	public int getReply() {
		return  (int) this.reply.getValue();
	}

	public boolean isOkReply() {
		return this.reply.getValue()==SOLDefine.SOL_REPLY_OK;
	}
	/**
	 * used to build a msg body from the received bytes
	 */
	public SolTcpMsgBody reInit(Class cls){
		SolTcpMsgBody rst =null;
		try{
			// The class needs an accessible no-argument constructor. msg is assigned before init
			// and fromBytes run, so if either fails, msg keeps the half-filled object while null
			// is returned.
			this.msg = (SolTcpMsgBody)cls.newInstance();
			rst = this.msg;
			rst.init();
			rst.fromBytes(this.msgBytes);
		}catch(Exception e){
			HiLogger.instance().add("sol", "SolTcpMsgBody reInit: exception:"+e,  LogLevel.Warning);
			rst = null;
		}
		return rst;
	}
	
	
	public DataMessageHead getDataHead(){
		// The body is decoded once and cached. If msg holds another body type it is replaced, and
		// a failed decode leaves msg null so the next call tries again.
		if(this.msg==null || !(this.msg instanceof DataMessageHead))
			this.msg=(DataMessageHead)this.reInit(DataMessageHead.class);
		return ( DataMessageHead)this.msg;
	}
	
	public SecurityHeader secrityHeader() {
		return this.scrhdr;
	}

	
	public void setDataLen(int len){
		this.data_len.setValue(len);		
	}
	
	public void setMSGOp(int op){
		this.msgop.setValue(op);
	}
	
	public void setMaxTTL(int max_ttl){
		this.ttl.setValue(max_ttl);
	}
	
	public void setMsg(SolTcpMsgBody m) {
		this.msg = m;
	}
	
	public void setMsgType(int type) {
		this.msgtype.setValue(type);
	}
	
	public void setOKReply() {
		this.reply.setValue(SOLDefine.SOL_REPLY_OK);
	}

	public void setPeerType(int type){
		this.peertype.setValue(type);
	}
	
	public int sizeOf() {
		return size;
	}
	
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(this.sizeOf());
		tb.next(ver);
		tb.next(peertype);
		tb.next(msgtype);
		tb.next(msgop);
		
		tb.next(reply);
		tb.next(errcode);
		tb.next(ttl);
		tb.next(peermode);
		
		tb.next(padding2);
		
		tb.next(data_len);
		tb.next(scrhdr);
		tb.next(stf);
		// Writes whatever msg holds, so an outgoing message needs setMsg first.
		tb.next(this.msg);

		byte after[] = tb.next();
		return after;
	}
}
