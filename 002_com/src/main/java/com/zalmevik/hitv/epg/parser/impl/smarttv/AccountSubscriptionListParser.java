package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for -get all the private services a customer has
 *
 */
public class AccountSubscriptionListParser extends EPGDataParser {
    /**
     * Returns the raw response as is, leaving any decoding of the subscription list to the caller.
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
