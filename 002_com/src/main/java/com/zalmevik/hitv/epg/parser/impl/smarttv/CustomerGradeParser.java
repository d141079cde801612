package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this API is for    -get customer's grade
 *
 */
public class CustomerGradeParser extends EPGDataParser {


    /**
     * The raw response is returned as the result; the grade is not extracted here.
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
