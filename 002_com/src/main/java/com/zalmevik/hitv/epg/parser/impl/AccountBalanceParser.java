/*
 * Parse assigns the stored text to result unchanged; getResult yields null until parse has run.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 用户账户余额查询
 */
public class AccountBalanceParser extends EPGDataParser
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
