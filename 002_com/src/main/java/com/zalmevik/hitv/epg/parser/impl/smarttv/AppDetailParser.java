/*
 * Passes the server response through unchanged: parse copies the inherited data into result, and
 * getResult returns it.
 */
package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 *
 * this api is for -app detail
 */
public class AppDetailParser extends EPGDataParser {


    @Override
    public void parse() {
        result = data;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
