package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 * this api is for    -prepaid card recharge
 *
 */
public class PrepaidCardRechargeParser extends EPGDataParser {



    /**
     * The raw response string becomes the result with no fields extracted here.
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
