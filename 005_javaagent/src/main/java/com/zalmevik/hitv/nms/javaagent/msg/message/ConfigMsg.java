/*
 * Builds and parses configuration frames: the two shared headers plus a ConfigMsgBody whose size
 * grows with its entry count. Parsing hands the same full frame to all three parsers.
 */
package com.zalmevik.hitv.nms.javaagent.msg.message;

import com.zalmevik.hitv.nms.javaagent.msg.AgentMsg;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;

public class ConfigMsg extends AgentMsg {
	private ConfigMsgBody msgBody;

	public ConfigMsgBody getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(ConfigMsgBody msgBody) {
		this.msgBody = msgBody;
	}
	
	public byte[] getBytes(){
		// Example: 3 entries give 248 + 3*230 = 938 bytes, and the body bytes start at offset 64.
		int bufLen = 248 + msgBody.getConfigContentCount() * 230;
		byte[] bytes = new byte[bufLen];
		
		System.arraycopy(this.packetHead.getBytes(), 0, bytes, 0, 24);
		System.arraycopy(this.msgHead.getBytes(), 0, bytes, 24, 40);
		byte[] tmp = this.msgBody.getBytes();
		System.arraycopy(tmp, 0, bytes, 64, tmp.length);
		
		return bytes;
	}
	
	public static ConfigMsg parseConfigMsg(byte[] bytes){
		ConfigMsg configMsg = new ConfigMsg();
		configMsg.packetHead = new PacketHead(bytes);
		configMsg.msgHead = new MsgHead(bytes);
		configMsg.msgBody = ConfigMsgBody.parseConfigMsgBody(bytes);
		
		return configMsg;
	}
}
