/*
 * Builds an OAuthInfo from a token reply. A response tag creates the object, resultcode sets its
 * status, and the token tags fill the access token, uuid, refresh token and their lifetimes.
 * errorcode and errordesc create an ErrorInfo themselves if none exists yet. Empty input returns
 * null, and a caught exception is printed before whatever was built is returned, so a partly
 * filled object or null can come back.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OAuthXmlParser extends ResponseParserBase {
	
	/**
	 * 解析获取到的OAuth对象属性值
	 */
	public static OAuthInfo parseOAuthInfo(String xml)throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		OAuthInfo authInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			String value = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							authInfo = new OAuthInfo();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							// nextText() reads the element's text and leaves the parser on its end
							// tag. On an empty value, break leaves only the switch, so parsing
							// continues with the status unset.
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							authInfo.setStatus(value);
							// Any status other than "0" creates the ErrorInfo that errorcode and
							// errordesc fill; with status "0" those tags fill an unattached one.
							if (!"0".equals(authInfo.getStatus())) {
								errorInfo = new ErrorInfo();
								authInfo.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							// Reuses the ErrorInfo from a non-"0" resultcode when there is one, so
							// the code and description land on the object attached to authInfo.
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("errordesc")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("access_token")) {
							authInfo.setAccessToken(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("expires_in")) {
							// expires_in goes through trimToEmpty and an empty check before
							// parseLongSafe. refresh_token_in below is passed to parseLongSafe
							// directly.
							value = trimToEmpty(xmlPullParser.nextText());
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							authInfo.setExpiresTime(parseLongSafe(value));
						} else if (name.equalsIgnoreCase("uuid")) {
							authInfo.setUuid(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("refresh_token")) {
							authInfo.setRefresh_token(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("refresh_token_in")) {
							authInfo.setRefresh_token_in(parseLongSafe(xmlPullParser.nextText()));
						}
						break;	
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// This can be null if no response tag was seen, or partly filled if parsing stopped early.
		return authInfo;
	
	}
}
