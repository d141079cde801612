/*
 * Encodes and decodes the 24-byte packet header at the front of each frame: a 1-byte flag, 7
 * filler bytes, an 8-byte message number and an 8-byte reserved long. Decoding reads from offset
 * 0, so the same full frame can also be handed to MsgHead.
 */
package com.zalmevik.hitv.nms.javaagent.msg.head;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

public class PacketHead {
	private byte encryptFlag = 0;
	/**
	 * Must stay 7 bytes: getBytes puts msgNo right after however many bytes it holds, so other
	 * lengths shift the layout and longer ones overrun the 24-byte buffer.
	 */
	private byte[] fillMsg = new byte[7];
	private long msgNo;
	private long reservation;
	
	public PacketHead(){
	}
	
	public PacketHead(byte[] bytes){
		int offset=0;
		int length=0;
		
		offset+=length;
		length=1;
		encryptFlag=bytes[0];
		
		offset+=length;
		length=7;
		fillMsg=new byte[length];
		System.arraycopy(bytes, offset, fillMsg, 0, length);
		
		offset+=length;
		length=8;
		byte[] tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		msgNo=DataConvertor.bytesToLong(tmp);
		
		offset+=length;
		length=8;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		reservation=DataConvertor.bytesToLong(tmp);
	}
	
	public byte[] getBytes(){
		byte[] bytes=new byte[24];
		int offset=0;
		int length=0;
		
		length=1;
		bytes[0]=this.encryptFlag;
		
		offset+=length;
		length=this.fillMsg.length;
		System.arraycopy(this.fillMsg, 0, bytes, offset, length);
		
		byte[] tmp=DataConvertor.longToBytes(this.msgNo);
		offset+=length;
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		
		tmp=DataConvertor.longToBytes(this.reservation);
		offset+=length;
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		
		return bytes;
	}
	
	public byte getEncryptFlag() {
		return encryptFlag;
	}

	public void setEncryptFlag(byte encryptFlag) {
		this.encryptFlag = encryptFlag;
	}


	public byte[] getFillMsg() {
		return fillMsg;
	}

	public void setFillMsg(byte[] fillMsg) {
		this.fillMsg = fillMsg;
	}

	public long getMsgNo() {
		return msgNo;
	}

	/**
	 * Example: 0 or -5 is replaced by System.currentTimeMillis(), while 1 is stored as given.
	 */
	public void setMsgNo(long msgNo) {
		if(msgNo < 1){
			//消息号小于1时使用当前时间
			this.msgNo = System.currentTimeMillis();	
		}else{
			this.msgNo = msgNo;
		}
	}

	public long getReservation() {
		return reservation;
	}

	public void setReservation(long reservation) {
		this.reservation = reservation;
	}


	
}
