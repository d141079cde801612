/*
 * Holds the OperationStatus text that BlogSubmitParser reads from each root element of a reply.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

public class BlogSubmitFromEPG
{
	private String operationStatus;

	public String getOperationStatus()
	{
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus)
	{
		this.operationStatus = operationStatus;
	}
}
