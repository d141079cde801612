/*
 * Parse copies data verbatim into result, so callers must interpret the response string
 * themselves.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 网银充值预提交和预提交确认（银联版本）
 */
public class BankCardRechargeResultParser extends EPGDataParser {

	@Override
	public void parse() {
		
		
	    result = data;
	}

	@Override
	public Object getResult() {

		return result;
	}

}
