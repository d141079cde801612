/*
 * Copies data into result during parse; repeated parse calls after one setData give identical
 * results.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 查询剧集列表、申请二次连续剧列表
 */
public class EpisodeListParser extends EPGDataParser
{

	@Override
	public void parse()
	{		
	    result = data;
	}

	@Override
	public Object getResult()
	{
		return result;
	}

}
