/*
 * Serializes an alarm frame of fixed 360 bytes: packet header at 0, message header at 24 and a
 * 296-byte body at 64.
 */
package com.zalmevik.hitv.nms.javaagent.msg.message;

import com.zalmevik.hitv.nms.javaagent.msg.AgentMsg;
import com.zalmevik.hitv.nms.javaagent.msg.body.AlarmMsgBody;

public class AlarmMsg extends AgentMsg {
	private AlarmMsgBody msgBody;

	public AlarmMsgBody getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(AlarmMsgBody msgBody) {
		this.msgBody = msgBody;
	}
	
	public byte[] getBytes(){
		byte[] bytes = new byte[360];
		
		// All three parts must be set beforehand, or getBytes throws NullPointerException.
		System.arraycopy(this.packetHead.getBytes(), 0, bytes, 0, 24);
		System.arraycopy(this.msgHead.getBytes(), 0, bytes, 24, 40);
		System.arraycopy(this.msgBody.getBytes(), 0, bytes, 64, 296);
		
		return bytes;
	}
}
