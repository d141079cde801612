package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -get account top up history
 *
 */
public class RechargeHistoryParser extends EPGDataParser {

    /**
     * No parsing is done here; the raw history response is kept as the result.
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
