/*
 * Parse assigns data to result directly; result stays null until parse is called once.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 查询牌照商列表
 */
public class IcspListParser extends EPGDataParser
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
