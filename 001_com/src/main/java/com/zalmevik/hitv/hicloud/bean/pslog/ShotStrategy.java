/*
 * Carries one shot policy, the object that ShotStrategyContent holds. It has int switches for
 * reporting, compression, encryption and encoding, long interval and threshold values, type names
 * as strings, and a list of ScreenFeature entries. Every accessor reads or writes a single field
 * with no validation, so callers must do any range or meaning checks. Numeric fields stay 0 and
 * references stay null until set.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.util.List;

public class ShotStrategy extends BaseInfo
{

	private static final long serialVersionUID = -7796815619554710561L;
	private int reportFlag;
	private long policySeq;
	private long randomSeed;
	private long shotInterval;
	private String picType;
	private int failureTimes;
	private int autoDel;
	private int isReal;
	/**
	 * Both thresholds are longs that stay 0 until set.
	 */
	private long timeThreshold;
	private long quantityThreshold;
	private int isCompress;
	/**
	 * Unlike the other fields, this name starts with a capital letter; its accessors are still
	 * getCompressType and setCompressType.
	 */
	private String CompressType;
	private int isEncrypt;
	private int isEncoding;
	private String encodingType;
	/**
	 * The list reference is stored and returned as is, so changes made through either side show up
	 * in this object.
	 */
	private List<ScreenFeature> screenFeatureList;
	
	public int getReportFlag()
	{
		return reportFlag;
	}
	public long getPolicySeq()
	{
		return policySeq;
	}
	public long getRandomSeed()
	{
		return randomSeed;
	}
	public long getShotInterval()
	{
		return shotInterval;
	}
	public String getPicType()
	{
		return picType;
	}
	public int getFailureTimes()
	{
		return failureTimes;
	}
	public int getAutoDel()
	{
		return autoDel;
	}
	public int getIsReal()
	{
		return isReal;
	}
	public long getTimeThreshold()
	{
		return timeThreshold;
	}
	public long getQuantityThreshold()
	{
		return quantityThreshold;
	}
	public int getIsCompress()
	{
		return isCompress;
	}
	public String getCompressType()
	{
		return CompressType;
	}
	public int getIsEncrypt()
	{
		return isEncrypt;
	}
	public int getIsEncoding()
	{
		return isEncoding;
	}
	public String getEncodingType()
	{
		return encodingType;
	}
	public List<ScreenFeature> getScreenFeatureList()
	{
		return screenFeatureList;
	}
	public void setReportFlag(int reportFlag)
	{
		this.reportFlag = reportFlag;
	}
	public void setPolicySeq(long policySeq)
	{
		this.policySeq = policySeq;
	}
	public void setRandomSeed(long randomSeed)
	{
		this.randomSeed = randomSeed;
	}
	public void setShotInterval(long shotInterval)
	{
		this.shotInterval = shotInterval;
	}
	public void setPicType(String picType)
	{
		this.picType = picType;
	}
	public void setFailureTimes(int failureTimes)
	{
		this.failureTimes = failureTimes;
	}
	public void setAutoDel(int autoDel)
	{
		this.autoDel = autoDel;
	}
	public void setIsReal(int isReal)
	{
		this.isReal = isReal;
	}
	public void setTimeThreshold(long timeThreshold)
	{
		this.timeThreshold = timeThreshold;
	}
	public void setQuantityThreshold(long quantityThreshold)
	{
		this.quantityThreshold = quantityThreshold;
	}
	public void setIsCompress(int isCompress)
	{
		this.isCompress = isCompress;
	}
	/**
	 * No this. prefix is needed because the field CompressType and the parameter compressType
	 * differ in case, so the parameter does not shadow the field.
	 */
	public void setCompressType(String compressType)
	{
		CompressType = compressType;
	}
	public void setIsEncrypt(int isEncrypt)
	{
		this.isEncrypt = isEncrypt;
	}
	public void setIsEncoding(int isEncoding)
	{
		this.isEncoding = isEncoding;
	}
	public void setEncodingType(String encodingType)
	{
		this.encodingType = encodingType;
	}
	public void setScreenFeatureList(List<ScreenFeature> screenFeatureList)
	{
		this.screenFeatureList = screenFeatureList;
	}
	
}
