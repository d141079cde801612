/*
 * Serializable holder pairing an alarm id with its message text; it is nested inside
 * UploadMetaInfo, and both strings stay null until their setters are called.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
	private static final long serialVersionUID = -7653126598958138300L;
	private String alarmMsg;
	private String alarmId;

	public String getAlarmMsg() {
		return alarmMsg;
	}

	public void setAlarmMsg(String alarmMsg) {
		this.alarmMsg = alarmMsg;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}
}
