package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get category list
 */

public class CategoryListParser extends EPGDataParser {

    /**
     * The raw response text becomes the result without any parsing.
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
