/*
 * Passes the response text through unchanged: parse stores the inherited data as result, and
 * getResult returns it.
 */
package com.zalmevik.hitv.epg.parser.impl.foreign;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/*
 * get ad info from epg
 */
public class ADInfoParser extends EPGDataParser {

	@Override
	public void parse() {
		result = data;
	}
	
	@Override
	public Object getResult() {
		return result;
	}

}
