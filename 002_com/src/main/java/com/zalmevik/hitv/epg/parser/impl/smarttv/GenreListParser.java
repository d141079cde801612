package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for -get the app store genre list
 *
 */
public class GenreListParser extends EPGDataParser {


    /**
     * No parsing is done here; the raw response text becomes the result.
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
