/*
 * Base type for messages between NE and Agent, pairing a PacketHead with a MsgHead through public
 * fields that the accessors also read and write.
 */
package com.zalmevik.hitv.nms.javaagent.msg;

import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;

/**
 * <p>
 * NE与Agent间消息的基类
 * </p>
 * 
 */
public class AgentMsg {
	/**
	 * 包头
	 */
	public PacketHead packetHead;
	/**
	 * 消息头
	 */
	public MsgHead msgHead;
	
	/**
	 * 获得包头
	 */
	public PacketHead getPacketHead() {
		return packetHead;
	}
	/**
	 * 设置包头
	 */
	public void setPacketHead(PacketHead packetHead) {
		this.packetHead = packetHead;
	}
	/**
	 * 获得消息头
	 */
	public MsgHead getMsgHead() {
		return msgHead;
	}
	/**
	 * 设置消息头
	 */
	public void setMsgHead(MsgHead msgHead) {
		this.msgHead = msgHead;
	}
	/**
	 * 获得整个消息的字节序列，基类返回null
	 * <p>
	 * 子类应重载此方法
	 * </p>
	 */
	public byte[] getBytes() {
		// The base has no body to encode, so serializing through this type yields null unless a
		// subclass overrides it.
		return null;
	}
	
}
