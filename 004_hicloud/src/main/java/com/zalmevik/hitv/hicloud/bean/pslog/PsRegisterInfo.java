/*
 * Carries a registration response: a result code, an overlay address, domain and subdomain ids, a
 * channel validity time and three report mode settings. All eight fields are strings, set and read
 * one by one with no validation, so unset ones read as null.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class PsRegisterInfo extends BaseInfo implements Serializable{
	private static final long serialVersionUID = -8519824676325063068L;
	private String resultCode;
	/**
	 * The address is kept as given. Nothing here parses it or checks its form.
	 */
	private String overlayAddress;
	private String domainId;
	private String subdomainId;
	/**
	 * channelValidtime is raw text. Callers that use it as a duration or time must parse it
	 * themselves and handle null.
	 */
	private String channelValidtime;
	private String reportHeartMode;
	/**
	 * The behavior and statistics mode fields have the same names as in HeartbeatInfo, but each
	 * bean keeps its own fields and nothing here copies values between them.
	 */
	private String reportBehaviorMode;
	private String reportStatisticsMode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getOverlayAddress() {
		return overlayAddress;
	}

	public void setOverlayAddress(String overlayAddress) {
		this.overlayAddress = overlayAddress;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getSubdomainId() {
		return subdomainId;
	}

	public void setSubdomainId(String subdomainId) {
		this.subdomainId = subdomainId;
	}

	public String getChannelValidtime() {
		return channelValidtime;
	}

	public void setChannelValidtime(String channelValidtime) {
		this.channelValidtime = channelValidtime;
	}

	public String getReportHeartMode() {
		return reportHeartMode;
	}

	public void setReportHeartMode(String reportHeartMode) {
		this.reportHeartMode = reportHeartMode;
	}

	public String getReportBehaviorMode() {
		return reportBehaviorMode;
	}

	public void setReportBehaviorMode(String reportBehaviorMode) {
		this.reportBehaviorMode = reportBehaviorMode;
	}

	public String getReportStatisticsMode() {
		return reportStatisticsMode;
	}

	public void setReportStatisticsMode(String reportStatisticsMode) {
		this.reportStatisticsMode = reportStatisticsMode;
	}
}
