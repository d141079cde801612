/*
 * Parse sets result to the raw data; callers get that String back typed as Object.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取应用最新版本信息
 */
public class AppLatestVersionInfoParser extends EPGDataParser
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
