/*
 * Holds a cache policy: a result code, an update flag, a policy id, a master switch over the other
 * switches, a time-based cache value and the delay used after a failed first query. Each field has
 * a plain getter and setter.
 */
package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class CachePolicyStrategy extends BaseInfo
{
	private static final long serialVersionUID = 2923424231816842467L;

	// 结果码
	private int resultCode;
	// updateFlag更新标示
	private int updateFlag;
	// 策略 ID
	private int policyid;
	// 各种开关的总控制开关
	
	private int totalSwitch;
	// 时间缓存策略
	private long timePolicy;
	// 首次查询失败时，延时的时间
	private long failTimeDelay;

	/**
	 * Leaves all six fields at 0 until their setters run. A reader therefore cannot tell an unset
	 * resultCode or policyid from one explicitly set to 0.
	 */
	public CachePolicyStrategy()
	{
	};

	public int getResultCode()
	{
		return this.resultCode;
	}

	public void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}

	public int getPolicyid()
	{
		return this.policyid;
	}

	public int getTotalSwitch()
	{
		return this.totalSwitch;
	}

	public long getTimePolicy()
	{
		return this.timePolicy;
	}

	public long getFailTimeDelay()
	{
		return this.failTimeDelay;
	}

	public void setPolicyid(int policyid)
	{
		this.policyid = policyid;
	}

	public void setTotalSwitch(int totalSwitch)
	{
		this.totalSwitch = totalSwitch;
	}

	public void setTimePolicy(long timePolicy)
	{
		this.timePolicy = timePolicy;
	}

	public void setFailTimeDelay(long failTimeDelay)
	{
		this.failTimeDelay = failTimeDelay;
	}

	public int getUpdateFlag()
	{
		return this.updateFlag;
	}

	public void setUpdateFlag(int updateFlag)
	{
		this.updateFlag = updateFlag;
	}

}
