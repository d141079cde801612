/*
 * Identity parser: result is the data string, and calling parse twice gives the same value.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取应用列表
 */
public class AppListParser extends EPGDataParser {

	@Override
	public void parse() {
	    result = data;
	}

	@Override
	public Object getResult() {
		return result;
	}

}
