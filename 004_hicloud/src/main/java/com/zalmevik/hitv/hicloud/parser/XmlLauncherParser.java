/*
 * Parses launcher XML replies into a category list, a content list or the details of a single
 * video, each in one pass over pull-parser events. Every method creates its result at the start of
 * the document with status "0" and signature flag "1". It collects an errorPage block into an
 * ErrorInfo, which is attached with status "1" when that block closes, and a signatureServer
 * element replaces the signature flag. Nested items are created when their start tags open and
 * added to their parent when their end tags close. Any exception discards the result and returns
 * null.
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

/**
 *<p><strong>Description：</strong>首页业务解析</p>
 */
public class XmlLauncherParser {

	/**
	 * 解析频道信息
	 */
	public static CategoryList parseCategoryList(String xmlStr) throws IOException {
		// Returns null for empty input. Categories are built on three levels: CategoryInfos holds
		// CategoryInfo entries, and each entry may hold a categoryPics list of categoryPic
		// entries.
		if(TextUtils.isEmpty(xmlStr)){
			return null;
		}
		CategoryList categoryList = null;
		CategoryInfo categoryInfo = null;
		ErrorInfo errorInfo = null;
		List<CategoryInfo> categoryInfos=null;
		CategoryPic categoryPic=null;
		List<CategoryPic> categoryPics=null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlStr));

			int eventCode = parser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so the list exists before any tag handler
					// runs. Status "0" stays unless an errorPage element closes.
					categoryList = new CategoryList();
					categoryList.setStatus("0");
					categoryList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					// The error tags form their own chain, checked before the content tags.
					// errorCode and errorName fill the ErrorInfo created by the preceding
					// errorPage start tag.
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorCode(parser.nextText());
					} else if ("errorName".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorName(parser.nextText());
					}
					// After nextText the parser sits on the end tag of the same element. That name
					// matches none of the content branches below, so no element is handled twice.
					if ("objectCount".equalsIgnoreCase(parser.getName())) {
						// A non-numeric count throws NumberFormatException; the catch then returns
						// null.
						categoryList.setCount(Integer.parseInt(parser.nextText()));
					} else if ("CPCode".equalsIgnoreCase(parser.getName())) {
						categoryList.setCpCode(parser.nextText());
					}else if("CategoryInfos".equalsIgnoreCase(parser.getName())){
						categoryInfos = new ArrayList<CategoryInfo>();
					}else if("CategoryInfo".equalsIgnoreCase(parser.getName())){
						categoryInfo=new CategoryInfo();
					}else if("displayOrder".equalsIgnoreCase(parser.getName())){
						// displayOrder, categoryId and PicSeq go through Integer.parseInt or
						// Long.parseLong. Text such as "12" becomes 12, while empty or non-numeric
						// text makes the whole method return null.
						categoryInfo.setDisplayOrder(Integer.parseInt(parser.nextText()));
					}else if("categoryId".equalsIgnoreCase(parser.getName())){
						categoryInfo.setCategoryId(Long.parseLong(parser.nextText()));
					}else if("categoryName".equalsIgnoreCase(parser.getName())){
						categoryInfo.setCategoryName(parser.nextText());
					}else if("categoryPics".equalsIgnoreCase(parser.getName())){
						categoryPics = new ArrayList<CategoryPic>();
					}else if("categoryPic".equalsIgnoreCase(parser.getName())){
						categoryPic=new CategoryPic();
					}else if("PicSeq".equalsIgnoreCase(parser.getName())){
						categoryPic.setPicSeq(Integer.parseInt(parser.nextText()));
					}else if("categoryPicUrl".equalsIgnoreCase(parser.getName())){
						categoryPic.setCategoryPicUrl(parser.nextText());
					}else if("signatureServer".equalsIgnoreCase(parser.getName())){
						categoryList.setSignatureVerified(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						// The status switches to "1" only when errorPage closes, so an error reply
						// carries both the ErrorInfo and status "1".
						categoryList.setErrorInfo(errorInfo);
						categoryList.setStatus("1");
					} else if("categoryPic".equalsIgnoreCase(parser.getName())){
						// A categoryPic joins the current categoryPics list at its end tag, and
						// that list is attached to the current CategoryInfo when categoryPics
						// closes. Example: two categoryPic elements give that category a two-item
						// list.
						categoryPics.add(categoryPic);
					}else if("categoryPics".equalsIgnoreCase(parser.getName())){
						categoryInfo.setCategoryPics(categoryPics);
					}else if("CategoryInfo".equalsIgnoreCase(parser.getName())){
						// A CategoryInfo joins the list when it closes. The list is set on the
						// result only when CategoryInfos closes, so a document without that
						// element leaves the category list unset.
						categoryInfos.add(categoryInfo);
					}else if("CategoryInfos".equalsIgnoreCase(parser.getName())){
						categoryList.setCategoryInfos(categoryInfos);
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				eventCode = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return categoryList;
	}

	/**
	 * 解析频道内容
	 */
	public static ContentList parseContentList(String xmlStr) throws IOException {
		// Returns null for empty input. Content entries go into one list created before parsing,
		// and that list is attached to the result only when a ContentInfos end tag is seen.
		if(TextUtils.isEmpty(xmlStr)){
			return null;
		}
		ContentList contentList = null;
		ContentInfo contentInfo = null;
		ErrorInfo errorInfo = null;
		List<ContentInfo> contentInfos= new ArrayList<ContentInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlStr));

			int eventCode = parser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					contentList = new ContentList();
					contentList.setStatus("0");
					contentList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorCode(parser.nextText());
					} else if ("errorName".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorName(parser.nextText());
					}
					if ("objectCount".equalsIgnoreCase(parser.getName())) {
						contentList.setCount(Integer.parseInt(parser.nextText()));
					} else if("ContentInfo".equalsIgnoreCase(parser.getName())){
						contentInfo = new ContentInfo();
					}else if("displayOrder".equalsIgnoreCase(parser.getName())){
						contentInfo.setDisplayOrder(Integer.parseInt(parser.nextText()));
					}else if("objectId".equalsIgnoreCase(parser.getName())){
						// The objectId text is parsed as a long and stored through setCategoryId,
						// and objectName through setCategoryName.
						contentInfo.setCategoryId(Long.parseLong(parser.nextText()));
					}else if("objectName".equalsIgnoreCase(parser.getName())){
						contentInfo.setCategoryName(parser.nextText());
					}else if("PicUrl".equalsIgnoreCase(parser.getName())){
						contentInfo.setPicUrl(parser.nextText());
					}else if("signatureServer".equalsIgnoreCase(parser.getName())){
						contentList.setSignatureVerified(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						contentList.setErrorInfo(errorInfo);
						contentList.setStatus("1");
					}else if("ContentInfo".equalsIgnoreCase(parser.getName())){
						// Each closed ContentInfo is appended to the shared list, so the entries
						// keep document order.
						contentInfos.add(contentInfo);
					}else if("ContentInfos".equalsIgnoreCase(parser.getName())){
						contentList.setContentInfos(contentInfos);
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				eventCode = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return contentList;
	}
	
	/**
	 * 解析视频信息
	 */
	public static VideoInfo parseVideoInfo(String xmlStr) throws IOException {
		// Returns null for empty input. The flat video fields are copied straight onto the single
		// VideoInfo, with objectId parsed as a long and Score kept as text.
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		VideoInfo videoInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlStr));

			int eventCode = parser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					videoInfo = new VideoInfo();
					videoInfo.setStatus("0");
					videoInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorCode(parser.nextText());
					} else if ("errorName".equalsIgnoreCase(parser.getName())) {
						errorInfo.setErrorName(parser.nextText());
					}
					
					if ("objectId".equalsIgnoreCase(parser.getName())) {
						videoInfo.setVideoId(Long.parseLong(parser.nextText()));
					} else if("objectName".equalsIgnoreCase(parser.getName())){
						videoInfo.setVideoName(parser.nextText());
					}else if("PicUrl".equalsIgnoreCase(parser.getName())){
						videoInfo.setVideoPicUrl(parser.nextText());
					}else if("objectDesc".equalsIgnoreCase(parser.getName())){
						videoInfo.setVideoDesc(parser.nextText());
					}else if("onLineUrl".equalsIgnoreCase(parser.getName())){
						videoInfo.setOnLineVideoUrl(parser.nextText());
					}else if("Score".equalsIgnoreCase(parser.getName())){
						videoInfo.setVideoScore(parser.nextText());
					}else if("signatureServer".equalsIgnoreCase(parser.getName())){
						videoInfo.setSignatureVerified(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// Only errorPage needs end-tag handling here, because the video has no nested
					// entries to collect.
					if ("errorPage".equalsIgnoreCase(parser.getName())) {
						videoInfo.setErrorInfo(errorInfo);
						videoInfo.setStatus("1");
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				eventCode = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return videoInfo;
	}
}
