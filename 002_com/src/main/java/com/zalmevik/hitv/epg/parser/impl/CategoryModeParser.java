/*
 * Result is set to data on parse with no parsing; decryptData inherited from EPGDataParser does
 * nothing.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 查询分类计费方式列表
 * 
 */
public class CategoryModeParser extends EPGDataParser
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
