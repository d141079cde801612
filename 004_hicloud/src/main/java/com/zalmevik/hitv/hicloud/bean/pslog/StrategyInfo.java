/*
 * Carries a log strategy response as six strings: result code, log version, duration, file size,
 * log control and total switch. It shares resultCode, logVersion, duration, fileSize and
 * totalSwitch with AppStrategyInfoList. Where that class has lists and an int switch, this one
 * keeps a single logControl string. Accessors store and return values unchanged, so unset fields
 * read as null.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class StrategyInfo extends BaseInfo implements Serializable{
	private static final long serialVersionUID = -6019624427870133670L;
	private String resultCode;
	private String logVersion;
	/**
	 * duration and fileSize stay as text. Callers must parse them and handle null or non-numeric
	 * values.
	 */
	private String duration;
	private String fileSize;
	private String logControl;
	private String totalSwitch;
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getLogVersion() {
		return logVersion;
	}
	public void setLogVersion(String logVersion) {
		this.logVersion = logVersion;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getLogControl() {
		return logControl;
	}
	public void setLogControl(String logControl) {
		this.logControl = logControl;
	}
	public String getTotalSwitch() {
		return totalSwitch;
	}
	public void setTotalSwitch(String totalSwitch) {
		this.totalSwitch = totalSwitch;
	}
}
