/*
 * Reply bean extending BaseInfo that carries an object id plus a nested AlarmInfo holding an alarm
 * id and message. The alarm reference stays null unless setAlarmInfo fills it.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class UploadMetaInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 9106598335403439646L;
	private String objectId;
	private AlarmInfo alarmInfo;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public AlarmInfo getAlarmInfo() {
		return alarmInfo;
	}

	public void setAlarmInfo(AlarmInfo alarmInfo) {
		this.alarmInfo = alarmInfo;
	}
}
