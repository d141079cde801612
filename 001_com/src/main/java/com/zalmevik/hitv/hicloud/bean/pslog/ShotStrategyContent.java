/*
 * Wraps a shot-policy reply: a string result code, the policy as a raw string in policyContent,
 * and a ShotStrategy object. Nothing here keeps policyContent and shotStrategy in step, so a
 * caller that sets one must also set the other.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class ShotStrategyContent extends BaseInfo
{
	
	private static final long serialVersionUID = 4081661233752436303L;	
	private String resultCode;
	private String policyContent;
	private ShotStrategy shotStrategy;

	public String getPolicyContent()
	{
		return policyContent;
	}

	public void setPolicyContent(String policyContent)
	{
		this.policyContent = policyContent;
	}

	public ShotStrategy getShotStrategy()
	{
		return shotStrategy;
	}

	public void setShotStrategy(ShotStrategy shotStrategy)
	{
		this.shotStrategy = shotStrategy;
	}

	public String getResultCode()
	{
		return resultCode;
	}

	public void setResultCode(String resultCode)
	{
		this.resultCode = resultCode;
	}
	
}
