/*
 * Parse assigns data to result with no checks, so empty or null data passes straight through.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 查询用户账单
 */
public class BillItemsParser extends EPGDataParser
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
