package com.zalmevik.hitv.hicloud.bean.basp;


import java.io.Serializable;

/** One weather warning of an area. */
public class WeatherWarningInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String alarmInfoId;
	private String alarmTypeCode;
	private String alarmTypeName;
	private String alarmGradeCode;
	private String alarmGradeName;
	private String alarmPublishTime;
	private String alarmPublishContent;

	public String getAlarmInfoId() {
		return alarmInfoId;
	}

	public void setAlarmInfoId(String alarmInfoId) {
		this.alarmInfoId = alarmInfoId;
	}

	public String getAlarmTypeCode() {
		return alarmTypeCode;
	}

	public void setAlarmTypeCode(String alarmTypeCode) {
		this.alarmTypeCode = alarmTypeCode;
	}

	public String getAlarmTypeName() {
		return alarmTypeName;
	}

	public void setAlarmTypeName(String alarmTypeName) {
		this.alarmTypeName = alarmTypeName;
	}

	public String getAlarmGradeCode() {
		return alarmGradeCode;
	}

	public void setAlarmGradeCode(String alarmGradeCode) {
		this.alarmGradeCode = alarmGradeCode;
	}

	public String getAlarmGradeName() {
		return alarmGradeName;
	}

	public void setAlarmGradeName(String alarmGradeName) {
		this.alarmGradeName = alarmGradeName;
	}

	public String getAlarmPublishTime() {
		return alarmPublishTime;
	}

	public void setAlarmPublishTime(String alarmPublishTime) {
		this.alarmPublishTime = alarmPublishTime;
	}

	public String getAlarmPublishContent() {
		return alarmPublishContent;
	}

	public void setAlarmPublishContent(String alarmPublishContent) {
		this.alarmPublishContent = alarmPublishContent;
	}
}
