/*
 * Hands back whatever text setData stored, copied to result by parse and read via getResult.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取演员介绍详情
 */
public class CastInfoParser extends EPGDataParser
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
