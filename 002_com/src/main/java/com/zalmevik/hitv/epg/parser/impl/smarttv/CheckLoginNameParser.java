package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -check if this login name has been used
 *
 */
public class CheckLoginNameParser extends EPGDataParser {
    /**
     * The raw response is returned unparsed; callers read the check outcome themselves.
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
