/*
 * Reads the outcome of a share operation from an XML string. Each element named root starts a new
 * ShareResultFromEpg. Its OperationStatus and ObjectId child texts are stored as strings without
 * parsing. The closing root tag appends the entry to list. At the document end, list goes into map
 * under "list". Use setData, parse, then getResult on the same instance, because the results are
 * held in fields.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGDataParser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShareResultParser extends EPGDataParser {
	// 要解析的标签名称
	private final String node = "root";
	private final String result = "OperationStatus";
	private final String serverid = "ObjectId";
	private ErrorInfo error;

	/**
	 * Gets "list" only after a complete walk. If the XML is malformed, parse stops in a catch and
	 * the map stays without it.
	 */
	Map<String, Object> map = new HashMap<String, Object>();

	/**
	 * Never cleared by parse. A normal reply with a single root element yields one entry, and
	 * reusing the instance appends more.
	 */
	private List<ShareResultFromEpg> list = new ArrayList<ShareResultFromEpg>();

	public void setData(String data) {
		this.data = data;
	}

	public Object getResult() {
		System.out.println("getResult come in");
		return error == null ? map : error;
	}

	@Override
	public void parse() {
		try {

			XmlPullParserFactory pullFactory;
			pullFactory = XmlPullParserFactory.newInstance();

			System.out.println("parse come in");

			Reader reader = new StringReader(data);
			pullFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = pullFactory.newPullParser();
			xmlPullParser.setInput(reader);

			// get initial eventType
			int eventType = xmlPullParser.getEventType();

			ShareResultFromEpg tComment = null;

			System.out.println("eventCode==" + eventType);

			System.out.println("XmlPullParser.END_DOCUMENT==" + XmlPullParser.END_DOCUMENT);// 1

			System.out.println("XmlPullParser.START_TAG==" + XmlPullParser.START_TAG);// 2

			// loop through all elements
			String str;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					str = xmlPullParser.getName();

					// Matching on "root" means the whole document usually forms one entry, with
					// the status and id found anywhere inside it.
					if (str.equals(node)) {
						tComment = new ShareResultFromEpg();// 创建实体对象
					} else if (str.equals(result)) {
						if (tComment != null) {
							// Both values are taken as raw text, so no numeric parsing can fail
							// here. An empty element yields an empty string.
							tComment.setOperationStatus(xmlPullParser.nextText());
						}
					} else if (str.equals(serverid)) {
						if (tComment != null) {
							tComment.setServerid(xmlPullParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:

					str = xmlPullParser.getName();

					// The entry is added at the closing root tag. If the document ends without
					// that tag, the parser throws and nothing is added.
					if (str.equals(node)) {

						if (tComment != null) {
							list.add(tComment);
						}

					}
					break;
				default:
					break;
				}
				// nextText leaves the parser on the child's END_TAG, and this next() passes it.
				// Only the root closing tag reaches the END_TAG branch.
				eventType = xmlPullParser.next();// 获取下一个事件类型
			}

			map.put("list", list);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
