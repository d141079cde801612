/*
 * Encodes and decodes the 40-byte message header that follows the 24-byte packet header in each
 * frame. The byte-array constructor reads from a whole frame starting at offset 24, while getBytes
 * returns just the header in a new 40-byte array, so the offsets differ between the two
 * directions. Fields keep a fixed order with widths 2, 2, 4, 2, 2, 4 and 24 bytes, with numbers
 * converted by DataConvertor.
 */
package com.zalmevik.hitv.nms.javaagent.msg.head;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

public class MsgHead {
	public static final short MSG_ID_ALARM = 2;
	public static final short MSG_ID_CONFIG = 4;
	public static final short MSG_ID_HEART_BEAT = 5;
	public static final short MSG_ID_CONFIG_GET = 6;
	public static final short MSG_ID_OPR = 7;
	public static final short MSG_ID_PARAM = 8;
	
	private short msgVersion = 2;
	private short msgType = 16;
	/**
	 * Held as an int and written as 4 bytes, while the MSG_ID constants are shorts that widen into
	 * it.
	 */
	private int msgId = MSG_ID_ALARM;
	private short msgEffectiveTime = 0;
	private short returnFlag = 0;
	private int errorCode = 0;
	/**
	 * Starts at 24 bytes; getBytes copies its whole length after the first 16 header bytes, so a
	 * replacement longer than 24 bytes overruns the 40-byte buffer and arraycopy throws.
	 */
	private byte[] reservation = new byte[24];
	
	public MsgHead() {
		
	}
	
	/**
	 * Needs a frame of at least 64 bytes, since this header occupies bytes 24 to 63; a shorter
	 * array makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	public MsgHead(byte[] bytes){
		//跳过24字节的包头
		int offset=24;
		int length=0;
		
		offset+=length;
		length=2;
		byte[] tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		msgVersion=DataConvertor.bytesToShort(tmp);
		
		offset+=length;
		length=2;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		msgType=DataConvertor.bytesToShort(tmp);;
		
		offset+=length;
		length=4;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		msgId=DataConvertor.bytesToInt(tmp);
		
		offset+=length;
		length=2;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		msgEffectiveTime=DataConvertor.bytesToShort(tmp);
		
		offset+=length;
		length=2;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		returnFlag=DataConvertor.bytesToShort(tmp);
		
		offset+=length;
		length=4;
		tmp=new byte[length];
		System.arraycopy(bytes, offset, tmp, 0, length);
		errorCode=DataConvertor.bytesToInt(tmp);
		
		// Offset is 40 here, so bytes 40 to 63 land in the 24-byte array made by the field
		// initializer, which runs before this body.
		offset+=length;
		length=24;
		System.arraycopy(bytes, offset, reservation, 0, length);
	}
	
	public byte[] getBytes(){
		// 40 = 2+2+4+2+2+4+24; the numeric fields fill bytes 0 to 15 and the reservation fills 16
		// to 39.
		byte[] bytes=new byte[40];
		int offset=0;
		int length=0;
		byte[] tmp=null;
		
		tmp = DataConvertor.shortToBytes(this.msgVersion);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		tmp = DataConvertor.shortToBytes(this.msgType);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		tmp = DataConvertor.intToBytes(this.msgId);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		tmp = DataConvertor.shortToBytes(this.msgEffectiveTime);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		tmp = DataConvertor.shortToBytes(this.returnFlag);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		tmp = DataConvertor.intToBytes(this.errorCode);
		length=tmp.length;
		System.arraycopy(tmp, 0, bytes, offset, length);
		offset+=length;
		
		length=this.reservation.length;
		System.arraycopy(this.reservation, 0, bytes, offset, length);
		
		return bytes;
	}
	
	public short getMsgVersion() {
		return msgVersion;
	}
	public void setMsgVersion(short msgVersion) {
		this.msgVersion = msgVersion;
	}
	public short getMsgType() {
		return msgType;
	}
	public void setMsgType(short msgType) {
		this.msgType = msgType;
	}
	public int getMsgId() {
		return msgId;
	}
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}
	public short getMsgEffectiveTime() {
		return msgEffectiveTime;
	}
	public void setMsgEffectiveTime(short msgEffectiveTime) {
		this.msgEffectiveTime = msgEffectiveTime;
	}
	public short getReturnFlag() {
		return returnFlag;
	}
	public void setReturnFlag(short returnFlag) {
		this.returnFlag = returnFlag;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public byte[] getReservation() {
		return reservation;
	}
	public void setReservation(byte[] reservation) {
		this.reservation = reservation;
	}
	
	
}
