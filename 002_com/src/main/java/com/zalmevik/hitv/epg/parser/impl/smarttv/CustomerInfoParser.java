package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for -get customer info
 */
public class CustomerInfoParser extends EPGDataParser{


    /**
     * The raw response string is passed through unchanged as the result.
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
