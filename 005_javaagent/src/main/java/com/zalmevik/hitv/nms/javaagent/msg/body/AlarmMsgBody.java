/*
 * Encodes an alarm's fields into a fixed 296-byte block for sending; this class only builds bytes
 * and has no parser. Numeric fields are written big-endian through DataConvertor, and the content
 * as a zero-padded 256-byte text field. reservation and alarmSpecificId default to 0.
 */
package com.zalmevik.hitv.nms.javaagent.msg.body;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

public class AlarmMsgBody {
	// ne标识
	private int neId;
	// 告警id
	private int alarmId;
	// 告警状态
	private short alarmState;
	// 告警级别
	private short alarmLevel;
	// 保留字段
	private int reservation = 0;
	// 告警的特定id，配置成0
	private long alarmSpecificId = 0L;
	// 告警内容
	private String alarmContent = "";
	// 告警时间
	private long alarmTime;
	// 告警清除时间
	private long alarmClearTime;
	
	public AlarmMsgBody() {
		super();
	}
	
	/**
	 * 获得整个告警消息正文的字节序列
	 */
	public byte[] getBytes() {
		// 296 = 4 neId + 4 alarmId + 2 state + 2 level + 4 reservation + 8 specificId + 256
		// content + 8 alarmTime + 8 alarmClearTime; adding or resizing a field means changing this
		// total too.
		byte[] bytes = new byte[296];
		byte[] tmp;
		int index = 0, length = 0;
		
		// intToBytes puts the high byte first, so an neId of 258 becomes 00 00 01 02 at offsets
		// 0-3.
		tmp = DataConvertor.intToBytes(neId);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.intToBytes(alarmId);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.shortToBytes(alarmState);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.shortToBytes(alarmLevel);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.intToBytes(reservation);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.longToBytes(alarmSpecificId);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		// Content starts at offset 24; its default-charset bytes are cut at 256 and the rest stays
		// zero, and a null content makes stringToBytes throw NullPointerException.
		tmp = DataConvertor.stringToBytes(alarmContent, 256);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		tmp = DataConvertor.longToBytes(alarmTime);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;
		
		// The last field ends exactly at byte 296 (offset 288 + 8), so index needs no further
		// advance.
		tmp = DataConvertor.longToBytes(alarmClearTime);
		
		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		
		return bytes;
	}
	
	public int getNeId() {
		return neId;
	}
	public void setNeId(int neId) {
		this.neId = neId;
	}
	public int getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}
	public short getAlarmState() {
		return alarmState;
	}
	public void setAlarmState(short alarmState) {
		this.alarmState = alarmState;
	}
	public short getAlarmLevel() {
		return alarmLevel;
	}
	public void setAlarmLevel(short alarmLevel) {
		this.alarmLevel = alarmLevel;
	}
	public int getReservation() {
		return reservation;
	}
	public void setReservation(int reservation) {
		this.reservation = reservation;
	}
	public long getAlarmSpecificId() {
		return alarmSpecificId;
	}
	public void setAlarmSpecificId(long alarmSpecificId) {
		this.alarmSpecificId = alarmSpecificId;
	}
	public String getAlarmContent() {
		return alarmContent;
	}
	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}
	public long getAlarmTime() {
		return alarmTime;
	}
	public void setAlarmTime(long alarmTime) {
		this.alarmTime = alarmTime;
	}
	public long getAlarmClearTime() {
		return alarmClearTime;
	}
	public void setAlarmClearTime(long alarmClearTime) {
		this.alarmClearTime = alarmClearTime;
	}

}
