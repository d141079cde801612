package com.zalmevik.hitv.epg.parser;

/**
 * Base for parsers whose payload is not transformed; getResult then returns the string passed to
 * setData.
 */
public abstract class EPGDataParser extends EPGParser {

	@Override
	protected void decryptData() {
		// data arrives in plain form, nothing to decrypt
	}

}
