/*
 * Turns XML response strings from the cloud service into result beans such as profiles, profile
 * pictures, blog lists, comment lists and status or result codes, using one pull-parser loop per
 * method. Each static method builds its own namespace-aware XmlPullParser over the string and
 * creates the result object on START_DOCUMENT with status "0" and signature flag "1". It fills
 * fields from element text on START_TAG and attaches nested objects and lists on END_TAG. An
 * errorPage element is gathered into an ErrorInfo, which is attached with status "1" when
 * errorPage closes. The methods share no state, and any exception is printed so that the partly
 * filled object is returned.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.sns.AppBlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogExternInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.sns.BlogMetaInfo;
import com.zalmevik.hitv.hicloud.bean.sns.CommentInfo;
import com.zalmevik.hitv.hicloud.bean.sns.CommentList;
import com.zalmevik.hitv.hicloud.bean.sns.DelBlogCommentResult;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentInfo;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentList;
import com.zalmevik.hitv.hicloud.bean.sns.ForwardBlogResult;
import com.zalmevik.hitv.hicloud.bean.sns.MediaInfo;
import com.zalmevik.hitv.hicloud.bean.sns.PictureInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileList;
import com.zalmevik.hitv.hicloud.bean.sns.ProfilePicture;
import com.zalmevik.hitv.hicloud.bean.sns.ShareResultInfo;
import com.zalmevik.hitv.hicloud.bean.sns.SpecifiedBlogCount;
import com.zalmevik.hitv.hicloud.bean.sns.VideoBlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.WebPageBlogInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static parse methods and no fields, so every call is independent and needs no
 * instance or set-up order.
 */
public class ResponseParser3 {
	/**
	 * Returns null for a null or empty string; otherwise returns a ProfileInfo holding profileId,
	 * nickName, picUrl and the signature flag, or an ErrorInfo with status "1" when the response
	 * is an errorPage.
	 */
	public static ProfileInfo parseProfileInfo(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		ProfileInfo profileInfo = null;
		ErrorInfo errorInfo = null;
		// The parser is set up the same way in every method: a new factory and parser per call,
		// reading the whole response from a StringReader.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			// A freshly set input reports START_DOCUMENT first, so the first loop pass always
			// creates the result object before any tag handler touches it.
			int eventType = xpp.getEventType();
			
			// Each pass handles the current event and advances with next() at the bottom; the loop
			// ends at END_DOCUMENT, which is never itself handled.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// Defaults: status "0" means no error, and signature flag "1" stays unless a
					// signatureServer element replaces it.
					profileInfo = new ProfileInfo();
					profileInfo.setStatus("0");
					profileInfo.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					// errorCode and errorName write into the ErrorInfo made at the errorPage start
					// tag, so these tags are expected inside errorPage; met earlier, errorInfo is
					// null and the outer catch ends the parse.
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						// nextText() reads the element's text and leaves the parser on its
						// END_TAG, which the next() at the bottom of the loop then skips past.
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					}
					
					// This chain is separate from the error chain, so both are checked for every
					// start tag; since the names differ, at most one branch in total fires.
					if ("profileId".equalsIgnoreCase(xpp.getName())) {
						profileInfo.setProfileId(xpp.nextText());
					} else if ("nickName".equalsIgnoreCase(xpp.getName())) {
						profileInfo.setNickName(xpp.nextText());
					} else if ("picUrl".equalsIgnoreCase(xpp.getName())) {
						profileInfo.setPicUrl(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						// The server's signatureServer text replaces the default "1" set at
						// document start; with no such element the flag stays "1".
						profileInfo.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						// Status becomes "1" only when errorPage closes; if the document stops
						// before that close tag, status stays "0" even though errorInfo was partly
						// read.
						profileInfo.setErrorInfo(errorInfo);
						profileInfo.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profileInfo;
	}
	
	/**
	 * Returns null for empty input, otherwise a ProfileList whose profile pictures each carry
	 * their own list of PictureInfo entries, following the nesting the end-tag handlers expect:
	 * profilePics, profilePic, picInfos, picInfo.
	 */
	public static ProfileList parseProfileList(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		ProfileList profileList = null;
		ErrorInfo errorInfo = null;
		ProfilePicture profilePicture = null;
		// Created up front and handed to the ProfileList only when profilePics closes; without
		// that element the list is never attached, even if profilePic entries were collected.
		List<ProfilePicture> profilePictures = new ArrayList<ProfilePicture>();
		PictureInfo pictureInfo = null;
		List<PictureInfo> pictureInfos = null;
		// true while inside a picInfo element, so picSeq/picUrl go to the picture info
		boolean inPictureInfo = false;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					profileList = new ProfileList();
					profileList.setStatus("0");
					profileList.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					if ("profilePicCount".equalsIgnoreCase(xpp.getName())) {
						try {
							// Each numeric field has its own try so a bad number skips just that
							// field; for example text "abc" throws NumberFormatException, is
							// printed, and the count keeps its default while parsing goes on.
							// nextText() has already consumed the text, so the parser position is
							// unaffected.
							profileList.setProfilePicCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("profilePic".equalsIgnoreCase(xpp.getName())) {
						// A new ProfilePicture per profilePic start keeps entries apart; the
						// fields that follow write into this latest object.
						profilePicture = new ProfilePicture();
					} else if ("profilePicId".equalsIgnoreCase(xpp.getName())) {
						try {
							profilePicture.setProfilePicId(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("profileSeq".equalsIgnoreCase(xpp.getName())) {
						try {
							profilePicture.setProfileSeq(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("picInfos".equalsIgnoreCase(xpp.getName())) {
						// A fresh list per picInfos element, so each profile picture gets only its
						// own picture infos rather than a list shared with earlier pictures.
						pictureInfos = new ArrayList<PictureInfo>();
					} else if ("picUrl".equalsIgnoreCase(xpp.getName()) && !inPictureInfo) {
						profilePicture.setPicUrl(xpp.nextText());
					} else if ("picSeq".equalsIgnoreCase(xpp.getName()) && !inPictureInfo) {
						profilePicture.setPicSeq(xpp.nextText());
					} else if ("profileName".equalsIgnoreCase(xpp.getName())) {
						profilePicture.setProfileName(xpp.nextText());
					} else if ("defaultFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							profilePicture.setDefaultFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("picInfo".equalsIgnoreCase(xpp.getName())) {
						// Setting the flag here reroutes the following picSeq and picUrl into this
						// PictureInfo until the matching end tag clears it.
						pictureInfo = new PictureInfo();
						inPictureInfo = true;
					} else if ("picSeq".equalsIgnoreCase(xpp.getName())) {
						// Reached only while inPictureInfo is true, because the earlier guarded
						// branch catches picSeq otherwise.
						pictureInfo.setPicSeq(xpp.nextText());
					} else if ("picUrl".equalsIgnoreCase(xpp.getName())) {
						pictureInfo.setPicUrl(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						profileList.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						profileList.setErrorInfo(errorInfo);
						profileList.setStatus("1");
					} else if ("picInfo".equalsIgnoreCase(xpp.getName())) {
						// Clearing the flag after adding means any later picUrl or picSeq at
						// profilePic level again updates the ProfilePicture.
						pictureInfos.add(pictureInfo);
						inPictureInfo = false;
					} else if ("picInfos".equalsIgnoreCase(xpp.getName())) {
						// The completed list is attached when picInfos closes; a profilePic
						// without picInfos leaves its picture infos unset.
						profilePicture.setPictureInfos(pictureInfos);
					} else if ("profilePic".equalsIgnoreCase(xpp.getName())) {
						// Added once per profilePic close; because profilePicture is replaced at
						// the next start tag, later fields never modify a picture already in the
						// list.
						profilePictures.add(profilePicture);
					} else if ("profilePics".equalsIgnoreCase(xpp.getName())) {
						profileList.setProfilePictures(profilePictures);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profileList;
	}
	
	/**
	 * Returns null for empty input, otherwise an UpdateInfo whose status comes from a status
	 * element, whose id comes from favId, and which carries error details when an errorPage is
	 * present.
	 */
	public static UpdateInfo parseUpdateInfo(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		UpdateInfo updateInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					updateInfo = new UpdateInfo();
					updateInfo.setStatus("0");
					updateInfo.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					// The status text overwrites the "0" default directly; the last write wins, so
					// a status element read after errorPage closes would replace the "1" set
					// there.
					if ("status".equalsIgnoreCase(xpp.getName())) {
						updateInfo.setStatus(xpp.nextText());
					} else if ("favId".equalsIgnoreCase(xpp.getName())) {
						// The favId element is stored through setId.
						updateInfo.setId(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						updateInfo.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						updateInfo.setErrorInfo(errorInfo);
						updateInfo.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateInfo;
	}
	
	/**
	 * Returns null for empty input, otherwise a SpecifiedBlogCount with the integer count and the
	 * sinceId text, plus error details if present.
	 */
	public static SpecifiedBlogCount parseSpecifiedBlogCount(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		SpecifiedBlogCount specifiedBlogCount = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					specifiedBlogCount = new SpecifiedBlogCount();
					specifiedBlogCount.setStatus("0");
					specifiedBlogCount.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					// A non-numeric count is printed and skipped, leaving the count at whatever
					// the bean starts with, while sinceId and the rest are still read.
					if ("count".equalsIgnoreCase(xpp.getName())) {
						try {
							specifiedBlogCount.setCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("sinceId".equalsIgnoreCase(xpp.getName())) {
						specifiedBlogCount.setSinceId(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						specifiedBlogCount.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						specifiedBlogCount.setErrorInfo(errorInfo);
						specifiedBlogCount.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return specifiedBlogCount;
	}
	
	/**
	 * Returns null for empty input, otherwise a BlogList of BlogInfo entries, each of which may
	 * carry meta info, extern info, a media list and video, app or web-page details, attached as
	 * their elements close.
	 */
	public static BlogList parseBlogList(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		BlogList blogList = null;
		ErrorInfo errorInfo = null;
		BlogInfo blogInfo = null;
		BlogMetaInfo blogMetaInfo = null;
		BlogExternInfo blogExternInfo = null;
		MediaInfo mediaInfo = null;
		VideoBlogInfo videoBlogInfo = null;
		AppBlogInfo appBlogInfo = null;
		WebPageBlogInfo webPageBlogInfo = null;
		List<MediaInfo> mediaInfos = null;
		// Blog entries build up here and reach the BlogList only when blogInfos closes; blogCount
		// is stored separately and is not checked against the number of entries.
		List<BlogInfo> blogInfos = new ArrayList<BlogInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					blogList = new BlogList();
					blogList.setStatus("0");
					blogList.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					// blogCount is parsed as an int; bad text is printed and skipped without
					// stopping the parse.
					if ("blogCount".equalsIgnoreCase(xpp.getName())) {
						try {
							blogList.setBlogCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("blogInfo".equalsIgnoreCase(xpp.getName())) {
						// A new BlogInfo per blogInfo start; the sub-object variables keep their
						// earlier values, but each is attached only at its own end tag, so a blog
						// without, say, videoBlogInfo does not inherit the previous blog's video
						// details.
						blogInfo = new BlogInfo();
					} else if ("blogMetaInfo".equalsIgnoreCase(xpp.getName())) {
						// The meta fields below write into this object, so they are expected
						// inside blogMetaInfo; a field met before any blogMetaInfo would hit a
						// null reference and end the parse through the outer catch.
						blogMetaInfo = new BlogMetaInfo();
					} else if ("objectId".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setObjectId(xpp.nextText());
					} else if ("blogIndex".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogIndex(xpp.nextText());
					} else if ("blogContent".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogContent(xpp.nextText());
					} else if ("blogTitle".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogTitle(xpp.nextText());
					} else if ("blogType".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogType(xpp.nextText());
					} else if ("blogDesc".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogDesc(xpp.nextText());
					} else if ("blogCreatTime".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogCreateTime(xpp.nextText());
					} else if ("blogCreater".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogCreater(xpp.nextText());
					} else if ("blogCreaterUrl".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogCreaterUrl(xpp.nextText());
					} else if ("blogPicUrl".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogPicUrl(xpp.nextText());
					} else if ("ownFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							blogMetaInfo.setOwnFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("viewTimes".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setViewTimes(xpp.nextText());
					} else if ("commentTimes".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setCommentTimes(xpp.nextText());
					} else if ("blogExternInfo".equalsIgnoreCase(xpp.getName())) {
						blogExternInfo = new BlogExternInfo();
					} else if ("collectionFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							blogExternInfo.setCollectionFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("comeFrom".equalsIgnoreCase(xpp.getName())) {
						blogExternInfo.setComeFrom(xpp.nextText());
					} else if ("mediaInfos".equalsIgnoreCase(xpp.getName())) {
						// A fresh media list per mediaInfos element, so media entries never carry
						// over between blogs.
						mediaInfos = new ArrayList<MediaInfo>();
					} else if ("mediaInfo".equalsIgnoreCase(xpp.getName())) {
						// Each mediaInfo start makes a new object, and the end handler adds it to
						// the current list, giving one list entry per mediaInfo element.
						mediaInfo = new MediaInfo();
					} else if ("mediaId".equalsIgnoreCase(xpp.getName())) {
						mediaInfo.setMediaId(xpp.nextText());
					} else if ("mediaUrl".equalsIgnoreCase(xpp.getName())) {
						mediaInfo.setMediaUrl(xpp.nextText());
					} else if ("mediaType".equalsIgnoreCase(xpp.getName())) {
						try {
							mediaInfo.setMediaType(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("videoBlogInfo".equalsIgnoreCase(xpp.getName())) {
						// The video, app and web-page objects follow the same pattern: created on
						// their start tag, filled by their child tags, and attached to the current
						// blog on their end tag.
						videoBlogInfo = new VideoBlogInfo();
					} else if ("thirdPartyVideoType".equalsIgnoreCase(xpp.getName())) {
						try {
							videoBlogInfo.setThirdPartyVideoType(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("thirdVideoExtvalue".equalsIgnoreCase(xpp.getName())) {
						videoBlogInfo.setThirdVideoExtvalue(xpp.nextText());
					} else if ("videoName".equalsIgnoreCase(xpp.getName())) {
						videoBlogInfo.setVideoName(xpp.nextText());
					} else if ("appBlogInfo".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo = new AppBlogInfo();
					} else if ("appFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							appBlogInfo.setAppFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("appName".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppName(xpp.nextText());
					} else if ("appUrl".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppUrl(xpp.nextText());
					} else if ("appId".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppId(xpp.nextText());
					} else if ("webPageBlogInfo".equalsIgnoreCase(xpp.getName())) {
						webPageBlogInfo = new WebPageBlogInfo();
					} else if ("webUrl".equalsIgnoreCase(xpp.getName())) {
						webPageBlogInfo.setWebUrl(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						// signatureServer can appear anywhere in the document and always updates
						// the list-level flag, not an individual blog.
						blogList.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						blogList.setErrorInfo(errorInfo);
						blogList.setStatus("1");
					} else if ("blogMetaInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setBlogMetaInfo(blogMetaInfo);
					} else if ("blogExternInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setBlogExternInfo(blogExternInfo);
					} else if ("mediaInfo".equalsIgnoreCase(xpp.getName())) {
						// mediaInfos must have opened first, because the add uses the list created
						// at that start tag.
						mediaInfos.add(mediaInfo);
					} else if ("mediaInfos".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setMediaInfos(mediaInfos);
					} else if ("videoBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setVideoBlogInfo(videoBlogInfo);
					} else if ("appBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setAppBlogInfo(appBlogInfo);
					} else if ("webPageBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setWebPageBlogInfo(webPageBlogInfo);
					} else if ("blogInfo".equalsIgnoreCase(xpp.getName())) {
						// The blog is added to the list only when blogInfo closes, after all its
						// sub-objects have been attached by the branches above.
						blogInfos.add(blogInfo);
					} else if ("blogInfos".equalsIgnoreCase(xpp.getName())) {
						blogList.setBlogInfos(blogInfos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogList;
	}

	/**
	 * Returns null for empty input, otherwise a StatusInfo whose status is the status element's
	 * text, defaulting to "0", or "1" once an errorPage closes.
	 */
	public static StatusInfo parseStatusInfo(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		StatusInfo statusInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					statusInfo = new StatusInfo();
					statusInfo.setStatus("0");
					statusInfo.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					// The text is stored as is, with no numeric check, so any value the server
					// sends becomes the status string.
					if ("status".equalsIgnoreCase(xpp.getName())) {
						statusInfo.setStatus(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						statusInfo.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						statusInfo.setErrorInfo(errorInfo);
						statusInfo.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}
	
	/**
	 * Returns null for empty input, otherwise a ShareResultInfo with the integer result from the
	 * status element, the blog id from objectId, and error details if present.
	 */
	public static ShareResultInfo parseShareResultInfo(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		ShareResultInfo shareResultInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					shareResultInfo = new ShareResultInfo();
					shareResultInfo.setStatus("0");
					shareResultInfo.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					// the share result is delivered in the "status" element
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// Unlike the status parsers above, the status element here fills the
							// integer result and leaves the bean's status string at "0" unless an
							// errorPage closes; non-numeric text is printed and skipped.
							shareResultInfo.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("objectId".equalsIgnoreCase(xpp.getName())) {
						// objectId is stored as the blog id of the shared item.
						shareResultInfo.setBlogId(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						shareResultInfo.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						shareResultInfo.setErrorInfo(errorInfo);
						shareResultInfo.setStatus("1");
					} 
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareResultInfo;
	}
	
	/**
	 * Returns null for empty input, otherwise a ForwardBlogResult whose integer result comes from
	 * the status element, with the status string used only to flag errors.
	 */
	public static ForwardBlogResult parseForwardBlogResult(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		ForwardBlogResult forwardBlogResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					forwardBlogResult = new ForwardBlogResult();
					forwardBlogResult.setStatus("0");
					forwardBlogResult.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// For example status text "1" sets result 1, while status text "x"
							// throws, is printed, and leaves result unset without ending the
							// parse.
							forwardBlogResult.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						forwardBlogResult.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						forwardBlogResult.setErrorInfo(errorInfo);
						forwardBlogResult.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return forwardBlogResult;
	}
	
	/**
	 * Returns null for empty input, otherwise a DelBlogCommentResult built the same way as the
	 * forward result: status element to integer result, errorPage to ErrorInfo and status "1".
	 */
	public static DelBlogCommentResult parseDelBlogCommentResult(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		DelBlogCommentResult delBlogCommentResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					delBlogCommentResult = new DelBlogCommentResult();
					delBlogCommentResult.setStatus("0");
					delBlogCommentResult.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// The parse failure is caught here so that a following signatureServer
							// element is still read.
							delBlogCommentResult.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						delBlogCommentResult.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						delBlogCommentResult.setErrorInfo(errorInfo);
						delBlogCommentResult.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delBlogCommentResult;
	}
	
	/**
	 * Returns null for empty input, otherwise a CommentList of CommentInfo entries, one per
	 * commentDefault element, attached when commentDefaults closes.
	 */
	public static CommentList parseCommentList(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		CommentList commentList = null;
		CommentInfo commentInfo = null;
		ErrorInfo errorInfo = null;
		List<CommentInfo> commentInfos = new ArrayList<CommentInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					commentList = new CommentList();
					commentList.setStatus("0");
					commentList.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					if ("commentDefault".equalsIgnoreCase(xpp.getName())) {
						// Each commentDefault start makes a new CommentInfo; the content,
						// commentSeq and commentType tags then fill it, so they are expected
						// inside commentDefault.
						commentInfo = new CommentInfo();
					} else if ("content".equalsIgnoreCase(xpp.getName())) {
						commentInfo.setContent(xpp.nextText());
					} else if ("commentSeq".equalsIgnoreCase(xpp.getName())) {
						try {
							// commentSeq is stored as the comment's integer order; bad text is
							// printed and the order keeps its default.
							commentInfo.setOrder(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("commentType".equalsIgnoreCase(xpp.getName())) {
						commentInfo.setType(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						commentList.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						commentList.setErrorInfo(errorInfo);
						commentList.setStatus("1");
					} else if ("commentDefault".equalsIgnoreCase(xpp.getName())) {
						// Adding on the close tag means each comment is in the list once, with
						// every field already read.
						commentInfos.add(commentInfo);
					} else if ("commentDefaults".equalsIgnoreCase(xpp.getName())) {
						// Without a commentDefaults close tag the collected comments are never
						// attached to the result.
						commentList.setCommentList(commentInfos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentList;
	}
	
	/**
	 * Returns null for empty input, otherwise a DesignCommentList with the comment count text and
	 * one DesignCommentInfo per commentShow element, attached when commentShows closes.
	 */
	public static DesignCommentList parseDesignCommentList(String responseXml) throws IOException {
		if (TextUtils.isEmpty(responseXml)) {
			return null;
		}
		DesignCommentList designCommentList = null;
		DesignCommentInfo designCommentInfo = null;
		ErrorInfo errorInfo = null;
		List<DesignCommentInfo> designCommentInfos = new ArrayList<DesignCommentInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseXml));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					designCommentList = new DesignCommentList();
					designCommentList.setStatus("0");
					designCommentList.setSignatureVerified("1");
					break;

				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						errorInfo.setErrorName(xpp.nextText());
					} 
					
					if ("commentsCount".equalsIgnoreCase(xpp.getName())) {
						// The count is kept as text, with no numeric parse, so it cannot fail
						// here.
						designCommentList.setCommentCnt(xpp.nextText());
					} else if ("commentShow".equalsIgnoreCase(xpp.getName())) {
						// Each commentShow start makes a new DesignCommentInfo; the id, content,
						// user, date, resource and commentByme tags below fill it.
						designCommentInfo = new DesignCommentInfo();
					} else if ("commentId".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setCommentId(xpp.nextText());
					} else if ("content".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setContent(xpp.nextText());
					} else if ("userName".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setUserName(xpp.nextText());
					} else if ("userProfilePic".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setUserProfilePic(xpp.nextText());
					} else if ("creatDate".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setCreateTime(xpp.nextText());
					} else if ("commentResource".equalsIgnoreCase(xpp.getName())) {
						designCommentInfo.setCommentResource(xpp.nextText());
					} else if ("commentByme".equalsIgnoreCase(xpp.getName())) {
						try {
							// commentByme is the only integer field in this response; bad text is
							// printed and the field is left unset.
							designCommentInfo.setCommentByme(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						designCommentList.setSignatureVerified(xpp.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						designCommentList.setErrorInfo(errorInfo);
						designCommentList.setStatus("1");
					} else if ("commentShow".equalsIgnoreCase(xpp.getName())) {
						// The comment is added only when commentShow closes, after all its child
						// tags have been read.
						designCommentInfos.add(designCommentInfo);
					} else if ("commentShows".equalsIgnoreCase(xpp.getName())) {
						designCommentList.setCommentList(designCommentInfos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return designCommentList;
	}
	

}
