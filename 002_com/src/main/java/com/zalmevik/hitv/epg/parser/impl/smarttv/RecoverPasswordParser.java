/*
 * Hands back the raw response as is, since parse only copies the inherited data into result for
 * getResult.
 */
package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -recover password
 *
 */
public class RecoverPasswordParser extends EPGDataParser {

    @Override
    public void parse() {
        result = data;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
