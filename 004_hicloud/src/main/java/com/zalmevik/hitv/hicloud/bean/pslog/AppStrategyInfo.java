/*
 * Holds one per-app log strategy entry as three string fields. Its getters and setters do no
 * checks, so any field that was never set reads as null.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import java.io.Serializable;

public class AppStrategyInfo implements Serializable {
	private static final long serialVersionUID = 1156217153638799528L;
	private String logid;
	private String logcontrol;
	private String rtFlag;
	/**
	 * The accessors are named LogId and LogControl while the fields are logid and logcontrol, so
	 * bean tools that read accessors see the properties as logId and logControl.
	 */
	public String getLogId() {
		return logid;
	}
	public void setLogId(String logid) {
		this.logid = logid;
	}
	public String getLogControl() {
		return logcontrol;
	}
	public void setLogControl(String logcontrol) {
		this.logcontrol = logcontrol;
	}
	public String getRtFlag() {
		return rtFlag;
	}
	public void setRtFlag(String rtFlag) {
		this.rtFlag = rtFlag;
	}
	
}
