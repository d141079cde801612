package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for -app latest version list
 */
public class AppLatestVersionListParser extends EPGDataParser{


    /**
     * No parsing is done here; the raw response string becomes the result.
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
