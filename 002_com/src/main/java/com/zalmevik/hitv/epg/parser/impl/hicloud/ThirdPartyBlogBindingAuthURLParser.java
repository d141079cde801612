/*
 * Does no parsing: parse copies the inherited data into result, and getResult then returns it
 * unchanged.
 */
package com.zalmevik.hitv.epg.parser.impl.hicloud;

import com.zalmevik.hitv.epg.parser.EPGDataParser;

public class ThirdPartyBlogBindingAuthURLParser extends EPGDataParser {

    @Override
    public void parse() {
        result = data;
    }

    @Override
    public Object getResult() {
        return result;
    }

}
