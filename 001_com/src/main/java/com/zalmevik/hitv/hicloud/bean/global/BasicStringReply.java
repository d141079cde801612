package com.zalmevik.hitv.hicloud.bean.global;

/** A reply whose payload is one string. */
public class BasicStringReply extends BaseInfo {
	private static final long serialVersionUID = 1L;

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
