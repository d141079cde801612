package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -check if login password is correct
 *
 */
public class CheckLoginPasswordParser extends EPGDataParser {
    /**
     * The raw response is passed through; callers interpret whether the password matched.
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
