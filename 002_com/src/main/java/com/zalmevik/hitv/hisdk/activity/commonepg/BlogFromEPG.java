package com.zalmevik.hitv.hisdk.activity.commonepg;

/**
 * One third-party blog server from the blog configuration reply: its id, name, icon and display
 * order, with the bind flag and the selection made on the share screen.
 */
public class BlogFromEPG
{
	private int serverid;
	private String name;
	private String picpath;
	private int order;
	private int bindFlag;
	private boolean selectStatus;

	public int getServerid()
	{
		return serverid;
	}

	public void setServerid(int serverid)
	{
		this.serverid = serverid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPicpath()
	{
		return picpath;
	}

	public void setPicpath(String picpath)
	{
		this.picpath = picpath;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public int getBindFlag()
	{
		return bindFlag;
	}

	public void setBindFlag(int bindFlag)
	{
		this.bindFlag = bindFlag;
	}

	public boolean getSelectStatus()
	{
		return selectStatus;
	}

	public void setSelectStatus(boolean selectStatus)
	{
		this.selectStatus = selectStatus;
	}
}
