/*
 * Copies data to result on parse; since decryptData is a no-op, the text arrives unaltered.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class AppEngineInfoParser extends EPGDataParser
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
