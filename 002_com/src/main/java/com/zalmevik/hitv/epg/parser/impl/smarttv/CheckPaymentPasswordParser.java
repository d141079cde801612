package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -check if payment password is correct
 *
 */
public class CheckPaymentPasswordParser extends EPGDataParser {

    /**
     * The raw response is returned unparsed, so callers decide whether the payment password
     * matched.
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
