/*
 * Concrete EPGForeignDataParserFactory that builds a new parser from the foreign parser package on
 * every call, with one class per request type.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.EPGForeignDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.foreign.ADInfoParser;
import com.zalmevik.hitv.epg.parser.impl.foreign.AppPromotionListParser;
import com.zalmevik.hitv.epg.parser.impl.foreign.MixedCatContentAppListParser;
import com.zalmevik.hitv.epg.parser.impl.foreign.MixedCatContentPicListParser;

public class EPGForeignDataParserFactoryImpl extends EPGForeignDataParserFactory{

	@Override
	public EPGParser getADInfoParser() {
		return new ADInfoParser();
	}

	@Override
	public EPGParser getAppPromotionListParser() {
		return new AppPromotionListParser();
	}

	@Override
	public EPGParser getMixedCatContentAppListParser() {
		// Mixed category content has separate parser classes for app lists and picture lists,
		// chosen by which getter the caller invokes.
		return new MixedCatContentAppListParser();
	}

	@Override
	public EPGParser getMixedCatContentPicListParser() {
		return new MixedCatContentPicListParser();
	}

}
