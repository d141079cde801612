package com.zalmevik.hitv.hicloud.util;

/**
 * The strategy server's reply to ExceptionReport: its result code and the encoded policy content.
 */
class ResponseInfo {
	private int resultCode;
	private String policyContent;

	ResponseInfo(ExceptionReport owner) {
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getPolicyContent() {
		return policyContent;
	}

	public void setPolicyContent(String policyContent) {
		this.policyContent = policyContent;
	}
}
