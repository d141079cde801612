/*
 * Passes response text straight through: parse copies data into result, which getResult then
 * returns.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取所有的广告列表
 */
public class ADListParser extends EPGDataParser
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
