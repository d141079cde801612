/*
 * Copies the response into result without change; getResult returns it as a plain Object.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 个性化直播WEB套餐内全部节目接口
 */
public class ProductGroupContentListParser extends EPGDataParser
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
