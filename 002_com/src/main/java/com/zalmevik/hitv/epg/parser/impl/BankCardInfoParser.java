/*
 * Builds no structured object; parse stores the received text in result for getResult to return.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 用户绑定的银行卡列表查询
 */
public class BankCardInfoParser extends EPGDataParser {

	@Override
	public void parse() {
		
		
	    result = data;
	}

	@Override
	public Object getResult() {

		return result;
	}

}
