package com.zalmevik.hitv.epg.parser.impl.smarttv;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

/**
 *
 * this api is for - bank card recharge
 */
public class BankCardRechargeParser extends EPGDataParser {



    /**
     * The raw response string becomes the result; no fields are extracted here.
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
