/*
 * Parse assigns the stored text to result; the caller receives the unparsed response from
 * getResult.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 应用套餐详情查询
 */
public class ProductDetailParser extends EPGDataParser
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
