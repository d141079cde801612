/*
 * Concrete DynamicChannelDataParserFactory that builds a new parser from the dynamicchannel
 * package on every call, so each caller gets its own parser object.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.DynamicChannelDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.dynamicchannel.ChannelListParser;
import com.zalmevik.hitv.epg.parser.impl.dynamicchannel.ChannelProgramListParser;
import com.zalmevik.hitv.epg.parser.impl.dynamicchannel.OperationResultParser;
import com.zalmevik.hitv.epg.parser.impl.dynamicchannel.ProgramCategoryListParser;

public class DynamicChannelDataParserFactoryImpl extends DynamicChannelDataParserFactory{

	@Override
	public EPGParser getChannelListParser() {	
		return new ChannelListParser();
	}

	@Override
	public EPGParser getProgramCategoryListParser() {
		return new ProgramCategoryListParser();
	}

	@Override
	public EPGParser getChannelProgramListParser() {
		return new ChannelProgramListParser();
	}

	@Override
	public EPGParser getChannelInfoReportResultParser() {
		// The channel info report result has no parser of its own and is read by the generic
		// OperationResultParser.
		return new OperationResultParser();
	}

}
