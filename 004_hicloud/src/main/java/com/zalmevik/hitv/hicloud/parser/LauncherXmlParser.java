/*
 * Three XML pull parsers turn launcher replies into beans: a category list with nested pictures, a
 * content list, and the details of a single video. Each one creates its result on START_DOCUMENT
 * with status "0" and signature flag "1". It then fills fields from the text of known start tags
 * and uses end tags to hand finished children to their parent list. An errorPage element switches
 * the status to "1" and attaches the ErrorInfo built from its errorCode and errorName children. A
 * signatureServer tag overwrites the signature flag. Empty input, or any exception while parsing,
 * yields null.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryPic;
import com.zalmevik.hitv.hicloud.bean.launcher.ContentInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.ContentList;
import com.zalmevik.hitv.hicloud.bean.launcher.VideoInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class LauncherXmlParser {
	/**
	 * 解析栏目列表xml数据
	 */
	public static CategoryList parseCategoryList(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		CategoryList categoryList = null;
		// The current category, picture and their lists live across loop iterations. A start tag
		// creates one, the text tags inside fill the latest one, and the matching end tag hands it
		// to its parent.
		CategoryInfo categoryInfo = null;
		ErrorInfo errorInfo = null;
		List<CategoryInfo> list = null;
		CategoryPic categoryPic = null;
		List<CategoryPic> picList = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			// Any exception inside the loop is caught below, so a bad reply gives back null
			// rather than throwing.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// The parser reports START_DOCUMENT before any tag, so this runs once and
						// categoryList exists before any tag handler uses it.
						categoryList = new CategoryList();
						categoryList.setStatus("0");// 0成功 1失败
						categoryList.setSignatureVerified("1");// 0验证失败 1验证成功
						break;
					case XmlPullParser.START_TAG:
						// This error chain and the field chain below are separate if statements,
						// so each start tag is tested against both. No name appears in both
						// chains, so at most one branch runs.
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo = new ErrorInfo();
						} else if ("errorCode".equalsIgnoreCase(xmlPullParser.getName())) {
							// errorInfo is created only by an errorPage start tag, so errorCode
							// and errorName outside an errorPage throw here and the method returns
							// null.
							errorInfo.setErrorCode(xmlPullParser.nextText());
						} else if ("errorName".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo.setErrorName(xmlPullParser.nextText());
						}
						if ("objectCount".equalsIgnoreCase(xmlPullParser.getName())) {
							// A non-numeric objectCount throws NumberFormatException, which stops
							// parsing; the catch then returns null.
							categoryList.setCount(Integer.parseInt(xmlPullParser.nextText()));
						} else if ("CPCode".equalsIgnoreCase(xmlPullParser.getName())) {
							categoryList.setCpCode(xmlPullParser.nextText());
						} else if ("CategoryInfos".equalsIgnoreCase(xmlPullParser.getName())) {
							// A new list is made for each CategoryInfos element. It reaches
							// categoryList only at the matching end tag.
							list = new ArrayList<CategoryInfo>();
						} else if ("CategoryInfo".equalsIgnoreCase(xmlPullParser.getName())) {
							// Each CategoryInfo start replaces the current item. The displayOrder,
							// categoryId, categoryName and categoryPics tags that follow fill this
							// item until the next CategoryInfo start.
							categoryInfo = new CategoryInfo();
						} else if ("displayOrder".equalsIgnoreCase(xmlPullParser.getName())) {
							categoryInfo.setDisplayOrder(Integer.parseInt(xmlPullParser.nextText()));
						} else if ("categoryId".equalsIgnoreCase(xmlPullParser.getName())) {
							// categoryId is parsed as a long, so an id such as 3000000000, above
							// Integer.MAX_VALUE, still fits, while displayOrder is limited to int
							// range.
							categoryInfo.setCategoryId(Long.parseLong(xmlPullParser.nextText()));
						} else if ("categoryName".equalsIgnoreCase(xmlPullParser.getName())) {
							categoryInfo.setCategoryName(xmlPullParser.nextText());
						} else if ("categoryPics".equalsIgnoreCase(xmlPullParser.getName())) {
							// picList is recreated per categoryPics element, so each category
							// receives only the pictures listed inside its own element.
							picList = new ArrayList<CategoryPic>();
						}else if("categoryPic".equalsIgnoreCase(xmlPullParser.getName())){
							categoryPic= new CategoryPic();
						}else if("PicSeq".equalsIgnoreCase(xmlPullParser.getName())){
							categoryPic.setPicSeq(Integer.parseInt(xmlPullParser.nextText()));
						}else if("categoryPicUrl".equalsIgnoreCase(xmlPullParser.getName())){
							categoryPic.setCategoryPicUrl(xmlPullParser.nextText());
						}
						else if ("signatureServer".equalsIgnoreCase(xmlPullParser.getName())) {
							// The server's text replaces the default "1" as given; it is not
							// compared with "0" or "1" here.
							categoryList.setSignatureVerified(xmlPullParser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// At the errorPage end tag the collected ErrorInfo is attached and the
						// status becomes "1". Fields parsed before or after the error block stay
						// on the result.
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							categoryList.setErrorInfo(errorInfo);
							categoryList.setStatus("1");
						}else if("categoryPic".equalsIgnoreCase(xmlPullParser.getName())){
							// End tags complete the nesting bottom-up: categoryPic into picList,
							// picList into its category, the category into list, and list into
							// categoryList. For example, two categoryPic ends followed by a
							// categoryPics end give the current category a two-element picture
							// list.
							picList.add(categoryPic);
						}else if("categoryPics".equalsIgnoreCase(xmlPullParser.getName())){
							categoryInfo.setCategoryPics(picList);
						}else if ("CategoryInfo".equalsIgnoreCase(xmlPullParser.getName())) {
							list.add(categoryInfo);
						} else if ("CategoryInfos".equalsIgnoreCase(xmlPullParser.getName())) {
							categoryList.setCategoryInfos(list);
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// A reply without CategoryInfos still returns a list object with status and count, but its
		// categoryInfos are never set.
		return categoryList;
	}
	
	/**
	 * 解析内容列表xml数据
	 */
	public static ContentList parseContentList(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		ContentList ContentList = null;
		ContentInfo contentInfo = null;
		ErrorInfo errorInfo = null;
		// The list exists from the start and ContentInfos has no start-tag handler, so every
		// ContentInfo end adds to this single list.
		List<ContentInfo> list = new ArrayList<ContentInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT is the first event, so the result and its defaults are in
						// place before any tag is read.
						ContentList = new ContentList();
						ContentList.setStatus("0");// 0成功 1失败
						ContentList.setSignatureVerified("1");// 0验证失败 1验证成功
						break;
					case XmlPullParser.START_TAG:
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo = new ErrorInfo();
						} else if ("errorCode".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo.setErrorCode(xmlPullParser.nextText());
						} else if ("errorName".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo.setErrorName(xmlPullParser.nextText());
						}
						if ("objectCount".equalsIgnoreCase(xmlPullParser.getName())) {
							ContentList.setCount(Integer.parseInt(xmlPullParser.nextText()));
						} else if ("ContentInfo".equalsIgnoreCase(xmlPullParser.getName())) {
							contentInfo = new ContentInfo();
						} else if ("displayOrder".equalsIgnoreCase(xmlPullParser.getName())) {
							contentInfo.setDisplayOrder(Integer.parseInt(xmlPullParser.nextText()));
						} else if ("objectId".equalsIgnoreCase(xmlPullParser.getName())) {
							// objectId and objectName are stored in the item's category id and
							// category name fields.
							contentInfo.setCategoryId(Long.parseLong(xmlPullParser.nextText()));
						} else if ("objectName".equalsIgnoreCase(xmlPullParser.getName())) {
							contentInfo.setCategoryName(xmlPullParser.nextText());
						} else if ("PicUrl".equalsIgnoreCase(xmlPullParser.getName())) {
							contentInfo.setPicUrl(xmlPullParser.nextText());
						} else if ("signatureServer".equalsIgnoreCase(xmlPullParser.getName())) {
							ContentList.setSignatureVerified(xmlPullParser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							ContentList.setErrorInfo(errorInfo);
							ContentList.setStatus("1");
						}else if ("ContentInfo".equalsIgnoreCase(xmlPullParser.getName())) {
							// Each ContentInfo end tag appends the item just filled; its
							// displayOrder, objectId, objectName and PicUrl must appear inside it.
							list.add(contentInfo);
						} else if ("ContentInfos".equalsIgnoreCase(xmlPullParser.getName())) {
							// The list is attached only at a ContentInfos end tag. Without that
							// element the parsed items are dropped and contentInfos stays unset.
							ContentList.setContentInfos(list);
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// status stays "0" unless an errorPage element was seen. In that case status is "1", and
		// the count and items parsed elsewhere remain.
		return ContentList;
	}
	/**
	 * 解析影片信息xml数据
	 */
	public static VideoInfo parseVideoInfo(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		// A video reply is flat, so a single bean is filled directly, with no list or current-item
		// tracking.
		VideoInfo video = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// The bean is made on the first event, so every field tag below can write
						// to it.
						video = new VideoInfo();
						video.setStatus("0");// 0成功 1失败
						video.setSignatureVerified("1");// 0验证失败 1验证成功
						break;
					case XmlPullParser.START_TAG:
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo = new ErrorInfo();
						} else if ("errorCode".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo.setErrorCode(xmlPullParser.nextText());
						} else if ("errorName".equalsIgnoreCase(xmlPullParser.getName())) {
							errorInfo.setErrorName(xmlPullParser.nextText());
						}
						if("objectId".equalsIgnoreCase(xmlPullParser.getName())){
							// A non-numeric objectId throws and stops parsing; the catch then
							// returns null.
							video.setVideoId(Long.parseLong(xmlPullParser.nextText()));
						}else if("objectName".equalsIgnoreCase(xmlPullParser.getName())){
							video.setVideoName(xmlPullParser.nextText());
						}else if("PicUrl".equalsIgnoreCase(xmlPullParser.getName())){
							video.setVideoPicUrl(xmlPullParser.nextText());
						}else if("objectDesc".equalsIgnoreCase(xmlPullParser.getName())){
							video.setVideoDesc(xmlPullParser.nextText());
						}else if("onLineUrl".equalsIgnoreCase(xmlPullParser.getName())){
							video.setOnLineVideoUrl(xmlPullParser.nextText());
						}else if("Score".equalsIgnoreCase(xmlPullParser.getName())){
							// Score is kept as text, not parsed as a number, so a value like "8.5"
							// passes through unchanged.
							video.setVideoScore(xmlPullParser.nextText());
						} else if ("signatureServer".equalsIgnoreCase(xmlPullParser.getName())) {
							video.setSignatureVerified(xmlPullParser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// Only errorPage needs an end-tag action, because a video has no child
						// list to close.
						if ("errorPage".equalsIgnoreCase(xmlPullParser.getName())) {
							video.setErrorInfo(errorInfo);
							video.setStatus("1");
						} 
						break;
				}
				eventType = xmlPullParser.next();
			}
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return video;
	}
}
