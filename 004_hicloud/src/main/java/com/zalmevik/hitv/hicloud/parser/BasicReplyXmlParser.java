/*
 * Turns a reply XML string into a BasicStringReply by walking XmlPullParser start-tag events. A
 * response tag creates the reply, resultcode sets its status, and any status other than "0"
 * attaches a fresh ErrorInfo that errorcode and errordesc then fill. An appKey tag supplies the
 * result text. Tag names match case-insensitively. Empty input returns null, and a caught
 * exception is printed before the reply built so far, possibly null, is returned.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BasicReplyXmlParser extends ResponseParserBase {
	public static BasicStringReply parseBasicReply(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		BasicStringReply basicReply = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						// name holds the tag just opened. nextText() reads that element's text and
						// leaves the parser on its end tag, so the next() at the bottom of the
						// loop moves past it.
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							basicReply = new BasicStringReply();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							// basicReply exists only after a response start tag. If resultcode
							// came first, this call would throw, and the catch would return null.
							basicReply.setStatus(xmlPullParser.nextText());
							if (!"0".equals(basicReply.getStatus())) {
								errorInfo = new ErrorInfo();
								basicReply.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							// errorcode and errordesc are recorded only after a non-"0" resultcode;
							// otherwise they are skipped.
							if (errorInfo != null) {
								errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
							}
						} else if (name.equalsIgnoreCase("errordesc")) {
							if (errorInfo != null) {
								errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
							}
						} else if (name.equalsIgnoreCase("appKey")) {
							basicReply.setResult(xmlPullParser.nextText());
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return basicReply;
	}
}
