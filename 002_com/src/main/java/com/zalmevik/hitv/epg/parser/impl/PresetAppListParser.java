/*
 * Result becomes the raw data string on parse; no list is built from it.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class PresetAppListParser extends EPGDataParser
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
