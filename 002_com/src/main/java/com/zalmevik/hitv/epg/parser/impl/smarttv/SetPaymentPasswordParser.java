package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -set payment password
 *
 */
public class SetPaymentPasswordParser extends EPGDataParser {

    /**
     * The raw response is passed through unchanged; callers read the payment password outcome.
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
