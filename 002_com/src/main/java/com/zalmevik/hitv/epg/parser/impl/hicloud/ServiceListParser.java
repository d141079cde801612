/*
 * Reads an XML service list with a pull parser in one forward pass and exposes either the
 * functions found or the error details. parse fills info, error and the flags its loop shares, and
 * getResult, called after parse, returns info whenever a Functions start tag was seen, even one
 * with no children, and the ErrorInfo otherwise. That ErrorInfo is also the outcome for empty
 * data.
 */
package com.zalmevik.hitv.epg.parser.impl.hicloud;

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
 * Collects every child of the Functions element as an action of an EPGInfo;
 * without a Functions element the error code and name are returned instead.
 */
public class ServiceListParser extends EPGDataParser {

    private EPGInfo info;

    String temp = "";

    private ErrorInfo error = new ErrorInfo();

    /**
     * Set when root or Functions closes; nothing here clears it, so a second parse call on the
     * same instance skips the loop.
     */
    boolean endTag = false;

    /**
     * True between the Functions start and end tags; while set, every other start tag is stored as
     * a name and value action.
     */
    boolean startElementFlag = false;

    final String rootTag = "root";

    final String functionsTag = "Functions";

    final String errorCodeTag = "error_code";

    final String errorNameTag = "error_name";

    @Override
    public void parse() {
        // Null or empty data leaves info null, so getResult returns the ErrorInfo with nothing set
        // by this parser.
        if (!TextUtils.isEmpty(data)) {
            Reader reader = null;
            try {
                XmlPullParser parser = Xml.newPullParser();
                reader = new StringReader(data);
                parser.setInput(reader);
                int eventType = parser.getEventType();
                // stops at the end of the document or when root or Functions closes
                while (eventType != XmlPullParser.END_DOCUMENT && !endTag) {
                    temp = "";
                    String name;
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            name = parser.getName();
                            // Tag names match ignoring case, and the error tags are read wherever
                            // they appear before the loop stops.
                            if (name.equalsIgnoreCase(errorCodeTag)) {
                                temp = parser.nextText();
                                temp = temp != null ? temp.trim() : "";
                                error.setErrorCode(temp);
                            } else if (name.equalsIgnoreCase(errorNameTag)) {
                                temp = parser.nextText();
                                temp = temp != null ? temp.trim() : "";
                                error.setErrorName(temp);
                            } else if (name.equalsIgnoreCase(functionsTag)) {
                                info = new EPGInfo();
                                startElementFlag = true;
                            }
                            // nextText reads a text-only child and leaves the parser on its end
                            // tag; a child with nested elements makes it throw, which the catch
                            // logs. Example: <Functions><play>url</play></Functions> stores play
                            // with value url.
                            if (startElementFlag && !name.equalsIgnoreCase(functionsTag)) {
                                temp = parser.nextText();
                                temp = temp != null ? temp.trim() : "";
                                info.getActions().put(name, temp);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            name = parser.getName();
                            if (name.equalsIgnoreCase(rootTag)) {
                                endTag = true;
                            } else if (name.equalsIgnoreCase(functionsTag)) {
                                startElementFlag = false;
                                endTag = true;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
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
    }

    @Override
    public Object getResult() {
        return (info == null) ? error : info;
    }
}
