/*
 * Parses an upload response into an UploadInfo holding status, object id, file path and optional
 * error details. The bean is created at the document start, so any non-empty input yields a bean,
 * even one that fails partway. Tags are matched case-insensitively and their text is stored
 * without cleaning. Exceptions are printed and swallowed.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.sns.UploadInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadInfoParser {

	public UploadInfo parseUploadInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		String name = "";
		UploadInfo uploadInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						// wrapper element, its children are read below
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						// Each errorCode tag starts a new ErrorInfo and attaches it at once. A
						// second errorCode therefore replaces the first.
						errorInfo = new ErrorInfo();
						errorInfo.setErrorCode(xpp.nextText());
						uploadInfo.setErrorInfo(errorInfo);
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						// Fills the ErrorInfo created by the most recent errorCode tag, so
						// errorCode is expected before errorName.
						errorInfo.setErrorName(xpp.nextText());
					} else if ("status".equalsIgnoreCase(xpp.getName())) {
						uploadInfo.setStatus(xpp.nextText());
					} else if ("objectId".equalsIgnoreCase(xpp.getName())) {
						uploadInfo.setObjectId(xpp.nextText());
					} else if ("filePath".equalsIgnoreCase(xpp.getName())) {
						uploadInfo.setFilePath(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if ("errorPage".equalsIgnoreCase(name)) {
						// Closing errorPage attaches the current errorInfo again. With no
						// errorCode seen, this sets it to null.
						uploadInfo.setErrorInfo(errorInfo);
					}
					break;
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, reported by getEventType before next() is
					// called. The bean therefore exists before any tag is read.
					uploadInfo = new UploadInfo();
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadInfo;
	}

}
