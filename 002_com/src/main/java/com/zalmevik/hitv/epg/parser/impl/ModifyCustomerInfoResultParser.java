/*
 * Result is the raw response after parse; no success or failure is decided here.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 修改客户信息
 */
public class ModifyCustomerInfoResultParser extends EPGDataParser
{

	@Override
	public void parse()
	{		 
	    result = data;
	}

	@Override
	public Object getResult()
	{
		return result;
	}
	
}
