package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get album list
 */
public class AlbumListParser extends EPGDataParser {


    /**
     * No parsing happens; the raw response is passed straight through as the result.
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
