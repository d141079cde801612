/*
 * Leaves the input untouched: parse copies data into result for getResult to return.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class VirtualChannelInfoBarParser extends EPGDataParser {

	@Override
	public void parse() {
		result=data;
	}

	@Override
	public Object getResult() {
		return result;
	}
}
