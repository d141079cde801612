/*
 * Parse stores the response text in result as received; no status field is pulled out of it.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 删除用户绑定的银行卡信息
 */
public class DeleteBankCardInfoResultParser extends EPGDataParser {

	@Override
	public void parse() {
		
        result = data;
	}

	@Override
	public Object getResult() {
		return result;
	}

}
