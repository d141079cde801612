/*
 * Turns account-service reply strings into reply beans. Most methods run an XmlPullParser over an
 * XML body; parseDataCopyReply and parseCloudRequestReply read a JSON body instead. Each XML
 * method walks the start tags in document order, creates its bean at the response tag, and then
 * stores child element texts on it through the parseInt, parseLong, parseDecimal and parseText
 * helpers of ResponseParserBase, matching tag names without regard to case. A non-zero result code
 * attaches an ErrorInfo, which later errorcode and errordesc tags fill in. List replies keep the
 * current item and list in locals, add the item at its closing tag and hand the list to the bean
 * at the list's closing tag. Null or empty XML input gives null, and any exception in an XML parse
 * is printed while whatever was built so far is returned.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.BCDetail;
import com.zalmevik.hitv.hicloud.bean.account.BalanceReply;
import com.zalmevik.hitv.hicloud.bean.account.BillCycleInfo;
import com.zalmevik.hitv.hicloud.bean.account.BillDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.BillListReply;
import com.zalmevik.hitv.hicloud.bean.account.BillReply;
import com.zalmevik.hitv.hicloud.bean.account.BindRule;
import com.zalmevik.hitv.hicloud.bean.account.BlogAccessInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.account.ChargeInfo;
import com.zalmevik.hitv.hicloud.bean.account.ChargeListReply;
import com.zalmevik.hitv.hicloud.bean.account.ConsumptionDetail;
import com.zalmevik.hitv.hicloud.bean.account.ConsumptionDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.ContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PicInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.StringReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdAccountOauthLoginReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.UserScoreInfo;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds static methods only and no fields. Every call builds its own factory and parser, so calls
 * share no parser state and can be made in any order.
 */
public class ResponseParser extends ResponseParserBase {

	/**
	 * Reads the generic reply: the result code, the error code and description, and the
	 * signatureServer text. It gives null when data is null or empty, and also when no response
	 * element appears, because the bean is only created at that tag.
	 */
	public static ReplyInfo parseReplyInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		ReplyInfo replyInfo = null;
		ErrorInfo errorInfo = null;
		try {
			// A new factory and parser on each call keeps parses independent of one another;
			// nothing is cached between calls.
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			// With namespace awareness on, getName returns the local name without a prefix, so an
			// element written as ns:resultcode still selects the resultcode branch.
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			// The loop starts at START_DOCUMENT and advances with next() at the bottom of each
			// pass. Only START_TAG events do any work here; text and END_TAG events just fall
			// through to the next() call.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// curTag holds the local name of the element. Every branch below compares with
					// equalsIgnoreCase, so resultCode, RESULTCODE and resultcode all reach the
					// same branch.
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						// Each response start tag creates a fresh bean, so a second response
						// element would replace the first. A field tag that comes before response
						// reaches a null bean, and the setter throws; the catch then turns this
						// into a null result.
						replyInfo = new ReplyInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						// nextText returns the element's text and leaves the parser on that
						// element's end tag, so the next() at the bottom of the loop steps past
						// it. It throws if the element has child elements.
						String replyStr = parser.nextText();
						// An empty result code breaks out of the switch only, not out of the loop.
						// This skips both the setter and the error object, so the reply keeps its
						// initial code and parsing goes on with the next event.
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						replyInfo.setReply(parseInt(replyStr));
						// Any non-zero code, for example 1 or -3, marks the reply as failed and
						// attaches an ErrorInfo. A code of 0 leaves the error unset.
						if (replyInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							replyInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						// This reuses the ErrorInfo attached by a non-zero result code. If
						// resultcode comes later, is 0, or is missing, the ErrorInfo created here
						// is never attached to the reply, so resultcode must come before errorcode
						// for the code to reach the caller.
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						// The same rule as for errorcode applies: the description lands on the
						// attached ErrorInfo only if a non-zero resultcode came first.
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						// The signatureServer text is stored after parseText, with no check made
						// here; what it means is left to the caller.
						replyInfo
								.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyInfo;

	}

	/**
	 * Parses the same fields as parseReplyInfo and also maps an exists element onto the reply's
	 * flag.
	 */
	public static ReplyInfo parseSsoReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		ReplyInfo replyInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						replyInfo = new ReplyInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						replyInfo.setReply(parseInt(replyStr));
						if (replyInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							replyInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						replyInfo
								.setSignatureVerified(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("exists")) {
						String isExists = parser.nextText();
						// Only the exact uppercase text T gives flag 0. Anything else gives flag
						// 1, including t, F or an empty element. For example, an exists text of T
						// yields getFlag() of 0.
						if ("T".equals(isExists)) {
							replyInfo.setFlag(0);
						} else {
							replyInfo.setFlag(1);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	/**
	 * Reads the standard reply fields plus an appcode element, whose text goes through parseText
	 * into the bean's code.
	 */
	public static AppCodeReply parseAppCodeReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		AppCodeReply replyInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						replyInfo = new AppCodeReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						replyInfo.setReply(parseInt(replyStr));
						if (replyInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							replyInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("appcode")) {
						// The appcode tag writes to the bean created at response, so it throws and
						// ends the parse if it appears before that tag.
						replyInfo.setCode(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	/**
	 * Reads a single sign-on reply: the standard error fields, the app code, and the token,
	 * identity and expiry fields.
	 */
	public static AppCodeSSO parseAppCodeSSO(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		AppCodeSSO replyInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						replyInfo = new AppCodeSSO();

					} else if (curTag.equalsIgnoreCase("resultcode")) {
						// Unlike most methods here, there is no empty check before parseInt, so an
						// empty resultcode goes straight to the helper and its result decides the
						// code.
						replyInfo.setReply(parseInt(parser.nextText()));
						// Only a code of exactly 1 attaches an ErrorInfo here. Another non-zero
						// code such as 2 leaves the error null, and any errorcode or errordesc
						// tags then fill an ErrorInfo that is never attached to the reply.
						if (replyInfo.getReply() == 1) {

							errorInfo = new ErrorInfo();
							replyInfo.setError(errorInfo);
						}

					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));

					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));

					} else if (curTag.equalsIgnoreCase("appcode")) {
						replyInfo.setCode(parseText(parser.nextText()));

					} else if (curTag.equalsIgnoreCase("token")) {
						// A token element forces the reply code to 2 whatever resultcode said,
						// provided it comes after resultcode. For example, resultcode 0 followed
						// by token gives getReply() of 2, while a resultcode placed after the
						// token would overwrite the 2.
						replyInfo.setReply(2);
						// The token, loginname and refreshToken texts are stored raw, not passed
						// through parseText as the error fields are.
						replyInfo.setToken(parser.nextText());
						
					} else if(curTag.equalsIgnoreCase("subscriberId")) {
						replyInfo.setSubscriberId(parseInt(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("customerId")) {
						replyInfo.setCustomerId(parseInt(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("loginname")) {
						replyInfo.setLoginName(parser.nextText());
					} else if(curTag.equalsIgnoreCase("tokenCreateTime")) {
						// The token create time is read as a long, while both expiry values below
						// are read as ints.
						replyInfo.setTokenCreateTime(parseLong(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("tokenExpiredTime")) {
						replyInfo.setTokenExpireTime(parseInt(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("refreshToken")) {
						replyInfo.setRefreshToken(parser.nextText());
					} else if(curTag.equalsIgnoreCase("refreshTokenExpiredTime")) {
						replyInfo.setRefreshTokenExpiredTime(parseInt(parser.nextText()));
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	/**
	 * Reads a sign-on reply into a SignonReplyInfo: the standard error fields followed by the
	 * login name, ids, token, refresh token and their time values.
	 */
	public static SignonReplyInfo parseSignonReplyInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		SignonReplyInfo signOnInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						signOnInfo = new SignonReplyInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						signOnInfo.setReply(parseInt(replyStr));
						// As in parseReplyInfo, a non-zero code attaches the ErrorInfo that later
						// errorcode and errordesc tags fill in. The sign-on fields are still read
						// on a failed reply if the server sends them.
						if (signOnInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							signOnInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));

					} else if (curTag.equalsIgnoreCase("loginName")) {
						signOnInfo.setLoginName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("subscriberid")) {
						signOnInfo.setSubscriberId(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("customerId")) {
						signOnInfo.setCustomerId(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("token")) {
						signOnInfo.setToken(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("tokencreatetime")) {
						// The token create time is parsed as a long and the two expiry values as
						// ints; an empty text for any of them goes to the helper unchecked.
						signOnInfo.setTokenCreateTime(parseLong(parser
								.nextText()));
					} else if (curTag.equalsIgnoreCase("tokenexpiredtime")) {
						signOnInfo.setTokenExpireTime(parseInt(parser
								.nextText()));
					} else if (curTag.equalsIgnoreCase("refreshToken")) {
						signOnInfo.setRefreshToken(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("refreshTokenExpiredTime")) {
						signOnInfo.setRefreshTokenExpiredTime(parseInt(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return signOnInfo;
	}

	/**
	 * Reads a third-party OAuth login reply. Sign-on fields go into a nested SignonReplyInfo, and
	 * the third-party token and user fields go onto the outer bean.
	 */
	public static ThirdAccountOauthLoginReplay parseThirdAccountOauthLoginReplay(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		ThirdAccountOauthLoginReplay thirdAccountOauthLoginInfo = null;
		SignonReplyInfo signOnInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						thirdAccountOauthLoginInfo = new ThirdAccountOauthLoginReplay();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						thirdAccountOauthLoginInfo.setReply(parseInt(replyStr));
						if (thirdAccountOauthLoginInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							thirdAccountOauthLoginInfo.setError(errorInfo);
						} else {
							// Only a zero result code creates the nested SignonReplyInfo, marks it
							// with reply 0 and links it to the outer bean. The sign-on tags below
							// write into this object, so they must follow a zero resultcode.
							signOnInfo = new SignonReplyInfo();
							signOnInfo.setReply(0);
							thirdAccountOauthLoginInfo
									.setSignonReplyInfo(signOnInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("loginName")) {
						// If resultcode is missing, empty or non-zero, signOnInfo is still null
						// here and the setter throws. The parse then stops, and the outer bean
						// comes back with only the fields read so far.
						signOnInfo.setLoginName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("subscriberid")) {
						signOnInfo.setSubscriberId(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("customerId")) {
						signOnInfo.setCustomerId(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("token")) {
						signOnInfo.setToken(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("tokencreatetime")) {
						signOnInfo.setTokenCreateTime(parseLong(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("tokenexpiredtime")) {
						signOnInfo.setTokenExpireTime(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("refreshToken")) {
						signOnInfo.setRefreshToken(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("refreshTokenExpiredTime")) {
						signOnInfo.setRefreshTokenExpiredTime(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("thirdAccessToken")) {
						// The third-party fields go onto the outer bean and are usable on any
						// result code. The token and ids are stored raw, and the expiry is read as
						// a long.
						thirdAccountOauthLoginInfo.setThirdAccessToken(parser.nextText());
					} else if (curTag.equalsIgnoreCase("thirdTokenExpireIn")) {
						thirdAccountOauthLoginInfo.setThirdTokenExpireIn(parseLong(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("thirdUserId")) {
						thirdAccountOauthLoginInfo.setThirdUserId(parser.nextText());
					} else if (curTag.equalsIgnoreCase("thirdUserName")) {
						thirdAccountOauthLoginInfo.setThirdUserName(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return thirdAccountOauthLoginInfo;
	}

	/**
	 * Reads a picture list. Each picinfo element becomes a PicInfo holding its picurl and picid,
	 * gathered into a list that the bean receives at the closing piclist tag.
	 */
	public static PicList parsePicList(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		PicList picList = null;
		ErrorInfo errorInfo = null;
		// The current list and item live across loop passes because their fields arrive as
		// separate events, so they are declared outside the loop.
		List<PicInfo> picInfoList = null; 
		PicInfo picInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						picList = new PicList();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						picList.setReply(parseInt(replyStr));
						if (picList.getReply() != 0) {
							errorInfo = new ErrorInfo();
							picList.setError(errorInfo);
						} 
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("piclist")) {
						// Each piclist start tag begins a new empty list; a second piclist element
						// would start again from nothing.
						picInfoList = new ArrayList<PicInfo>();
					} else if(curTag.equalsIgnoreCase("picinfo")) {
						// Each picinfo start tag begins a new item. A picurl or picid before the
						// first picinfo hits a null item and ends the parse.
						picInfo = new PicInfo();
					} else if(curTag.equalsIgnoreCase("picurl")) {
						picInfo.setPicUrl(parseText(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("picid")) {
						picInfo.setPicId(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						picList
								.setSignatureVerified(parseText(parser.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					// curTag is read again at the end tag because it still holds the name of the
					// last start tag. That name could be a child such as picid, not the element
					// now closing.
					curTag = parser.getName();
					if(curTag.equalsIgnoreCase("picinfo")) {
						// The item is added only at its closing tag, after all its child fields
						// are set. A picinfo outside any piclist finds a null list here, so the
						// add throws and the parse ends.
						picInfoList.add(picInfo);
					} else if(curTag.equalsIgnoreCase("piclist")) {
						// The list is handed to the bean only at the closing piclist tag. An empty
						// piclist element therefore yields an empty list, while a reply with no
						// piclist leaves the bean's list unset.
						picList.setPicInfoList(picInfoList);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return picList;
	}

	/**
	 * Reads a customer profile: the standard error fields, then contact, identity, picture,
	 * nickname and verification fields, each tag mapped to one setter.
	 */
	public static CustomerInfo parseCustomerInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		CustomerInfo customerInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						customerInfo = new CustomerInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						customerInfo.setReply(parseInt(replyStr));
						if (customerInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							customerInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("loginname")) {
						customerInfo.setLoginName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("devicename")) {
						customerInfo.setDeviceName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("name")) {
						// This branch matches only an element literally named name, in any case.
						// nickname, devicename and loginname have their own branches, because
						// equalsIgnoreCase compares whole names.
						customerInfo.setName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("sex")) {
						// sex, idtype and birthday are checked for empty text first, so an empty
						// element leaves the field at its initial value instead of passing empty
						// text to the number helpers.
						String sexStr = parser.nextText();
						if(SDKUtil.isEmpty(sexStr)) {
							break;
						}
						customerInfo.setGender(parseInt(sexStr));
					} else if (curTag.equalsIgnoreCase("email")) {
						customerInfo.setEmail(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("address")) {
						customerInfo.setAddress(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("zipcode")) {
						customerInfo.setZipCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("idtype")) {
						String typeStr = parser.nextText();
						if(SDKUtil.isEmpty(typeStr)) {
							break;
						}
						customerInfo.setIdType(parseInt(typeStr));
					} else if (curTag.equalsIgnoreCase("idnumber")) {
						customerInfo.setIdNumber(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("phone")) {
						customerInfo
								.setPhoneNumber(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mobilephone")) {
						customerInfo
								.setMobilePhone(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("birthday")) {
						String birthStr = parser.nextText();
						if(SDKUtil.isEmpty(birthStr)) {
							break;
						}
						// The birthday text is read as a long.
						customerInfo
								.setBirth(parseLong(birthStr));
					} else if (curTag.equalsIgnoreCase("customerpicurl")) {
						customerInfo.setPicUrl(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("customerpicid")) {
						customerInfo.setPicId(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("nickname")) {
						customerInfo.setNickName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("isusesubpin")) {
						// The order-password flag is inverted here. isusesubpin 0 sets
						// needOrderPassword to true, and 1 sets it to false. There is no empty
						// check, so an empty element goes straight to parseInt.
						customerInfo.setNeedOrderPassword(parseInt(parser.nextText()) == 0);
					} else if (curTag.equalsIgnoreCase("emailChecked")) {
						// Only the text 1 counts as verified; 0, an empty element or any other
						// text gives false.
						customerInfo.setEmailVerified("1".equalsIgnoreCase(parser
								.nextText()));
					} else if (curTag.equalsIgnoreCase("mobilePhoneChecked")) {
						customerInfo.setMobileVerified("1"
								.equals(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("registType")) {
						// The register type has no empty check, unlike sex and idtype above, so
						// its text always goes through parseInt.
						customerInfo.setRegisterType(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						customerInfo.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customerInfo;
	}

	/**
	 * Reads the reply to an order request: the standard error fields, the orderid text stored as
	 * the bill id, and the signature text.
	 */
	public static BillReply parseBillReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		BillReply billInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						billInfo = new BillReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						billInfo.setReply(parseInt(replyStr));
						if (billInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							billInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("orderid")) {
						billInfo.setBillId(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						billInfo.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return billInfo;
	}

	/**
	 * Reads a recharge history. A num element sizes the list, each recharge element becomes a
	 * ChargeInfo with its sequence, subscriber, device, time, channel, amount, type, status and
	 * operation fields, and the list reaches the bean at the closing rechargeList tag.
	 */
	public static ChargeListReply parseChargeListReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		ChargeListReply chargeListReply = null;
		List<ChargeInfo> chargeList = null;
		ChargeInfo chargeInfo = null;
		ErrorInfo errorInfo = null;
		// num starts at 0 and serves only as the list's initial capacity. It limits nothing, and
		// the list grows past it if more recharge elements arrive.
		int num = 0;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						chargeListReply = new ChargeListReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						chargeListReply.setReply(parseInt(replyStr));
						if (chargeListReply.getReply() != 0) {
							errorInfo = new ErrorInfo();
							chargeListReply.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						// In a successful reply errorInfo is still null, so an errorcode tag there
						// is stored on the current recharge entry, if one has been started.
						if(errorInfo == null) {
							if (chargeInfo != null) {
								chargeInfo.setErrorcode(parseText(parser.nextText()));
							}
							break;
						}
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						// With no attached error, errordesc is skipped entirely and its text is
						// never read.
						if(errorInfo == null) {
							break;
						}
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("num")) {
						String numStr = parser.nextText();
						if(SDKUtil.isEmpty(numStr)) {
							break;
						}
						// num has an effect only if it comes before rechargelist, because the list
						// is created at that start tag with the value num holds at the time.
						num = parseInt(numStr);
					} else if (curTag.equalsIgnoreCase("rechargelist")) {
						// A negative num makes the ArrayList constructor throw, which the catch
						// turns into an early return with a partial reply.
						chargeList = new ArrayList<ChargeInfo>(num);
					} else if (curTag.equalsIgnoreCase("recharge")) {
						// Each recharge start tag begins a new item. A field tag before the first
						// recharge element reaches a null item and ends the parse.
						chargeInfo = new ChargeInfo();
					} else if (curTag.equalsIgnoreCase("transseq")) {
						chargeInfo.setTransSeq(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("subscriberid")) {
						String subIdStr = parser.nextText();
						if(SDKUtil.isEmpty(subIdStr)) {
							break;
						}
						chargeInfo.setSubscriberId(parseInt(subIdStr));
					} else if (curTag.equalsIgnoreCase("servicenumber")) {
						chargeInfo.setServiceNumber(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mac")) {
						chargeInfo.setMac(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("date")) {
						String dateStr = parser.nextText();
						if(SDKUtil.isEmpty(dateStr)) {
							break;
						}
						chargeInfo
								.setChargeTime(parseLong(dateStr));
					} else if (curTag.equalsIgnoreCase("channel")) {
						String channelStr = parser.nextText();
						if(SDKUtil.isEmpty(channelStr)) {
							break;
						}
						chargeInfo.setRechargeChannel(parseInt(channelStr));
					} else if (curTag.equalsIgnoreCase("amount")) {
						String amountStr = parser.nextText();
						if (SDKUtil.isEmpty(amountStr)) {
							break;
						}
						// An empty amount is skipped before parseDecimal, as are the empty
						// subscriber id, date, channel, type, status and opType texts.
						chargeInfo.setAmount(parseDecimal(amountStr));
					} else if (curTag.equalsIgnoreCase("type")) {
						String typeStr = parser.nextText();
						if (SDKUtil.isEmpty(typeStr)) {
							break;
						}
						chargeInfo.setType(parseInt(typeStr));
					} else if (curTag.equalsIgnoreCase("status")) {
						String statusStr = parser.nextText();
						if (SDKUtil.isEmpty(statusStr)) {
							break;
						}
						chargeInfo
								.setStatus(parseInt(statusStr));
					} else if (curTag.equalsIgnoreCase("errorCode")) {
						chargeInfo.setErrorcode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("opType")) {
						String opStr = parser.nextText();
						if(SDKUtil.isEmpty(opStr)) {
							break;
						}
						chargeInfo
								.setOpType(parseInt(opStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						chargeListReply.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// curTag is re-read at the end tag. The finished item is added when recharge
					// closes, and the list is handed over when rechargeList closes, matched in any
					// case.
					if (curTag.equalsIgnoreCase("recharge")) {
						chargeList.add(chargeInfo);
					} else if (curTag.equalsIgnoreCase("rechargeList")) {
						chargeListReply.setChargeList(chargeList);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chargeListReply;
	}

	/**
	 * Reads an account balance. The balance text goes through parseDecimal, and an empty balance
	 * element leaves the field unset.
	 */
	public static BalanceReply parseBalanceReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		BalanceReply balanceInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						balanceInfo = new BalanceReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						balanceInfo.setReply(parseInt(replyStr));
						if (balanceInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							balanceInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("balance")) {
						String balanceStr = parser.nextText();
						if (SDKUtil.isEmpty(balanceStr)) {
							break;
						}
						balanceInfo.setBalance(parseDecimal(balanceStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						balanceInfo.setSignatureVerified(parseText(parser.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return balanceInfo;
	}

	/**
	 * Reads the order-password status. The isValid text, when not empty, is stored as an int
	 * status; what each number stands for is decided by the caller.
	 */
	public static OrderPasswordStatus parseOrderPasswordStatus(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		OrderPasswordStatus orderPasswordStatus = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						orderPasswordStatus = new OrderPasswordStatus();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						orderPasswordStatus.setReply(parseInt(replyStr));
						if (orderPasswordStatus.getReply() != 0) {
							errorInfo = new ErrorInfo();
							orderPasswordStatus.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("isValid")) {
						String isValidStr = parser.nextText();
						if (SDKUtil.isEmpty(isValidStr)) {
							break;
						}
						orderPasswordStatus.setStatus(parseInt(isValidStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						orderPasswordStatus.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderPasswordStatus;
	}

	/**
	 * Reads a list of bill cycles. Each billSimpleInfo element becomes a BillCycleInfo whose
	 * date-like fields are read as longs and amount fields as decimals, added at its closing tag
	 * and handed over at the closing billList tag.
	 */
	public static BillListReply parseBillListReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		int num = 0;
		BillListReply billListReply = null;
		List<BillCycleInfo> billList = null;
		BillCycleInfo billCycleInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						billListReply = new BillListReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						billListReply.setReply(parseInt(replyStr));
						if (billListReply.getReply() != 0) {
							errorInfo = new ErrorInfo();
							billListReply.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("num")) {
						String numStr = parser.nextText();
						if(SDKUtil.isEmpty(numStr)) {
							break;
						}
						// As in parseChargeListReply, num only sizes the list and matters only
						// when it comes before billList.
						num = parseInt(numStr);
					} else if (curTag.equalsIgnoreCase("billList")) {
						billList = new ArrayList<BillCycleInfo>(num);
					} else if (curTag.equalsIgnoreCase("billSimpleInfo")) {
						// A bill-cycle field before the first billSimpleInfo element reaches a
						// null item and ends the parse.
						billCycleInfo = new BillCycleInfo();
					} else if (curTag.equalsIgnoreCase("bcc")) {
						String bccStr = parser.nextText();
						if (SDKUtil.isEmpty(bccStr)) {
							break;
						}
						// bcc, bcsd, bced and dd go through parseLong, while ar, ad, awo and lwo
						// go through parseDecimal. Each one is skipped when its text is empty.
						billCycleInfo.setBcCode(parseLong(bccStr));
					} else if (curTag.equalsIgnoreCase("bcsd")) {
						String bcsdStr = parser.nextText();
						if (SDKUtil.isEmpty(bcsdStr)) {
							break;
						}
						billCycleInfo.setBcStartDate(parseLong(bcsdStr));
					} else if (curTag.equalsIgnoreCase("bced")) {
						String bcedStr = parser.nextText();
						if (SDKUtil.isEmpty(bcedStr)) {
							break;
						}
						billCycleInfo.setBcEndDate(parseLong(bcedStr));
					} else if (curTag.equalsIgnoreCase("ar")) {
						String arStr = parser.nextText();
						if (SDKUtil.isEmpty(arStr)) {
							break;
						}
						billCycleInfo.setAr(parseDecimal(arStr));
					} else if (curTag.equalsIgnoreCase("ad")) {
						String adStr = parser.nextText();
						if (SDKUtil.isEmpty(adStr)) {
							break;
						}
						billCycleInfo.setAd(parseDecimal(adStr));
					} else if (curTag.equalsIgnoreCase("awo")) {
						String awoStr = parser.nextText();
						if (SDKUtil.isEmpty(awoStr)) {
							break;
						}
						billCycleInfo.setAwo(parseDecimal(awoStr));
					} else if (curTag.equalsIgnoreCase("lwo")) {
						String lwoStr = parser.nextText();
						if (SDKUtil.isEmpty(lwoStr)) {
							break;
						}
						billCycleInfo.setLwo(parseDecimal(lwoStr));
					} else if (curTag.equalsIgnoreCase("dd")) {
						String ddStr = parser.nextText();
						if (SDKUtil.isEmpty(ddStr)) {
							break;
						}
						billCycleInfo.setDd(parseLong(ddStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						billListReply.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// The item joins the list at its closing tag, and the list is attached to the
					// bean at the closing billList tag.
					if (curTag.equalsIgnoreCase("billSimpleInfo")) {
						billList.add(billCycleInfo);
					} else if (curTag.equalsIgnoreCase("billList")) {
						billListReply.setBillList(billList);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return billListReply;
	}

	/**
	 * Reads the subscriptions in one bill cycle. Each billDetailSubscriptionInfo element becomes a
	 * BCDetail, and the list is attached at the closing billDetailList tag.
	 */
	public static BillDetailReply parseBillDetailReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		int num = 0;
		BillDetailReply billListReply = null;
		List<BCDetail> billList = null;
		BCDetail billDetailInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						billListReply = new BillDetailReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						billListReply.setReply(parseInt(replyStr));
						if (billListReply.getReply() != 0) {
							errorInfo = new ErrorInfo();
							billListReply.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("num")) {
						String numStr = parser.nextText();
						if (SDKUtil.isEmpty(numStr)) {
							break;
						}
						num = parseInt(numStr);
					} else if (curTag.equalsIgnoreCase("billDetailList")) {
						billList = new ArrayList<BCDetail>(num);
					} else if (curTag.equalsIgnoreCase("billDetailSubscriptionInfo")) {
						// A detail field before the first billDetailSubscriptionInfo element
						// reaches a null item and ends the parse.
						billDetailInfo = new BCDetail();
					} else if (curTag.equalsIgnoreCase("subscriberId")) {
						String subIdStr = parser.nextText();
						if (SDKUtil.isEmpty(subIdStr)) {
							break;
						}
						billDetailInfo.setSubscriberId(parseInt(subIdStr));
					} else if (curTag.equalsIgnoreCase("serviceNumber")) {
						billDetailInfo.setServiceNumber(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mac")) {
						billDetailInfo.setMac(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("deviceCode")) {
						billDetailInfo.setDeviceCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("id")) {
						String idStr = parser.nextText();
						if (SDKUtil.isEmpty(idStr)) {
							break;
						}
						// The id text is read as a long object id and skipped when empty. The pd
						// text below is read the same way into the order date.
						billDetailInfo.setObjectId(parseLong(idStr));
					} else if (curTag.equalsIgnoreCase("name")) {
						billDetailInfo.setObjectName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("type")) {
						// The type is kept as text through parseText, not parsed as a number as in
						// the other list parsers.
						billDetailInfo.setOrderType(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("price")) {
						String priceStr = parser.nextText();
						if (SDKUtil.isEmpty(priceStr)) {
							break;
						}
						// The price goes through parseDecimal and is skipped when empty.
						billDetailInfo.setPrice(parseDecimal(priceStr));
					} else if (curTag.equalsIgnoreCase("pd")) {
						String pdStr = parser.nextText();
						if (SDKUtil.isEmpty(pdStr)) {
							break;
						}
						billDetailInfo.setOrderDate(parseLong(pdStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						billListReply.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// Items are added when billDetailSubscriptionInfo closes, and the list is
					// attached when billDetailList closes.
					if (curTag.equalsIgnoreCase("billDetailSubscriptionInfo")) {
						billList.add(billDetailInfo);
					} else if (curTag.equalsIgnoreCase("billDetailList")) {
						billListReply.setDetail(billList);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return billListReply;
	}

	/**
	 * Reads consumption records. Each consuptionDetailInfo element becomes a ConsumptionDetail,
	 * and the list is attached at the closing consuptionDetailInfoList tag. The tag names are
	 * matched exactly as spelled here, apart from case.
	 */
	public static ConsumptionDetailReply parseConsumptionDetailReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		int num = 0;
		ConsumptionDetailReply billListReply = null;
		List<ConsumptionDetail> billList = null;
		ConsumptionDetail billDetailInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						billListReply = new ConsumptionDetailReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						billListReply.setReply(parseInt(replyStr));
						if (billListReply.getReply() != 0) {
							errorInfo = new ErrorInfo();
							billListReply.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("num")) {
						String numStr = parser.nextText();
						if (SDKUtil.isEmpty(numStr)) {
							break;
						}
						num = parseInt(numStr);
					} else if (curTag.equalsIgnoreCase("consuptionDetailInfoList")) {
						// The list is sized from num only when num comes before this start tag, as
						// in the other list parsers.
						billList = new ArrayList<ConsumptionDetail>(num);
					} else if (curTag.equalsIgnoreCase("consuptionDetailInfo")) {
						billDetailInfo = new ConsumptionDetail();
					} else if (curTag.equalsIgnoreCase("subscriberId")) {
						String subStr = parser.nextText();
						if (SDKUtil.isEmpty(subStr)) {
							break;
						}
						billDetailInfo.setSubscriberId(parseInt(subStr));
					} else if (curTag.equalsIgnoreCase("name")) {
						billDetailInfo.setObjectName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("consuptionContent")) {
						billDetailInfo.setContent(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("price")) {
						String priceStr = parser.nextText();
						if (SDKUtil.isEmpty(priceStr)) {
							break;
						}
						billDetailInfo.setPrice(parseDecimal(priceStr));
					} else if (curTag.equalsIgnoreCase("kind")) {
						// kind has no empty check, so an empty element goes straight to parseInt,
						// unlike price and consuptionDate, which are skipped when empty.
						billDetailInfo.setType(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("consuptionDate")) {
						String csptDateStr = parser.nextText();
						if (SDKUtil.isEmpty(csptDateStr)) {
							break;
						}
						billDetailInfo.setDate(parseLong(csptDateStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						billListReply.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// The record joins the list at its closing tag, and the list is attached at
					// the closing list tag.
					if (curTag.equalsIgnoreCase("consuptionDetailInfo")) {
						billList.add(billDetailInfo);
					} else if (curTag.equalsIgnoreCase("consuptionDetailInfoList")) {
						billListReply.setDetailList(billList);
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return billListReply;
	}

	/**
	 * Reads the state of the linked services. Each mblog element becomes a BlogInfo with its id,
	 * name, icon, order, bind status, upload size limit and file types, gathered into the list
	 * attached at the closing mbloglist tag.
	 */
	public static BlogStatusReply parseBlogStatusReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		int num = 0;
		BlogStatusReply blogStatusInfo = null;
		List<BlogInfo> blogList = null;
		BlogInfo blogInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						blogStatusInfo = new BlogStatusReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if (SDKUtil.isEmpty(replyStr)) {
							break;
						}
						blogStatusInfo.setReply(parseInt(replyStr));
						if (blogStatusInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							blogStatusInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mbloglist")) {
						// The list is created with the value num holds at this point. mblognum
						// only sizes it if it appears earlier in the document, and otherwise the
						// capacity is 0 and the list simply grows.
						blogList = new ArrayList<BlogInfo>(num);
					} else if (curTag.equalsIgnoreCase("mblognum")) {
						String numStr = parser.nextText();
						if (SDKUtil.isEmpty(numStr)) {
							break;
						}
						num = parseInt(numStr);
					} else if (curTag.equalsIgnoreCase("mblog")) {
						// An mblog field before the first mblog element reaches a null item and
						// ends the parse.
						blogInfo = new BlogInfo();
					} else if (curTag.equalsIgnoreCase("mblogid")) {
						String blogIdStr = parser.nextText();
						if(SDKUtil.isEmpty(blogIdStr)) {
							break;
						}
						blogInfo.setBlogId(parseInt(blogIdStr));
					} else if (curTag.equalsIgnoreCase("mblogname")) {
						blogInfo.setBlogName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mblogicon")) {
						blogInfo.setBlogIcon(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("mblogseq")) {
						String seqStr = parser.nextText();
						if(SDKUtil.isEmpty(seqStr)) {
							break;
						}
						blogInfo.setBlogSeq(parseInt(seqStr));
					} else if (curTag.equalsIgnoreCase("isbind")) {
						String statusStr = parser.nextText();
						if(SDKUtil.isEmpty(statusStr)) {
							break;
						}
						// The isbind text is stored as an int status, and an empty element is
						// skipped.
						blogInfo.setStatus(parseInt(statusStr));
					} else if (curTag.equalsIgnoreCase("uploadFileMaxSize")) {
						String uploadStr = parser.nextText();
						if(SDKUtil.isEmpty(uploadStr)) {
							break;
						}
						blogInfo.setFileLimit(parseInt(uploadStr));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						blogStatusInfo
								.setSignatureVerified(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("uploadFileType")) {
						String uploadFileSupportStr = parser.nextText();
						// A non-empty uploadFileType is split on commas. For example, a,b gives
						// two entries a and b, and a,,b, gives a, an empty entry and b, because
						// String.split drops trailing empty strings but keeps the ones in the
						// middle. An empty element leaves the file types unset.
						if(!SDKUtil.isEmpty(uploadFileSupportStr)){
							blogInfo.setFileTypes(uploadFileSupportStr.split(","));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// The item is added when mblog closes and the list attached when mbloglist
					// closes. Both are matched as whole names, so mblog does not match mbloglist.
					if (curTag.equalsIgnoreCase("mblog")) {
						blogList.add(blogInfo);
					} else if (curTag.equalsIgnoreCase("mbloglist")) {
						blogStatusInfo.setBlogList(blogList);
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogStatusInfo;
	}

	/**
	 * Reads a URI reply: the uri text together with the request token and request secret, each
	 * passed through parseText.
	 */
	public static GetUriReply parseGetUriReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		GetUriReply blogStatusInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						blogStatusInfo = new GetUriReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						blogStatusInfo.setReply(parseInt(replyStr));
						if (blogStatusInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							blogStatusInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("uri")) {
						blogStatusInfo.setUri(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("requesttoken")) {
						blogStatusInfo.setReqToken(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("requestsecret")) {
						blogStatusInfo.setReqSecret(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						blogStatusInfo
								.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogStatusInfo;
	}

	/**
	 * Reads a reply whose single payload is the userName text, stored raw as the bean's result.
	 */
	public static StringReply parseStringReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		StringReply userInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						userInfo = new StringReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						// There is no empty check here, so an empty resultcode goes straight to
						// parseInt.
						userInfo.setReply(parseInt(parser.nextText()));
						if (userInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							userInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						userInfo.setSignatureVerified(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("userName")) {
						userInfo.setResult(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}
	
	/**
	 * Reads the contact details: the email and mobile phone stored raw, the account type as an
	 * int, and two verification flags.
	 */
	public static ContactInfo parseContactInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		ContactInfo contactInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						contactInfo = new ContactInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						contactInfo.setReply(parseInt(parser.nextText()));
						if (contactInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							contactInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("email")) {
						contactInfo.setEmail(parser.nextText());
					} else if (curTag.equalsIgnoreCase("mobilePhone")) {
						contactInfo.setMobilePhone(parser.nextText());
					} else if (curTag.equalsIgnoreCase("accountType")) {
						contactInfo.setAccountType(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("emailChecked")) {
						// Only the exact text 1 counts as verified for both email and mobile
						// phone.
						contactInfo.setEmailVerified("1"
								.equals(parser.nextText()));
					} else if (curTag.equals("mobilePhoneChecked")) {
						contactInfo.setMobileVerified("1"
								.equals(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						contactInfo.setSignatureVerified(parseText(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contactInfo;
	}
	
	/**
	 * Reads the list of linked accounts into a BlogStatusReply. Each binderInfo element becomes a
	 * BlogInfo, and the list is attached at the closing binderInfoList tag.
	 */
	public static BlogStatusReply parseBinderList(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		int num = 0;
		BlogStatusReply blogBinderListInfo = null;
		List<BlogInfo> binderList = null;
		BlogInfo binderInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						blogBinderListInfo = new BlogStatusReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						// No numeric field in this method has an empty check. An empty resultcode,
						// binderNum, binderId, binderSeq or status element goes straight to
						// parseInt.
						blogBinderListInfo.setReply(parseInt(parser.nextText()));
						if (blogBinderListInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							blogBinderListInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("binderNum")) {
						// binderNum only sizes the list, and only when it comes before
						// binderInfoList.
						num = parseInt(parser.nextText());
					} else if (curTag.equalsIgnoreCase("binderInfoList")) {
						binderList = new ArrayList<BlogInfo>(num);
					} else if (curTag.equalsIgnoreCase("binderInfo")) {
						// A binder field before the first binderInfo element reaches a null item
						// and ends the parse.
						binderInfo = new BlogInfo();
					} else if (curTag.equalsIgnoreCase("binderId")) {
						binderInfo.setBlogId(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("binderName")) {
						binderInfo.setBlogName(parser.nextText());
					} else if (curTag.equalsIgnoreCase("binderIcon")) {
						binderInfo.setBlogIcon(parser.nextText());
					} else if (curTag.equalsIgnoreCase("binderLoginIcon")) {
						// binderLoginIcon is stored in the item's button field. The name, icon,
						// user name and social icon texts are all stored raw.
						binderInfo.setBlogButton(parser.nextText());
					} else if (curTag.equalsIgnoreCase("binderSeq")) {
						binderInfo.setBlogSeq(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("status")) {
						binderInfo.setStatus(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("userName")) {
						binderInfo.setUserName(parser.nextText());
					} else if (curTag.equalsIgnoreCase("socialIcon")) {
						binderInfo.setSocialIcon(parser.nextText());
					} else if(curTag.equalsIgnoreCase("canLike")) {
						// canLike and supportRecoSnVideoFlag are true only for the text 1; any
						// other text, or an empty element, gives false.
						binderInfo.setCanLike("1".equalsIgnoreCase(parser.nextText()));
					} else if(curTag.equalsIgnoreCase("supportRecoSnVideoFlag")) {
						binderInfo.setRecommendVideoSupport("1".equalsIgnoreCase(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						blogBinderListInfo.setSignatureVerified(parseText(parser.nextText()));
				}
					break;
				case XmlPullParser.END_TAG:
					curTag = parser.getName();
					// The item joins the list when binderInfo closes, and the list is attached
					// when binderInfoList closes.
					if (curTag.equalsIgnoreCase("binderInfo")) {
						binderList.add(binderInfo);
					} else if (curTag.equalsIgnoreCase("binderInfoList")) {
						blogBinderListInfo.setBlogList(binderList);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogBinderListInfo;
	}
	
	/**
	 * Reads the access details of one linked account: the token and its expiry, the user id and
	 * name, the extra sns text, the bound customer id and a display name.
	 */
	public static BlogAccessInfo parseBlogAccessInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		String curTag = "";
		BlogAccessInfo blogAccessInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						blogAccessInfo = new BlogAccessInfo();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						blogAccessInfo.setReply(parseInt(parser.nextText()));
						if (blogAccessInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							blogAccessInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("accessToken")) {
						blogAccessInfo.setAccessToken(parser.nextText());
					} else if (curTag.equalsIgnoreCase("expireIn")) {
						// expireIn is read as a long and bindCustomerId as an int. Neither has an
						// empty check.
						blogAccessInfo.setExpireIn(parseLong(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("userId")) {
						blogAccessInfo.setUserId(parser.nextText());
					} else if (curTag.equalsIgnoreCase("userName")) {
						blogAccessInfo.setUserName(parser.nextText());
					} else if (curTag.equalsIgnoreCase("snsInfoEx")) {
						blogAccessInfo.setSnsInfoEx(parser.nextText());
					} else if (curTag.equalsIgnoreCase("bindCustomerId")) {
						blogAccessInfo.setBindCustomer(parseInt(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("showName")) {
						// The showName text goes into the bean's name field, stored raw.
						blogAccessInfo.setName(parser.nextText());
					} else if (curTag.equalsIgnoreCase("signatureServer")) {
						blogAccessInfo.setSignatureVerified(parseText(parser.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogAccessInfo;
	}
	
	/**
	 * Reads a user's score and level: the level number and name, the total, used and remaining
	 * scores, and the next level's score and name.
	 */
	public static UserScoreInfo parseUserScoreInfo(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		UserScoreInfo userScoreInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						userScoreInfo = new UserScoreInfo();
					} else if (curTag.equalsIgnoreCase("resultCode")) {
						String replyStr = parser.nextText();
						// The empty check guards only the setter. The non-zero test below still
						// runs on whatever code the bean already holds, so an empty resultCode
						// attaches an error only if that held value is non-zero.
						if(!SDKUtil.isEmpty(replyStr)){
							userScoreInfo.setReply(parseInt(replyStr));
						}
						if (userScoreInfo.getReply() != 0) {
							errorInfo = new ErrorInfo();
							userScoreInfo.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorCode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("level")) {
						String levelStr = parser.nextText();
						if(!SDKUtil.isEmpty(levelStr)){
							// Every numeric score field is skipped when empty and leaves its field
							// at the initial value.
							userScoreInfo.setLevel(parseInt(levelStr));
						}
					} else if (curTag.equalsIgnoreCase("levelName")) {
						userScoreInfo.setLevelName(parser.nextText());
					} else if (curTag.equalsIgnoreCase("totalScore")) {
						String totalScoreStr = parser.nextText();
						if(!SDKUtil.isEmpty(totalScoreStr)){
							userScoreInfo.setTotalScore(parseInt(totalScoreStr));
						}
					} else if (curTag.equalsIgnoreCase("usedScore")) {
						String usedScoreStr = parser.nextText();
						if(!SDKUtil.isEmpty(usedScoreStr)){
							userScoreInfo.setUsedScore(parseInt(usedScoreStr));
						}
					} else if (curTag.equalsIgnoreCase("restScore")) {
						String restScoreStr = parser.nextText();
						if(!SDKUtil.isEmpty(restScoreStr)){
							userScoreInfo.setRestScore(parseInt(restScoreStr));
						}
					} else if (curTag.equalsIgnoreCase("nextLevelScore")) {
						String nextLevScoreStr = parser.nextText();
						if(!SDKUtil.isEmpty(nextLevScoreStr)){
							userScoreInfo.setNextLevelScore(parseInt(nextLevScoreStr));
						}
					} else if(curTag.equalsIgnoreCase("nextLevelName")) {
						String nextLevelNameStr = parser.nextText();
						// An empty nextLevelName is skipped, whereas levelName above is stored
						// even when empty.
						if(!SDKUtil.isEmpty(nextLevelNameStr)){
							userScoreInfo.setNextLevelName(nextLevelNameStr);
						}
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userScoreInfo;
	}
	
	/**
	 * Reads a reply that carries a desc text, stored raw, next to the standard error fields. It
	 * handles an empty resultCode the same way as parseUserScoreInfo.
	 */
	public static ReplyInfo parseScoreReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		ReplyInfo replyDesc = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						replyDesc = new ReplyInfo();
					} else if (curTag.equalsIgnoreCase("resultCode")) {
						String replyStr = parser.nextText();
						if(!SDKUtil.isEmpty(replyStr)){
							replyDesc.setReply(parseInt(replyStr));
						}
						if (replyDesc.getReply() != 0) {
							errorInfo = new ErrorInfo();
							replyDesc.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorCode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("desc")) {
						replyDesc.setDesc(parser.nextText());
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyDesc;
	}
	
	/**
	 * Reads a binding rule: the ruleDesc text, stored raw, and the firstRegGift number, skipped
	 * when empty. The result code is handled as in parseUserScoreInfo.
	 */
	public static BindRule parseBindRule(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		BindRule bindRule = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						bindRule = new BindRule();
					} else if (curTag.equalsIgnoreCase("resultCode")) {
						String replayStr = parser.nextText();
						if(!SDKUtil.isEmpty(replayStr)){
							bindRule.setReply(parseInt(replayStr));
						}
						if (bindRule.getReply() != 0) {
							errorInfo = new ErrorInfo();
							bindRule.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorCode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("ruleDesc")) {
						bindRule.setRuleDesc(parser.nextText());
					} else if (curTag.equalsIgnoreCase("firstRegGift")) {
						String firstRegGiftStr = parser.nextText();
						if(!SDKUtil.isEmpty(firstRegGiftStr)){
							bindRule.setFirstRegGift(parseInt(firstRegGiftStr));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bindRule;
	}
	
	/**
	 * Reads a JSON reply of the form
	 * {"response":{"resultCode":...,"errorCode":...,"errorDesc":...}} into a ReplyInfo.
	 */
	public static ReplyInfo parseDataCopyReply(String data)throws IOException{
		// The bean starts as null, so empty input returns null instead of an empty bean.
		ReplyInfo replyInfo = null;
		
		try {
		if (SDKUtil.isEmpty(data)) {
			return replyInfo;
		}
		
		// The bean is created before the JSON is parsed. Malformed JSON therefore throws
		// JSONException after this point, and the caller gets a non-null ReplyInfo that still
		// holds its initial values.
		replyInfo = new ReplyInfo();
		JSONObject root = new JSONObject(data);
		// optJSONObject gives null when response is missing or is not an object; the bean then
		// returns with no code or error set.
		JSONObject subObj = root.optJSONObject("response");
		if (subObj == null) {
			return replyInfo;
		}
		// optInt gives 0 when resultCode is missing or cannot be read as a number, and a numeric
		// string is converted. For example, "1" gives 1 and "x" gives 0.
		replyInfo.setReply(subObj.optInt("resultCode"));
		
		// optString gives an empty string for a missing key. The error is attached only when
		// errorCode is non-empty, whatever resultCode says, so resultCode 1 with no errorCode
		// yields no ErrorInfo. A missing errorDesc becomes an empty name.
		if(!SDKUtil.isEmpty(subObj.optString("errorCode"))){
			ErrorInfo error = new ErrorInfo();
			error.setErrorCode(subObj.optString("errorCode"));
			error.setErrorName(subObj.optString("errorDesc"));
			replyInfo.setError(error);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return replyInfo;
	}
	
	/**
	 * Same as parseDataCopyReply, and additionally reads backupFlag into the flag.
	 */
	public static ReplyInfo parseCloudRequestReply(String data)throws IOException{
		// As in parseDataCopyReply, the bean starts as null so that empty input returns null.
		ReplyInfo replyInfo = null;
		
		try {
		if (SDKUtil.isEmpty(data)) {
			return replyInfo;
		}
		
		// The same rules as parseDataCopyReply apply. Malformed JSON returns a ReplyInfo with initial
		// values, and only JSONException is caught.
		replyInfo = new ReplyInfo();
		JSONObject root = new JSONObject(data);
		JSONObject subObj = root.optJSONObject("response");
		if (subObj == null) {
			return replyInfo;
		}
		replyInfo.setReply(subObj.optInt("resultCode"));
		
		// Example: {"response":{"resultCode":0,"backupFlag":1}} gives reply 0, flag 1 and no
		// error. With an errorCode present the flag is not read and keeps its initial value, and a
		// missing backupFlag becomes 0 through optInt.
		if(!SDKUtil.isEmpty(subObj.optString("errorCode"))){
			ErrorInfo error = new ErrorInfo();
			error.setErrorCode(subObj.optString("errorCode"));
			error.setErrorName(subObj.optString("errorDesc"));
			replyInfo.setError(error);
		} else {
			// the backup flag is only read when no error code is present
			replyInfo.setFlag(subObj.optInt("backupFlag"));
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return replyInfo;
	}
	
	/**
	 * Reads the Wasu binding details: wasuUserKey and wasuToken, both passed through parseText,
	 * next to the standard error fields.
	 */
	public static WasuBindInfoReply parseWasuBindInfoReply(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		WasuBindInfoReply wbir = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						wbir = new WasuBindInfoReply();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						wbir.setReply(parseInt(replyStr));
						if (wbir.getReply() != 0) {
							errorInfo = new ErrorInfo();
							wbir.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("wasuUserKey")) {
						// These tags write to the bean created at response. If either comes before
						// that tag it throws, and the method returns null.
						wbir.setWasuUserKey(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("wasuToken")) {
						wbir.setWasuToken(parseText(parser.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wbir;
	}
	
	/**
	 * Reads a third-party binding: thirdUserId and thirdAccessToken, both passed through
	 * parseText, next to the standard error fields handled as in parseReplyInfo.
	 */
	public static ThirdBindInfoReplay parseThirdBindInfoReplay(String data) throws IOException {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		String curTag = "";
		ThirdBindInfoReplay tbir = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new StringReader(data));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = parser.getName();
					if (curTag.equalsIgnoreCase("response")) {
						tbir = new ThirdBindInfoReplay();
					} else if (curTag.equalsIgnoreCase("resultcode")) {
						String replyStr = parser.nextText();
						if(SDKUtil.isEmpty(replyStr)) {
							break;
						}
						tbir.setReply(parseInt(replyStr));
						if (tbir.getReply() != 0) {
							errorInfo = new ErrorInfo();
							tbir.setError(errorInfo);
						}
					} else if (curTag.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("thirdUserId")) {
						// If either tag comes before response, the bean is still null and the call
						// throws; the catch then makes the method return null.
						tbir.setThirdUserId(parseText(parser.nextText()));
					} else if (curTag.equalsIgnoreCase("thirdAccessToken")) {
						tbir.setThirdAccessToken(parseText(parser.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbir;
	}
}
