/*
 * Parses an upload reply into an UploadInfo holding status, objectId, filePath and, for errors, an
 * ErrorInfo. The UploadInfo is created at START_DOCUMENT, before any tag is read. Input that gets
 * past parser setup therefore yields a non-null result even if parsing fails later.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.sns.UploadInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadXmlParser {

	

	public UploadInfo parseUploadInfo(String xml) throws IOException
	{
		if (TextUtils.isEmpty(xml))
		{
			return null;
		}
		
		UploadInfo uploadPageInfo = null;
		ErrorInfo errorInfo = null;
		XmlPullParserFactory factory = null;
		XmlPullParser parser = null;
		try
		{
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int e = parser.getEventType();
			while (e != XmlPullParser.END_DOCUMENT)
			{
				switch (e)
				{
				case XmlPullParser.START_DOCUMENT:
					uploadPageInfo = new UploadInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName()))
					{
						break;
					}
					else if ("errorCode".equalsIgnoreCase(parser.getName()))
					{
						// Each errorCode creates and attaches a new ErrorInfo, and errorName fills
						// the latest one, so errorCode must come first.
						errorInfo = new ErrorInfo();
						errorInfo.setErrorCode(parser.nextText());
						uploadPageInfo.setErrorInfo(errorInfo);
					}
					else if ("errorName".equalsIgnoreCase(parser.getName()))
					{
						errorInfo.setErrorName(parser.nextText());
					}
					else if ("status".equalsIgnoreCase(parser.getName()))
					{
						uploadPageInfo.setStatus(parser.nextText());
					}
					else if ("objectId".equalsIgnoreCase(parser.getName()))
					{
						uploadPageInfo.setObjectId(parser.nextText());
					}
					else if ("filePath".equalsIgnoreCase(parser.getName()))
					{
						uploadPageInfo.setFilePath(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName()))
					{
						// Re-attaches the current ErrorInfo when errorPage closes. If several
						// errorCode tags appeared, this is the last one created.
						uploadPageInfo.setErrorInfo(errorInfo);
					}
				}
				// The switch has no default, so every other event falls through to here and is
				// skipped.
				e = parser.next();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return uploadPageInfo;
	}
}
