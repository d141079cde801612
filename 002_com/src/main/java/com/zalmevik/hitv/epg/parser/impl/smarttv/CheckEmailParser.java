package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -check if this email has been used
 *
 */
public class CheckEmailParser extends EPGDataParser {
    /**
     * The raw response is passed through; callers read the check outcome themselves.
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
