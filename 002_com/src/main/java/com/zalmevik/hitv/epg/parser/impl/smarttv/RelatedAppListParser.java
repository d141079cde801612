package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for  - get related application list
 */
public class RelatedAppListParser extends EPGDataParser {

    /**
     * No parsing is done here; the raw response string is kept as the result.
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
