/*
 * Passes the inherited data field through unchanged: parse copies it into result, and getResult
 * returns it.
 */
package com.zalmevik.hitv.epg.parser.impl.fmsp;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class TemperatureAlarmResultParser  extends EPGDataParser{



	@Override
	public void parse() {
		result =data;
	}

	
	@Override
    public Object getResult() {
		return result;
	}
}
