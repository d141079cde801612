/*
 * Parse just copies the response text into result, and getResult returns it unparsed.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * 客户语言种类列表浏览
 */
public class LanguageListParser extends EPGDataParser {

    @Override
    public void parse() {

        result = data;
       
    }

    @Override
    public Object getResult() {
        return result;
    }

}
