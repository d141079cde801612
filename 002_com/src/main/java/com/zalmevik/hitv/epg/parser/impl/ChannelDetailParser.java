/*
 * Parse copies the stored response into result without change; getResult exposes it as an Object.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 直播节目详情
 */
public class ChannelDetailParser extends EPGDataParser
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
