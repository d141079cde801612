package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for  - app rank list
 */
public class AppRankListParser extends EPGDataParser {



    /**
     * The raw response is returned as the result without being parsed.
     */
    @Override
    public void parse() {
        result = data;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
