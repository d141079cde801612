/*
 * Extends a reply with a list of prohibited app strings.
 */
package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProhibitAppListReplyInfo extends ReplyInfo implements Serializable
{
    private static final long serialVersionUID = 4654011585303846733L;
    
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list before any set call. The
     * setter replaces the reference and can store null.
     */
    private List<String> prohibitAppList = new ArrayList<String>();

	public List<String> getProhibitAppList()
	{
		return prohibitAppList;
	}

	public void setProhibitAppList(List<String> prohibitAppList)
	{
		this.prohibitAppList = prohibitAppList;
	}
    
    
}
