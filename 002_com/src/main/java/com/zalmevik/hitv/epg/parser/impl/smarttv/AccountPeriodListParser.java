package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for -get account paid periods
 */

public class AccountPeriodListParser extends EPGDataParser {

    /**
     * No parsing is done here; the raw response text becomes the result unchanged.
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
