/*
 * Parse moves data into result unchanged; decryptData from EPGDataParser leaves the text as set.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *   订购应用
 */
public class OrderAppResultParser extends EPGDataParser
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
