/*
 * Parse forwards data into result as is; getResult returns null if parse was skipped.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public  class AppPriceListParser extends EPGDataParser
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
