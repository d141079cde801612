package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 *
 * this api is for    -modify customer's personal info
 *
 */
public class ModifyCustomerInfoParser extends EPGDataParser {


    /**
     * The raw response is passed through unchanged; callers must interpret the modification
     * outcome.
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
