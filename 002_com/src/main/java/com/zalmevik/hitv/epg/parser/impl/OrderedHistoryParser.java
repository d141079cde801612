/*
 * Parse sets result to data with no filtering, so result equals the text last passed to setData.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 订购历史记录查询
 */
public class OrderedHistoryParser extends EPGDataParser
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
