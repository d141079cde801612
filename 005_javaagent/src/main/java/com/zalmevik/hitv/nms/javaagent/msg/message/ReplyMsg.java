/*
 * Holds a reply frame of fixed 128 bytes made of a 24-byte packet header, a 40-byte message header
 * and a 64-byte body. The byte-array constructor passes the whole frame to each part, and getBytes
 * puts the parts back at offsets 0, 24 and 64.
 */
package com.zalmevik.hitv.nms.javaagent.msg.message;

import com.zalmevik.hitv.nms.javaagent.msg.body.ReplyMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;

public class ReplyMsg {
	private PacketHead packetHead;
	private MsgHead msgHead;
	private ReplyMsgBody msgBody;
	
	/**
	 * Leaves all three parts null; set each before calling getBytes.
	 */
	public ReplyMsg(){}
	
	public ReplyMsg(byte[] bytes){
		this.packetHead = new PacketHead(bytes);
		this.msgHead = new MsgHead(bytes);
		this.msgBody = new ReplyMsgBody(bytes);
	}
	
	public MsgHead getMsgHead() {
		return msgHead;
	}

	public void setMsgHead(MsgHead msgHead) {
		this.msgHead = msgHead;
	}

	public ReplyMsgBody getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(ReplyMsgBody msgBody) {
		this.msgBody = msgBody;
	}

	public PacketHead getPacketHead() {
		return packetHead;
	}

	public void setPacketHead(PacketHead packetHead) {
		this.packetHead = packetHead;
	}

	public byte[] getBytes(){
		byte[] bytes = new byte[128];
		System.arraycopy(this.packetHead.getBytes(), 0, bytes, 0 ,24);
		System.arraycopy(this.msgHead.getBytes(), 0, bytes, 24, 40);
		System.arraycopy(this.msgBody.getBytes(), 0, bytes, 64, 64);
		
		return bytes;
	}
}
