/*
 * Parse stores data unchanged in result; a new setData needs another parse to update result.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 个性化直播WEB应用获取套餐列表接口
 */
public class ProductGroupListParser extends EPGDataParser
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
