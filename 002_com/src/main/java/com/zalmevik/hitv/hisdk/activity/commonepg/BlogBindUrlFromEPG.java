package com.zalmevik.hitv.hisdk.activity.commonepg;

/**
 * The BingdingAuthUrl text of a bind URL reply.
 */
public class BlogBindUrlFromEPG
{
	private String url;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
