/*
 * Parses an XML reply string into a BasicStringReply by reading pull-parser events once from start
 * to end. The response element creates the reply and resultcode sets its status. Any status other
 * than "0" attaches an ErrorInfo, which later errorcode and errordesc elements fill through the
 * inherited normalizeText helper. The text of appKey becomes the result.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p>Title: BasicStringXmlParser.java</p>
 */
public class BasicStringXmlParser extends BaseParser{
	
	/**
	 * Returns null for empty input. Otherwise any exception while parsing is printed, and the
	 * method returns whatever reply was built up to that point, which is still null if no response
	 * element was seen.
	 */
	public static BasicStringReply parseBasicString(String xmlInfo) throws IOException{
		if(TextUtils.isEmpty(xmlInfo)){
			return null;
		}
		BasicStringReply reply = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlInfo));

			int eventCode = parser.getEventType();
			String status = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("response")) {
						reply = new BasicStringReply();
					} else if (name.equalsIgnoreCase("resultcode")) {
						// nextText returns the element's text and leaves the parser on its end
						// tag, so the next() at the bottom of the loop moves past that element.
						status = parser.nextText();
						reply.setStatus(status);
						// Example: status "3" creates an ErrorInfo, while "0" leaves errorInfo
						// null, so later error tags are skipped.
						if(!"0".equals(reply.getStatus())){
							errorInfo = new ErrorInfo();
							reply.setErrorInfo(errorInfo);
						}
					} else if (name.equalsIgnoreCase("errorcode")) {
						if (errorInfo != null) {
							errorInfo.setErrorCode(normalizeText(parser.nextText()));
						}
					} else if (name.equalsIgnoreCase("errordesc")) {
						if (errorInfo != null) {
							errorInfo.setErrorName(normalizeText(parser.nextText()));
						}
					}else if (name.equalsIgnoreCase("appKey")) {
						reply.setResult(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				eventCode = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reply;
	}
}
