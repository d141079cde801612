/*
 * Does no parsing: parse copies the inherited data string into result, and getResult then hands
 * that back.
 */
package com.zalmevik.hitv.epg.parser.impl.foreign;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/*
 * AppPromotionList-Parser
 */
public class AppPromotionListParser extends EPGDataParser{


	@Override
	public void parse() {
		result = data;
	}
	
	@Override
	public Object getResult() {
		return result;
	}

}
