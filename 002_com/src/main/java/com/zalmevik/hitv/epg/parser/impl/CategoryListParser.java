/*
 * Parse leaves the string untouched and stores it in result; getResult returns that same
 * reference.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取分类列表
 * 
 */
public class CategoryListParser extends EPGDataParser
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
