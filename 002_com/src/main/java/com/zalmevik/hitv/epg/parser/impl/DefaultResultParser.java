/*
 * Generic pass-through: parse puts the raw data into result, which getResult returns unchanged.
 */
package com.zalmevik.hitv.epg.parser.impl;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class DefaultResultParser extends EPGDataParser {

    @Override
    public void parse() {

        result = data;
    }

    @Override
    public Object getResult() {
        return result;
    }

}
