/*
 * Carries the ten strings that shareBlog copies into the saveBlog request. Each field maps to the
 * request key that matches its name, so shareType goes to ShareType and blogPicUrl to BlogPicUrl.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

public class SaveBlogPara
{
	/**
	 * Fields left unset stay null, and shareBlog still puts them into its parameter map as null
	 * values.
	 */
	private String shareType;
	private String objectId;
	private String blogContent;
	private String contentUrl;
	private String thirdVideoExtValue;
	private String applicationName;
	private String thirdPartyVideoType;
	/**
	 * shareBlog sends this value unchanged under ThirdBlogServerIdList, the same key
	 * getBlogBindList fills with server ids joined by '*'.
	 */
	private String thirdBlogServerIdList;
	private String filePath;
	/**
	 * Sent as BlogPicUrl alongside filePath, which goes out as FilePath.
	 */
	private String blogPicUrl;
	public String getShareType()
	{
		return shareType;
	}
	public void setShareType(String shareType)
	{
		this.shareType = shareType;
	}
	public String getObjectId()
	{
		return objectId;
	}
	public void setObjectId(String objectId)
	{
		this.objectId = objectId;
	}
	public String getBlogContent()
	{
		return blogContent;
	}
	public void setBlogContent(String blogContent)
	{
		this.blogContent = blogContent;
	}
	public String getContentUrl()
	{
		return contentUrl;
	}
	public void setContentUrl(String contentUrl)
	{
		this.contentUrl = contentUrl;
	}
	public String getThirdVideoExtValue()
	{
		return thirdVideoExtValue;
	}
	public void setThirdVideoExtValue(String thirdVideoExtValue)
	{
		this.thirdVideoExtValue = thirdVideoExtValue;
	}
	public String getApplicationName()
	{
		return applicationName;
	}
	public void setApplicationName(String applicationName)
	{
		this.applicationName = applicationName;
	}
	public String getThirdPartyVideoType()
	{
		return thirdPartyVideoType;
	}
	public void setThirdPartyVideoType(String thirdPartyVideoType)
	{
		this.thirdPartyVideoType = thirdPartyVideoType;
	}
	public String getThirdBlogServerIdList()
	{
		return thirdBlogServerIdList;
	}
	public void setThirdBlogServerIdList(String thirdBlogServerIdList)
	{
		this.thirdBlogServerIdList = thirdBlogServerIdList;
	}
	public String getFilePath()
	{
		return filePath;
	}
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	public String getBlogPicUrl() {
		return blogPicUrl;
	}
	public void setBlogPicUrl(String blogPicUrl) {
		this.blogPicUrl = blogPicUrl;
	}
	
}
