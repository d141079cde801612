/*
 * Parse forwards data into result; getResult returns that same text with no price parsing.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public  class ProgramPriceListParser extends EPGDataParser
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
