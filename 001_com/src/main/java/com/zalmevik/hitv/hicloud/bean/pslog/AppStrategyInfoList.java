/*
 * Holds a policy reply: a string result code, log settings stored as strings, four lists of policy
 * objects, an int named encrpySwitch, and a policy sequence and duration. Each getter returns its
 * field as is and each setter replaces it, with no validation or copying. A caller that changes a
 * returned list therefore changes this object's state. Unset lists stay null and unset numbers
 * stay zero, so readers must check for null before iterating.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AppStrategyInfoList extends BaseInfo implements
		Serializable
{
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3646995369478537788L;
	private String resultCode;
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
	
	public List<ExceptionPolicy> getExceptionPolicyList(){
		return exceptionPolicyList;
	}
	public void setExceptionPolicyList(List<ExceptionPolicy> exceptionPolicyList){
		this.exceptionPolicyList=exceptionPolicyList;
	}
	/**
	 * Duration and file size are kept as strings, so any numeric use must parse them and handle a
	 * null or non-numeric value.
	 */
	private String logVersion;
	private String duration;
	private String fileSize;
	private String totalSwitch;
	private List<AppStrategyInfo>appStrategyList;
	private List<MsgInfo>msgInfoList;
	private List<NetPolicy>netPolicyList;
	private List<ExceptionPolicy>exceptionPolicyList;
	/**
	 * Int flag, separate from the string-typed totalSwitch; it stays 0 until set.
	 */
	private int encrpySwitch;
	public int getEncrpySwitch() {
		return encrpySwitch;
	}
	public void setEncrpySwitch(int encrpySwitch) {
		this.encrpySwitch = encrpySwitch;
	}
	private long policySeq;//策略ID
	private int policyDuration;//策略有效期
	/**
	 * @return the policySeq
	 */
	public long getPolicySeq() {
		return policySeq;
	}
	/**
	 * @param policySeq the policySeq to set
	 */
	public void setPolicySeq(long policySeq) {
		this.policySeq = policySeq;
	}
	/**
	 * @return the policyDuration
	 */
	public int getPolicyDuration() {
		return policyDuration;
	}
	/**
	 * @param policyDuration the policyDuration to set
	 */
	public void setPolicyDuration(int policyDuration) {
		this.policyDuration = policyDuration;
	}
	
    
}
