package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get recommend content list
 */
public class RecommendedListExParser extends EPGDataParser {

    /**
     * The raw response is passed through unchanged; no parsing happens in this class.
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
