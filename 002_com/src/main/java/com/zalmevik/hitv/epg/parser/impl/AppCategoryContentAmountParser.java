/*
 * Stores no count of its own: parse copies the raw data string into result, returned as Object.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 获取某一应用类别下内容的数目
 */
public class AppCategoryContentAmountParser extends EPGDataParser {

	@Override
	public void parse() {

	    result = data;
	}

	@Override
	public Object getResult() {
		return result;
	}
}
