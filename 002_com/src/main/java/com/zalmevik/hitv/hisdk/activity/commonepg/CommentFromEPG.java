package com.zalmevik.hitv.hisdk.activity.commonepg;

/**
 * One system comment offered for a blog: its text, display order and type.
 */
public class CommentFromEPG
{
	private String content;
	private int order;
	private String type;

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
