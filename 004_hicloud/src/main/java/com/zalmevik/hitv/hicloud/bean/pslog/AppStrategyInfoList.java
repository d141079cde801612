/*
 * Carries a strategy response: a result code, scalar log settings kept as strings, an int switch,
 * and four lists of nested entries (AppStrategyInfo, MsgInfo, NetPolicy, ExceptionPolicy). Each
 * accessor reads or writes one field directly, with no validation or conversion. A value that was
 * never set reads as null, or as 0 for the int.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AppStrategyInfoList extends BaseInfo implements Serializable{
	private static final long serialVersionUID = 3646995369478537788L;
	private String resultCode;
	private String logVersion;
	/**
	 * duration and fileSize are kept as text. Any parsing to numbers is left to callers, who must
	 * handle null and non-numeric values.
	 */
	private String duration;
	private String fileSize;
	private String totalSwitch;
	/**
	 * The list setters keep the caller's list reference, not a copy, so later changes to that list
	 * show through the getters. A list that was never set reads as null, not as an empty list.
	 */
	private List<AppStrategyInfo> appStrategyList;
	private List<MsgInfo> msgInfoList;
	private List<NetPolicy> netPolicyList; 
	private List<ExceptionPolicy> exceptionPolicyList; 
	/**
	 * Because encrpySwitch is a primitive int, it reads as 0 when never set, so callers cannot
	 * tell an unset value from an explicit 0.
	 */
	private int encrpySwitch;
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
	public String getTotalSwitch() {
		return totalSwitch;
	}
	public void setTotalSwitch(String totalSwitch) {
		this.totalSwitch = totalSwitch;
	}
	public List<AppStrategyInfo> getAppStrategyList() {
		return appStrategyList;
	}
	public void setAppStrategyList(List<AppStrategyInfo> appStrategyList) {
		this.appStrategyList = appStrategyList;
	}
	public List<MsgInfo> getMsgInfoList() {
		return msgInfoList;
	}
	public void setMsgInfoList(List<MsgInfo> msgInfoList) {
		this.msgInfoList = msgInfoList;
	}
	public List<NetPolicy> getNetPolicyList() {
		return netPolicyList;
	}
	public void setNetPolicyList(List<NetPolicy> netPolicyList) {
		this.netPolicyList = netPolicyList;
	}
	public List<ExceptionPolicy> getExceptionPolicyList() {
		return exceptionPolicyList;
	}
	public void setExceptionPolicyList(List<ExceptionPolicy> exceptionPolicyList) {
		this.exceptionPolicyList = exceptionPolicyList;
	}
	public int getEncrpySwitch() {
		return encrpySwitch;
	}
	public void setEncrpySwitch(int encrpySwitch) {
		this.encrpySwitch = encrpySwitch;
	}

}
