/*
 * Pass-through parser: result takes the data string on parse and is returned by getResult.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 订购一个节目
 */
public class OrderProgramResultParser extends EPGDataParser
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
