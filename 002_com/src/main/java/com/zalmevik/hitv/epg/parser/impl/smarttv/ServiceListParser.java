/*
 * Reads an XML response with a pull parser and turns it into either a service map or an error.
 * Text of error_code and error_name elements goes into the ErrorInfo. Each child element of a
 * FunctionUrl element is stored in a new EPGInfo's actions map, keyed by its tag name. Parsing
 * ends at the close of the first FunctionUrl or of root, and getResult returns the EPGInfo if a
 * FunctionUrl was opened, otherwise the ErrorInfo. The flags are fields and parse never resets
 * them, so one instance parses one response.
 */
package com.zalmevik.hitv.epg.parser.impl.smarttv;

import android.text.TextUtils;
import android.util.Xml;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGDataParser;
import com.zalmevik.hitv.logging.HiLog;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * this api is for -get app store service list
 */

public class ServiceListParser extends EPGDataParser {
    /**
     * Scratch holder for the trimmed text of the current element; cleared on each loop pass.
     */
    String temp = "";

    private EPGInfo info;
    private ErrorInfo error = new ErrorInfo();

    final String rootTag = "root";
    final String functionsTag = "FunctionUrl";
    final String errorCodeTag = "error_code";
    final String errorNameTag = "error_name";


    /**
     * Set when root or FunctionUrl closes; it stops the loop.
     */
    boolean endTag = false; // end parse flag
    /**
     * True while inside a FunctionUrl, so its child elements are captured as actions.
     */
    boolean startElementFlag = false;

    @Override
    public void parse() {

        // Null or empty data leaves info null, so getResult returns the empty ErrorInfo.
        if (TextUtils.isEmpty(data))
            return;

        Reader reader = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            reader = new StringReader(data);
            xmlPullParser.setInput(reader);

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT && !endTag) {
                temp = "";
                String tagName = "";
                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        tagName = xmlPullParser.getName();
                        if (tagName.equalsIgnoreCase(errorCodeTag)) {
                            // nextText moves the parser to this element's end tag, so the next
                            // call to next skips past it.
                            temp = xmlPullParser.nextText();
                            temp = temp != null ? temp.trim() : "";
                            error.setErrorCode(temp);
                        } else if (tagName.equalsIgnoreCase(errorNameTag)) {
                            temp = xmlPullParser.nextText();
                            temp = temp != null ? temp.trim() : "";
                            error.setErrorName(temp);
                        } else if (tagName.equalsIgnoreCase(functionsTag)) {
                            // Tag names are matched ignoring case, but action keys keep the case
                            // as written.
                            info = new EPGInfo();
                            startElementFlag = true;
                        }

                        // every child of FunctionUrl is stored as an action
                        if (startElementFlag && !tagName.equalsIgnoreCase(functionsTag)) {
                            // For example, a child element search with text " abc " is stored as
                            // search mapped to abc.
                            temp = xmlPullParser.nextText();
                            temp = temp != null ? temp.trim() : "";
                            info.getActions().put(tagName, temp);
                        }

                        break;

                    case XmlPullParser.END_TAG:

                        tagName = xmlPullParser.getName();

                        if (tagName.equalsIgnoreCase(rootTag)) {
                            endTag = true;
                            break;
                        } else if (tagName.equalsIgnoreCase(functionsTag)) {
                            startElementFlag = false;
                            // Closing FunctionUrl ends the whole parse, so any later FunctionUrl
                            // or error elements are not read.
                            endTag = true;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any exception, such as nextText meeting a nested element, stops parsing and keeps
            // whatever was filled in so far.
            e.printStackTrace();
            HiLog.e("DataParser", "error in parse data");
        } finally {

            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                HiLog.e("DataParser", "error in parse data");
            }

        }

    }

    @Override
    public Object getResult() {
        // If a FunctionUrl was seen, any error values read are not returned.
        return info == null ? error : info;
    }

}
