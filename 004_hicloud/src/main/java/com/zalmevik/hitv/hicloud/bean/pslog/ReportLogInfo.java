/*
 * Carries a log-report response as two strings, a result code and a logUpdate value, read and
 * written directly. Either reads as null until set.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ReportLogInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = -2268463638908748460L;
	private String resultCode;
	private String logUpdate;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getLogUpdate() {
		return logUpdate;
	}

	public void setLogUpdate(String logUpdate) {
		this.logUpdate = logUpdate;
	}

}
