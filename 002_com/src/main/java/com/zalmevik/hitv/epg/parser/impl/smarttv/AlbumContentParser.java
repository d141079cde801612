package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get album content list
 *
 */
public class AlbumContentParser extends EPGDataParser {
    /**
     * The raw response string is stored directly as the result without any parsing.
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
