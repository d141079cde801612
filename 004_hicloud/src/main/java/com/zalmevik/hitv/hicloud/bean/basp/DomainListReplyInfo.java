/*
 * Extends a reply with a map from a key string to a list of domain strings. The map is null until
 * setDomainMap stores the caller's HashMap, and the getter returns that HashMap directly.
 */
package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DomainListReplyInfo extends ReplyInfo implements Serializable
{
    private static final long serialVersionUID = -3116274298461641514L;
    
    private HashMap<String,List<String>> domainMap;

	public HashMap<String,List<String>> getDomainMap()
	{
		return domainMap;
	}

	public void setDomainMap(HashMap<String,List<String>> domainMap)
	{
		this.domainMap = domainMap;
	}
    
    
}
