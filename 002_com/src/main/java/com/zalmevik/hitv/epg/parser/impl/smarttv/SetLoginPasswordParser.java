package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -set login password
 *
 */
public class SetLoginPasswordParser extends EPGDataParser {
    /**
     * The raw response is returned unparsed; callers read the outcome of setting the password.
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
