package com.zalmevik.hitv.hicloud.util;

import java.util.List;

/**
 * An ExceptionReport upload strategy: which of the dot, exception and service reports are on, where
 * each goes, on which networks, and the status of each event code.
 */
class Strategy {
	int resultCode;
	private int dotStatus;
	private int excStatus;
	private int serStatus;
	private int netType;
	private String dotAddress;
	private String excAddress;
	private String serAddress;
	private long policySeq;
	private List<EventTag> dotExcTagList;

	Strategy(ExceptionReport owner) {
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getDotStatus() {
		return dotStatus;
	}

	public void setDotStatus(int dotStatus) {
		this.dotStatus = dotStatus;
	}

	public int getExcStatus() {
		return excStatus;
	}

	public void setExcStatus(int excStatus) {
		this.excStatus = excStatus;
	}

	public int getSerStatus() {
		return serStatus;
	}

	public void setSerStatus(int serStatus) {
		this.serStatus = serStatus;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public String getDotAddress() {
		return dotAddress;
	}

	public void setDotAddress(String dotAddress) {
		this.dotAddress = dotAddress;
	}

	public String getExcAddress() {
		return excAddress;
	}

	public void setExcAddress(String excAddress) {
		this.excAddress = excAddress;
	}

	public String getSerAddress() {
		return serAddress;
	}

	public void setSerAddress(String serAddress) {
		this.serAddress = serAddress;
	}

	public long getPolicySeq() {
		return policySeq;
	}

	public void setPolicySeq(long policySeq) {
		this.policySeq = policySeq;
	}

	public List<EventTag> getDotExcTagList() {
		return dotExcTagList;
	}

	public void setDotExcTagList(List<EventTag> dotExcTagList) {
		this.dotExcTagList = dotExcTagList;
	}
}
