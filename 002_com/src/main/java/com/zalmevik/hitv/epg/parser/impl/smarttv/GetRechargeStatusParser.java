package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get account top up status
 *
 */
public class GetRechargeStatusParser extends EPGDataParser {

    /**
     * The raw response is returned unparsed; callers read the top up status from it.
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
