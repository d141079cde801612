/*
 * Holds the OperationStatus and ObjectId texts that ShareResultParser reads from one root element,
 * both kept unparsed as strings.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

public class ShareResultFromEpg {
	private String operationStatus;
	private String serverid;

	public String getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	/**
	 * Filled from the ObjectId element.
	 */
	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

}
