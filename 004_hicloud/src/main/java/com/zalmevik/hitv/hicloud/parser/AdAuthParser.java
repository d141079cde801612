/*
 * Turns an XML ad-authorization reply into an AdAuthResultInfo. A pull parser walks the start
 * tags, and the text of each recognised element is copied into the result. The error_code and
 * error_name values are gathered into an ErrorInfo that is attached to the result. Tag names match
 * case-insensitively, and any parse error ends the walk and returns whatever was built so far.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdAuthResultInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdAuthParser {
    public static AdAuthResultInfo parseAdAuthResult(String result)
            throws IOException {
        // Null or empty input returns null without creating a parser.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        AdAuthResultInfo adAuthResultInfo = null;
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);

            XmlPullParser parser = pullParserFactory.newPullParser();
            Reader sr = new StringReader(result);
            parser.setInput(sr);

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("authflag".equalsIgnoreCase(parser.getName())) {
                        adAuthResultInfo = new AdAuthResultInfo();
                        // The authflag element creates the result object, so it has to come before
                        // thirdurl, error_name and signatureServer, whose setters write to that
                        // object; nextText also moves the parser onto the element's end tag.
                        adAuthResultInfo.setAuthStatus(Integer.parseInt(parser.nextText()));
                    } else if ("thirdurl".equalsIgnoreCase(parser.getName())) {
                        adAuthResultInfo.setUrl(parser.nextText());
                    } else if ("error_code".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("error_name".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                        // The ErrorInfo is attached only when error_name is read, so an error_code
                        // with no later error_name never reaches the result.
                        adAuthResultInfo.setErrorInfo(errorInfo);
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        adAuthResultInfo.setSignatureServer(parser.nextText());
                    }
                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            // Any failure, including a non-numeric authflag, is only printed; the method then
            // returns the partly filled result, or null if authflag was never read.
            e.printStackTrace();
        }
        return adAuthResultInfo;
    }

}
