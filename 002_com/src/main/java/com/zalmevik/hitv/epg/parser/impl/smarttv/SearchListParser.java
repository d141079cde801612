package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for  -get search list by key words
 */
public class SearchListParser extends EPGDataParser {



    /**
     * The raw response string becomes the result without any parsing here.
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
