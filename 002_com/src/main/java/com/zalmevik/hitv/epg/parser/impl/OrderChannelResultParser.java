/*
 * Stores the response string as result on parse; getResult returns it typed as Object.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 批量订购直播频道
 */
public class OrderChannelResultParser extends EPGDataParser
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
