/*
 * Parses the XML reply to an upload into an UploadInfo carrying status, object id, file path and
 * any error. A single method walks the pull-parser events. Unlike the response parsers, it creates
 * the result at the start-document event, so once the first event is read the return value is
 * non-null. Element text is stored as read, without cleaning.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.sns.UploadInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadResponseParser {

	/**
	 * 用于解析上传之后的返回信息
	 * @param content 返回内容
	 * @return 上传返回对应信息
	 * @throws IOException
	 */
	public UploadInfo parseUploadInfo(String content)
			throws IOException {
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		UploadInfo result = null;
		ErrorInfo errorInfo = null;

		try {
			// 获得PULL解析器工厂
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// 获得PULL解析器对象
			XmlPullParser parser = factory.newPullParser();
			// 设置待解析的内容
			parser.setInput(new StringReader(content));
			// 获得PULL解析器当前的解析事件
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					result = new UploadInfo();
					break;

				case XmlPullParser.START_TAG:
					// An errorPage start tag does nothing; its end tag, handled below, reattaches
					// the current ErrorInfo.
					if ("errorPage".equalsIgnoreCase(parser.getName())) {

					} else if ("errorCode".equalsIgnoreCase(parser.getName())) {
						// Each errorCode creates a new ErrorInfo and attaches it at once, so a
						// later errorCode replaces an earlier one, and errorName writes into the
						// latest one.
						errorInfo = new ErrorInfo();
						errorInfo.setErrorCode(parser.nextText());
						result.setErrorInfo(errorInfo);
						break;
					} else if ("errorName".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorName(parser.nextText());
						break;
					} else if ("status".equalsIgnoreCase(parser.getName())) {
						result.setStatus(parser.nextText());
						break;
					} else if ("objectId".equalsIgnoreCase(parser.getName())) {
						result.setObjectId(parser.nextText());
						break;
					} else if ("filePath".equalsIgnoreCase(parser.getName())) {
						result.setFilePath(parser.nextText());
						break;
					}
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						result.setErrorInfo(errorInfo);
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Any exception is printed and the UploadInfo built so far is returned.
			e.printStackTrace();
		}
		return result;
	}
}
