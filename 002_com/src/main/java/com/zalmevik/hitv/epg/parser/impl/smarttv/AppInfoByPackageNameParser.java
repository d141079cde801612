package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for   -get app detail by package name
 */
public class AppInfoByPackageNameParser extends EPGDataParser{

    /**
     * The raw response is passed through unchanged; callers must decode it themselves.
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
