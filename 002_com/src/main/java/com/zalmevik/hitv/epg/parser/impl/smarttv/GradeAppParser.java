package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 *
 * this api is for -grade an app
 */
public class GradeAppParser extends EPGDataParser {



    /**
     * The raw response string becomes the result without any parsing.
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
