/*
 * Parse copies the received text into result, so getResult returns the response exactly as stored.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 查询节目元信息
 */
public class ProgramMetaInfoParser extends EPGDataParser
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
