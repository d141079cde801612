package com.zalmevik.hitv.hisdk.activity.commonepg;

/**
 * The bind state of one third-party blog server: its id and BindingFlag (1 bound, 0 not).
 */
public class BlogBindFromEPG
{
	private int serverid;
	private int flag;

	public int getServerid()
	{
		return serverid;
	}

	public void setServerid(int serverid)
	{
		this.serverid = serverid;
	}

	public int getFlag()
	{
		return flag;
	}

	public void setFlag(int flag)
	{
		this.flag = flag;
	}
}
