/*
 * Parse simply sets result to data, leaving any interpretation of the response to the caller.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class CustomerPurchasePreferenceParser extends EPGDataParser {

    @Override
    public void parse() {

        result = data;   

    }

    @Override
    public Object getResult() {
        return result;
    }

}
