/*
 * Holds one alarm's fields as a plain bean, with getters and setters and no behaviour of its own.
 * The fields match those of AlarmMsgBody except that there is no reservation field;
 * alarmSpecificId defaults to 0 and alarmContent to an empty string rather than null.
 */
package com.zalmevik.hitv.nms.javaagent.dto;

public class Alarm {
	
	// ne标识
	private int neId;
	// 告警id
	private int alarmId;
	// 告警状态
	private short alarmState;
	// 告警级别
	private short alarmLevel;
	// 告警的特定id，配置成0
	private long alarmSpecificId = 0L;
	// 告警内容
	private String alarmContent = "";
	// 告警时间
	private long alarmTime;
	// 告警清除时间
	private long alarmClearTime;
	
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
	public long getAlarmSpecificId() {
		return alarmSpecificId;
	}
	public void setAlarmSpecificId(long alarmSpecificId) {
		this.alarmSpecificId = alarmSpecificId;
	}
	public String getAlarmContent() {
		return alarmContent;
	}
	/**
	 * A null passed here is stored as is; nothing in this class swaps it back to the empty
	 * default.
	 */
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
