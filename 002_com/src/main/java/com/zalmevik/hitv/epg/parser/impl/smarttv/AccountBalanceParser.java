package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for -get private service account balance
 */

public class AccountBalanceParser extends EPGDataParser {

    /**
     * The response body is handed back unparsed, so callers get the raw string as the result.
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
