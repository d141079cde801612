package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;

/** Base of the reply beans: the reply's status, its error and the server's signature. */
public class BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String status;
	private ErrorInfo errorInfo;
	private String signatureVerified;
	private String desc;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getSignatureVerified() {
		return signatureVerified;
	}

	public void setSignatureVerified(String signatureVerified) {
		this.signatureVerified = signatureVerified;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
