package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get content amount of category
 *
 */
public class CategoryContentAmountParser extends EPGDataParser {


    /**
     * The raw response is stored as the result; the amount is not pulled out here.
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
