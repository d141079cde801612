package com.zalmevik.hitv.hicloud.bean.wallpaper;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.Serializable;

/**
 * Base of the theme service's replies: the server's result code and, for an error reply, its
 * error code and name.
 */
public class ThemeBaseReply implements Serializable {
	private static final long serialVersionUID = 1L;
	private int resultCode;
	private ErrorInfo errorInfo;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
