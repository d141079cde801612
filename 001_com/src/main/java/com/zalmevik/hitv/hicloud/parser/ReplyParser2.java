/*
 * Turns server replies, mostly XML and in two cases JSON, into reply beans: domains, per-type
 * domain lists, blocked packages, cache policy, MAC allocation, area lists, current weather,
 * forecasts, warnings, local area, call centres, advertising pictures and bare result/error pairs.
 * Each XML method streams the text through an XmlPullParser and keeps the bean under construction,
 * plus any open list and list item, in local variables. Field values are read with nextText when
 * their start tag appears, and container elements are closed off in the END_TAG branch, which
 * appends items to lists and lists to the reply. Error code and description collect into one
 * ErrorInfo that most methods attach when the closing response tag is seen. Most numeric text goes
 * through toIntOrNegativeOne or toLongOrZero, so bad numbers become -1 or 0 instead of exceptions;
 * other exceptions are printed and, in all but parseXmlReply, the partly built bean is returned,
 * while empty input gives null from every parser.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AdPicReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AllocNewMacReply;
import com.zalmevik.hitv.hicloud.bean.basp.AreaInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherForecastInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.CallCenterReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.Callcenter;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.LocalAreaInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.WeatherForecastInfo;
import com.zalmevik.hitv.hicloud.bean.basp.WeatherWarningInfo;
import com.zalmevik.hitv.hicloud.bean.basp.WeatherWarningReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.LoginNameCodec;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static methods and no fields, so nothing is shared between calls: every call creates
 * its own parser or JSONObject and its own result bean, and the order in which the parse methods
 * are called does not matter.
 */
public class ReplyParser2 {


    /**
     * 域名 reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static  DomainReplyInfo parseDomainReply(String xml) throws IOException
    {
		
		// Empty input returns null before any parser is created, so callers must expect null both
		// here and when the document never contains a response start tag, because the bean below
		// is only created at that tag.
		if (SDKUtil.isEmpty(xml))
		{
			return null;
		}
		
		int eventType = 0;
		String text = "";
		// Stays null until a response start tag is seen; every field branch below writes into this
		// object, so it must already exist when resultCode or domain arrive.
		DomainReplyInfo replyInfo = null;
		// One error object shared by resultCode, errorCode and errorDesc; it is created either
		// when resultCode is nonzero or lazily by whichever error tag arrives first, and later
		// tags fill the same instance.
		ErrorInfo errorInfo = null;
		try {
		    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
            // With namespace awareness on, getName returns the local part of a tag, so a prefixed
            // tag such as x:resultCode still matches the names compared below; the comparisons are
            // case-insensitive as well, so RESULTCODE also matches.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();  
            parser.setInput(new StringReader(xml));
            eventType = parser.getEventType();
			// Each pass handles the current event and then the next() call at the bottom advances;
			// branches that call nextText have already moved the parser onto that element's end
			// tag, so next() steps past it.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = "";
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					// A response start tag creates a fresh bean; if a second response element
					// appeared, it would replace the first bean and every field read before it
					// would be lost.
					if (tagName.equalsIgnoreCase("response")) {
						replyInfo = new DomainReplyInfo();
					} else if (tagName.equalsIgnoreCase("resultCode")) {
					    // nextText returns the element's text (an empty string when the element is
					    // empty) and leaves the parser on the matching end tag; it throws
					    // XmlPullParserException if the element holds child elements, which ends
					    // parsing through the outer catch.
					    String replyStr = parser.nextText();
					    if (!SDKUtil.isEmpty(replyStr))
                        {
					        // Parsed with Integer.parseInt rather than toIntOrNegativeOne, so text
					        // such as "ok" throws NumberFormatException; the outer catch prints it
					        // and the method returns the bean as built up to that point.
					        replyInfo.setReply(Integer.parseInt(replyStr));
                        }
                        // The error object is attached only here, when the code is nonzero;
                        // because the bean keeps the same reference, errorCode and errorDesc tags
                        // that follow still fill it, so resultCode 1 followed by errorCode E
                        // leaves the attached error holding E.
                        if (replyInfo.getReply() != 0) {
                            errorInfo = new ErrorInfo();
                            replyInfo.setError(errorInfo);
                        }
					} else if (tagName.equalsIgnoreCase("errorCode")) {
						// errorCode and errorDesc may come in either order; the null check lets
						// both write into one object rather than each creating its own.
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						// The code text is trimmed, and a missing text becomes an empty string, so
						// leading or trailing whitespace in the XML never reaches the bean.
						errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
					} else if (tagName.equalsIgnoreCase("errorDesc")) {
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
					} else if (tagName.equalsIgnoreCase("domain")) {
					    // Blank or whitespace-only text trims to an empty string and is skipped,
					    // so an empty domain element leaves any earlier value on the bean
					    // untouched.
					    String domain = trimOrEmpty(parser.nextText());
					    if (domain != null && !domain.equals(""))
                        {
					        // The trimmed text is passed through LoginNameCodec.decode before it
					        // is stored; when several domain elements appear, the last non-empty
					        // one wins.
					        replyInfo.setDomain(LoginNameCodec.decode(domain));
                        }
					}
					break;
				// Nothing to do at end tags here: every field element was consumed by nextText,
				// and no container needs closing off.
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
            // Any exception, whether malformed XML, a bad number or a runtime error, is printed
            // and swallowed; the method then returns whatever replyInfo holds, which may be null
            // or a partly filled bean.
            e.printStackTrace();
        }
		return replyInfo;
    }
    
    /**
     * 域名列表
     * @param xml
     * @return
     * @throws IOException
     */
    public static  DomainListReplyInfo parseDomainListReply(String xml) throws IOException
    {
        // Empty input gives null without parsing, as in the other parsers.
        if (SDKUtil.isEmpty(xml))
        {
            return null;
        }
        
        int eventType = 0;
        String text = "";
        DomainListReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        // Maps each addressType to its list of decoded addresses; it is filled as addressInfo
        // elements close and handed to the reply when appServiceList closes.
        HashMap<String, List<String>> domainList = null;
        // Holds the most recent addressType text; it is not cleared between entries, so an
        // addressInfo with no addressType of its own files its addresses under the previous key,
        // and an empty string is an accepted key.
        String addressType = "";
        // Addresses of the addressInfo currently being read; it is reset to null after being
        // stored so the next entry starts with a fresh list.
        List<String> address = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();  
            parser.setInput(new StringReader(xml));
            eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = "";
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if (tagName.equalsIgnoreCase("response")) {
                        replyInfo = new DomainListReplyInfo();
                    } else if (tagName.equalsIgnoreCase("resultCode")) {
                        String replyStr = parser.nextText();
                        if (!SDKUtil.isEmpty(replyStr))
                        {
                            replyInfo.setReply(Integer.parseInt(replyStr));
                        }
                        if (replyInfo.getReply() != 0) {
                            errorInfo = new ErrorInfo();
                            replyInfo.setError(errorInfo);
                        }
                    } else if (tagName.equalsIgnoreCase("errorCode")) {
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    } else if (tagName.equalsIgnoreCase("errorDesc")) {
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    } else if (tagName.equalsIgnoreCase("appServiceList")) {
                        // Each appServiceList start begins a new map and drops the reference to
                        // the old one; with two such lists in one reply, the reply ends up holding
                        // the second map after the second list closes.
                        domainList = new HashMap<String, List<String>>();
                    } else if (tagName.equalsIgnoreCase("addressType")) {
                        addressType = trimOrEmpty(parser.nextText());
                    } else if (tagName.equalsIgnoreCase("addressList")) {
                        // A new list at each addressList start; if an address tag arrives without
                        // one, a list is created lazily in the address branch instead.
                        address = new ArrayList<String>();
                    } else if (tagName.equalsIgnoreCase("address")) {
                        // Whitespace-only address text trims to an empty string and is skipped, so
                        // it never produces an empty entry in the list.
                        String domain = trimOrEmpty(parser.nextText());
                        if (domain != null && !domain.equals(""))
                        {
                            address = address == null ? new ArrayList<String>() : address;
                            // Each address is decoded through LoginNameCodec.decode and appended
                            // in document order; duplicates are kept.
                            address.add(LoginNameCodec.decode(domain));
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only container tags reach this branch, because every field element was
                    // consumed by nextText and its end tag stepped over by next().
                    tagName =  parser.getName();
                    // Worked example: addressType A, then addresses x and y, then the addressInfo
                    // end tag give the entry A -> [decode(x), decode(y)]; a later addressInfo with
                    // type A replaces that entry, since HashMap.put overwrites an existing key.
                    if (tagName.equalsIgnoreCase("addressInfo")) {
                        if (address != null) {
                            domainList = domainList == null ? new HashMap<String, List<String>>() : domainList;
                            // The list object itself is stored in the map, which is why the
                            // variable is set to null next rather than cleared; clearing it would
                            // empty the stored entry.
                            domainList.put(addressType, address);
                            address = null;
                        }
                    } else if (tagName.equalsIgnoreCase("appServiceList")) {
                        if (domainList != null) {
                            // The bean is created here if no response start tag was seen, so a
                            // document whose root is appServiceList still yields a reply with its
                            // map.
                            replyInfo = replyInfo == null ? new DomainListReplyInfo() : replyInfo;
                            replyInfo.setDomainMap(domainList);
                        }
                    }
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
     * 禁用应用列表
     * @param xml
     * @return
     * @throws IOException
     */
    public static  ProhibitAppListReplyInfo parseProhibitAppListReply(String xml) throws IOException
    {
        // Empty input gives null without parsing.
        if (SDKUtil.isEmpty(xml))
        {
            return null;
        }
        
        int eventType = 0;
        String text = "";
        ProhibitAppListReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        // Package names collected across the whole document; it stays null until the first
        // non-blank packageName, so a reply with no names never has a list set on it.
        List<String> prohibitAppList = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();  
            parser.setInput(new StringReader(xml));
            eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = "";
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if (tagName.equalsIgnoreCase("response")) {
                        replyInfo = new ProhibitAppListReplyInfo();
                    } else if (tagName.equalsIgnoreCase("resultCode")) {
                        String replyStr = parser.nextText();
                        // Unlike parseDomainReply, the bean is created lazily at resultCode, so a
                        // resultCode that is not inside a response element still has a target to
                        // write into.
                        replyInfo = replyInfo == null ? new ProhibitAppListReplyInfo() : replyInfo;
                        if (!SDKUtil.isEmpty(replyStr))
                        {
                            replyInfo.setReply(Integer.parseInt(replyStr));
                        }
                        // A nonzero code attaches a new error object at once; if errorCode or
                        // errorDesc instead arrived with a zero code, the response end tag below
                        // attaches the error later.
                        if (replyInfo.getReply() != 0) {
                            errorInfo = new ErrorInfo();
                            replyInfo.setError(errorInfo);
                        }
                    } else if (tagName.equalsIgnoreCase("errorCode")) {
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    } else if (tagName.equalsIgnoreCase("errorDesc")) {
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    } else if (tagName.equalsIgnoreCase("packageName")) {
                        // Package names are trimmed and stored as given, without decoding; blank
                        // names are skipped and duplicates are kept in document order.
                        String packageName = trimOrEmpty(parser.nextText());
                        if (packageName != null && !packageName.equals(""))
                        {
                            prohibitAppList = prohibitAppList == null ? new ArrayList<String>() : prohibitAppList;
                            prohibitAppList.add(packageName);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    tagName =  parser.getName();
                    // The list reaches the bean only when prohibitAppList closes; packageName tags
                    // are collected wherever they appear, but without that closing tag they are
                    // never attached.
                    if (tagName.equalsIgnoreCase("prohibitAppList")) {
                        if (prohibitAppList != null) {
                            replyInfo = replyInfo == null ? new ProhibitAppListReplyInfo() : replyInfo;
                            replyInfo.setProhibitAppList(prohibitAppList);
                        }
                    } else  if (tagName.equalsIgnoreCase("response")) {
                        // Covers errors seen while resultCode was zero or absent: whatever error
                        // object exists when response closes is attached then, even if it was
                        // already attached at resultCode.
                        if (errorInfo != null) {
                            replyInfo = replyInfo == null ? new ProhibitAppListReplyInfo() : replyInfo;
                            replyInfo.setError(errorInfo);
                        }
                    }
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
     * 缓存策略
     * @param xml
     * @return
     * @throws IOException
     */
    public static CachePolicyStrategy parseCachePolicyStrategy(String xml) throws IOException {
        // Empty input gives null without creating a stream or parser.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        // The string is re-encoded into UTF-8 bytes and handed to the parser with UTF-8 as the
        // input encoding, so the bytes and the encoding given to the parser match.
        ByteArrayInputStream in = null;
        CachePolicyStrategy replyInfo = null;
        ErrorInfo errorInfo = null;
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run; if it did, the stream would stay null.
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // All parsing sits in this second try so that the finally block can close the stream
        // whether parsing finishes or fails.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            // tagName and text are reused across loop passes; every branch overwrites text before
            // reading it, so no value carries over from one element to the next.
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // This reply reads its description from errorName, not errorDesc; an
                        // errorDesc tag falls through every branch and leaves the name unset.
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            // The bean is created on the first recognised field, so a document
                            // holding none of these tags and no error tags returns null.
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")){
                                replyInfo = (replyInfo == null ? new CachePolicyStrategy() : replyInfo);
                                // toIntOrNegativeOne turns "200" into 200 and any non-integer text
                                // such as "ok" into -1, so a failed conversion never aborts the
                                // parse.
                                replyInfo.setResultCode(toIntOrNegativeOne(text));
                            }
                        } else if("updateFlag".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new CachePolicyStrategy() : replyInfo);
                                // updateFlag, policyid and totalSwitch follow the same rule: a
                                // trimmed decimal becomes its int value, anything else becomes -1.
                                replyInfo.setUpdateFlag(toIntOrNegativeOne(text));
                            }
                        } else if("policyid".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = replyInfo == null ? new CachePolicyStrategy() : replyInfo;
                                replyInfo.setPolicyid(toIntOrNegativeOne(text));
                            }
                        } else if("totalSwitch".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = replyInfo == null ? new CachePolicyStrategy() : replyInfo;
                                replyInfo.setTotalSwitch(toIntOrNegativeOne(text));
                            }
                        } else if("timePolicy".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = replyInfo == null ? new CachePolicyStrategy() : replyInfo;
                                // timePolicy and failTimeDelay go through toLongOrZero instead, so
                                // "3600" becomes 3600 while "1h" or a value beyond the long range
                                // becomes 0, not -1 as for the int fields.
                                replyInfo.setTimePolicy(toLongOrZero(text));
                            }
                        } else if("failTimeDelay".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = replyInfo == null ? new CachePolicyStrategy() : replyInfo;
                                replyInfo.setFailTimeDelay(toLongOrZero(text));
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // The error is attached only when an element named response closes; with
                        // any other root element the bean is returned without its error, and an
                        // error with no other field creates the bean here.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = replyInfo == null ? new CachePolicyStrategy() : replyInfo;
                                replyInfo.setErrorInfo(errorInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether parsing finished or was cut short by a caught exception; closing a
            // ByteArrayInputStream is documented to have no effect, so this only releases the
            // local reference.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        // Returns null when nothing matched, otherwise the bean as far as parsing got.
        return replyInfo;
    }
    
    /**
     * 申请mac回复
     * @param xml
     * @return
     * @throws IOException
     */
    public static AllocNewMacReply parseAllocNewMacReply(String xml) throws IOException {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        ByteArrayInputStream in = null;
        AllocNewMacReply replyInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // Error code and description collect into one object that is attached only
                        // when the response end tag is reached.
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errordesc".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")){
                                replyInfo = (replyInfo == null ? new AllocNewMacReply() : replyInfo);
                                // The result code goes through toIntOrNegativeOne, so non-numeric
                                // text is stored as -1 rather than ending the parse.
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("mac".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AllocNewMacReply() : replyInfo);
                                // The MAC text is stored trimmed, with no decoding and no check of
                                // its format.
                                replyInfo.setMac(text);
                            }
                        } else if("allocResult".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AllocNewMacReply() : replyInfo);
                                // allocResult uses the same conversion: "0" becomes 0, and text
                                // such as "yes" becomes -1.
                                replyInfo.setAllocResult(toIntOrNegativeOne(text));
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Attaches the collected error once the response element closes; a
                        // document with only error tags still yields a bean here.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new AllocNewMacReply() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        return replyInfo;
    }

    
    /**
     * 获取地区列表 reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static AreaListByLevelReplay parseAreaListByLevelReply(String xml) throws IOException {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        ByteArrayInputStream in = null;
        AreaListByLevelReplay replyInfo = null;
        // Completed entries in document order; created when the first areaInfo closes and handed
        // to the reply when areaList closes.
        List<AreaInfo> areaList = null;
        // The entry currently being filled; a new one is made at each areaInfo start, so fields of
        // one area are never carried into the next.
        AreaInfo areaInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")){
                                replyInfo = (replyInfo == null ? new AreaListByLevelReplay() : replyInfo);
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("areaInfo".equalsIgnoreCase(parser.getName())) {
                            // Starting a new entry here is what separates areas; without an
                            // areaInfo start, field tags fall back to creating an entry lazily.
                            areaInfo = new AreaInfo();
                        } else if("areaId".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                areaInfo = (areaInfo == null ? new AreaInfo() : areaInfo);
                                // All five area fields are stored as trimmed strings, none of them
                                // decoded or parsed as numbers; a blank value is skipped and
                                // leaves that field unset.
                                areaInfo.setAreaId(text);
                            }
                        } else if("areaCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                areaInfo = (areaInfo == null ? new AreaInfo() : areaInfo);
                                areaInfo.setAreaCode(text);
                            }
                        } else if("areaInitial".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                areaInfo = (areaInfo == null ? new AreaInfo() : areaInfo);
                                areaInfo.setAreaInitial(text);
                            }
                        } else if("areaName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                areaInfo = (areaInfo == null ? new AreaInfo() : areaInfo);
                                areaInfo.setAreaName(text);
                            }
                        } else if("areaLevel".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                areaInfo = (areaInfo == null ? new AreaInfo() : areaInfo);
                                areaInfo.setAreaLevel(text);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new AreaListByLevelReplay() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        } else if("areaList".equalsIgnoreCase(parser.getName())) {
                            if(areaList != null) {
                                replyInfo = (replyInfo == null ? new AreaListByLevelReplay() : replyInfo);
                                replyInfo.setAreaList(areaList);
                            }
                        } else if("areaInfo".equalsIgnoreCase(parser.getName())) {
                            if(areaInfo != null) {
                                areaList = (areaList == null ? new ArrayList<AreaInfo>() : areaList);
                                areaList.add(areaInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        return replyInfo;
    }

    /**
     * 获取天气信息 reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static AreaWeatherInfoReplay parseAreaWeatherInfoReply(String xml) throws IOException {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        ByteArrayInputStream in = null;
        // A flat reply: every field is a direct child value with no nested lists, so only the
        // response end tag needs handling.
        AreaWeatherInfoReplay replyInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            // Result code via toIntOrNegativeOne; an unreadable code is stored as
                            // -1.
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("publishTime".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                // publishTime is kept as trimmed text, with no date parsing.
                                replyInfo.setPublishTime(text);
                            }
                        } else if("temperature".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                // Temperature "-3" becomes -3, but unreadable text also becomes
                                // -1, so -1 here means either that value or text that could not be
                                // read.
                                replyInfo.setTemperature(toIntOrNegativeOne(text));
                            }
                        } else if("humidity".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                // Humidity, windForce, pm25 and aqi share this rule, and a decimal
                                // such as "12.5" becomes -1 because Integer.parseInt rejects
                                // decimals.
                                replyInfo.setHumidity(toIntOrNegativeOne(text));
                            }
                        } else if("weatherCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                // Weather and wind-direction codes and names stay as trimmed text;
                                // only the numeric readings are converted.
                                replyInfo.setWeatherCode(text);
                            }
                        } else if("weatherName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setWeatherName(text);
                            }
                        } else if("windForce".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setWindForce(toIntOrNegativeOne(text));
                            }
                        } else if("windDirectionCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setWindDirectionCode(text);
                            }
                        } else if("windDirectionName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setWindDirectionName(text);
                            }
                        } else if("aqiPublishTime".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                // The air-quality publish time is a separate field from
                                // publishTime and is also kept as text.
                                replyInfo.setAqiPublishTime(text);
                            }
                        } else if("pm25".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setPm25(toIntOrNegativeOne(text));
                            }
                        } else if("aqi".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setAqi(toIntOrNegativeOne(text));
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Attaches the error collected from errorCode and errorName once response
                        // closes.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new AreaWeatherInfoReplay() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        return replyInfo;
    }

    
    /**
     * 获取天气预报 reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static AreaWeatherForecastInfoReply parseAreaWeatherForecastReply(String xml) throws IOException
    {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        ByteArrayInputStream in = null;
        AreaWeatherForecastInfoReply replyInfo = null;
        // Finished forecast entries in document order; created when the first weatherForecastInfo
        // closes.
        List<WeatherForecastInfo> weatherForecastList = null;
        // The entry currently being filled; replaced at each weatherForecastInfo start.
        WeatherForecastInfo weatherForecastInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherForecastInfoReply() : replyInfo);
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("publishTime".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new AreaWeatherForecastInfoReply() : replyInfo);
                                replyInfo.setPublishTime(text);
                            }
                        } else if("weatherForecastInfo".equalsIgnoreCase(parser.getName())) {
                            // A new entry at each weatherForecastInfo start keeps day and night
                            // values of different days apart.
                            weatherForecastInfo = new WeatherForecastInfo();
                        } else if("dayTemperature".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                // Every forecast field, temperatures and wind force included, is
                                // kept as trimmed text rather than converted to a number; blanks
                                // are skipped.
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayTemperature(text);
                            }
                        } else if("dayWeatherCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayWeatherCode(text);
                            }
                        } else if("dayWeatherName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayWeatherName(text);
                            }
                        } else if("dayWindForce".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayWindForce(text);
                            }
                        } else if("dayWindDirectionCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayWindDirectionCode(text);
                            }
                        } else if("dayWindDirectionName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setDayWindDirectionName(text);
                            }
                        } else if("nightTemperature".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightTemperature(text);
                            }
                        } else if("nightWeatherCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightWeatherCode(text);
                            }
                        } else if("nightWeatherName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightWeatherName(text);
                            }
                        } else if("nightWindForce".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightWindForce(text);
                            }
                        } else if("nightWindDirectionCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightWindDirectionCode(text);
                            }
                        } else if("nightWindDirectionName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherForecastInfo = (weatherForecastInfo == null ? new WeatherForecastInfo() : weatherForecastInfo);
                                weatherForecastInfo.setNightWindDirectionName(text);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Attaches any collected error when the response closes, creating the bean
                        // if nothing else did.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new AreaWeatherForecastInfoReply() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        } else if("weatherForecastList".equalsIgnoreCase(parser.getName())) {
                            if(weatherForecastList != null) {
                                replyInfo = (replyInfo == null ? new AreaWeatherForecastInfoReply() : replyInfo);
                                replyInfo.setWeatherForecastList(weatherForecastList);
                            }
                        } else if("weatherForecastInfo".equalsIgnoreCase(parser.getName())) {
                            // Each entry is appended as its element closes, in document order.
                            if(weatherForecastInfo != null) {
                                weatherForecastList = (weatherForecastList == null ? new ArrayList<WeatherForecastInfo>() : weatherForecastList);
                                weatherForecastList.add(weatherForecastInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        return replyInfo;
    }
 
    /**
     * 获取气象预警信息reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static WeatherWarningReply parseWeatherWarningReply(String xml) throws IOException
    {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }

        ByteArrayInputStream in = null;
        WeatherWarningReply replyInfo = null;
        // Warnings collected for the reply; replaced at each weatherWarningList start.
        List<WeatherWarningInfo> weatherWarningList = null;
        WeatherWarningInfo weatherWarningInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new WeatherWarningReply() : replyInfo);
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("weatherWarningList".equalsIgnoreCase(parser.getName())) {
                            // A weatherWarningList start begins a new list and drops the reference
                            // to entries collected before it.
                            weatherWarningList = new ArrayList<WeatherWarningInfo>();
                        } else if("weatherWarningInfo".equalsIgnoreCase(parser.getName())) {
                            // Each weatherWarningInfo start begins a new warning, so fields never
                            // mix between warnings.
                            weatherWarningInfo = new WeatherWarningInfo();
                        } else if("alarmTypeName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                // All seven warning fields are kept as trimmed text; grade and
                                // type codes are not converted to numbers.
                                weatherWarningInfo.setAlarmTypeName(text);
                            }
                        } else if("alarmTypeCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmTypeCode(text);
                            }
                        } else if("alarmGradeName".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmGradeName(text);
                            }
                        } else if("alarmGradeCode".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmGradeCode(text);
                            }
                        } else if("alarmPublishTime".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmPublishTime(text);
                            }
                        } else if("alarmPublishContent".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmPublishContent(text);
                            }
                        } else if("alarmInfoId".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                weatherWarningInfo = (weatherWarningInfo == null ? new WeatherWarningInfo() : weatherWarningInfo);
                                weatherWarningInfo.setAlarmInfoId(text);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new WeatherWarningReply() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        } else if("weatherWarningList".equalsIgnoreCase(parser.getName())) {
                            // The list reaches the reply only when weatherWarningList closes; if
                            // no warning ever closed, the list started at the list tag is still
                            // attached, possibly empty.
                            if(weatherWarningList != null) {
                                replyInfo = (replyInfo == null ? new WeatherWarningReply() : replyInfo);
                                replyInfo.setWeatherWarningList(weatherWarningList);
                            }
                        } else if("weatherWarningInfo".equalsIgnoreCase(parser.getName())) {
                            // Each warning is appended when its element closes, keeping document
                            // order.
                            if(weatherWarningInfo != null) {
                                weatherWarningList = (weatherWarningList == null ? new ArrayList<WeatherWarningInfo>() : weatherWarningList);
                                weatherWarningList.add(weatherWarningInfo);
                            }
                        }
                        break;

                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }
        return replyInfo;
    }
    
    /**
     * 获取区域信息reply
     * @param xml
     * @return
     * @throws IOException
     */
    public static LocalAreaInfoReply parseLocalAreaInfoReply(String xml) throws IOException {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }
        
        ByteArrayInputStream in = null;
        // A flat reply with no nested lists, so only the response end tag needs handling.
        LocalAreaInfoReply replyInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                // Result code via toIntOrNegativeOne; unreadable text is stored as
                                // -1.
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("sysCountry".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                // Each of the six area names and the device IP is trimmed and
                                // passed through LoginNameCodec.decode before being set; a blank
                                // value is skipped and leaves that field unset.
                                replyInfo.setSysCountry(LoginNameCodec.decode(text));
                            }
                        } else if("sysProvince".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setSysProvince(LoginNameCodec.decode(text));
                            }
                        } else if("sysCity".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setSysCity(LoginNameCodec.decode(text));
                            }
                        } else if("tvCountry".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setTvCountry(LoginNameCodec.decode(text));
                            }
                        } else if("tvProvince".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setTvProvince(LoginNameCodec.decode(text));
                            }
                        } else if("tvCity".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setTvCity(LoginNameCodec.decode(text));
                            }
                        } else if("deviceIp".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setDeviceIp(LoginNameCodec.decode(text));
                            }
                        }
                        break;
                          
                    case XmlPullParser.END_TAG:
                        // Attaches the collected error once response closes, creating the bean if
                        // no other field did.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new LocalAreaInfoReply() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        }
                        break;
                          
                    default: break;
                }
                eventType = parser.next();
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }

        return replyInfo;
    }

    /**
     * 读取呼叫中心信息
     * @param xml
     * @return
     * @throws IOException
     */
    public static CallCenterReplyInfo parseCallCenterReply(String xml) throws IOException {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }
        
        ByteArrayInputStream in = null;
        CallCenterReplyInfo replyInfo = null;
        // The call-centre entry currently being filled; replaced at each callcenter start.
        Callcenter callcenter = null;
        // Finished call-centre entries; handed to the reply when callcenterlist closes.
        List<Callcenter> callcenterlist = null;
        // Alternate contacts of the current entry; replaced at each altcontactlist start but not
        // at a callcenter start.
        List<String> altcontactlist = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errorName".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                replyInfo = (replyInfo == null ? new CallCenterReplyInfo() : replyInfo);
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } else if("callcenterlist".equalsIgnoreCase(parser.getName())) {
                            // A callcenterlist start begins a new list and drops the reference to
                            // any entries collected before it.
                            callcenterlist = new ArrayList<Callcenter>();
                        } else if("callcenter".equalsIgnoreCase(parser.getName())) {
                            // A fresh entry for each callcenter element, so market, country,
                            // hotline, fax and email never carry over to the next one.
                            callcenter = new Callcenter();
                        } else if("market".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                // The five contact fields are stored as trimmed text without
                                // decoding; blank values are skipped.
                                callcenter.setMarket(text);
                            }
                        } else if("country".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                callcenter.setCountry(text);
                            }
                        } else if("hotline".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                callcenter.setHotline(text);
                            }
                        } else if("faxnum".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                callcenter.setFaxnum(text);
                            }
                        } else if("email".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                callcenter.setEmail(text);
                            }
                        } else if("altcontactlist".equalsIgnoreCase(parser.getName())) {
                            // A new contact list at each altcontactlist start, so contacts from
                            // one call centre are not added to another's list.
                            altcontactlist = new ArrayList<String>();
                        } else if("contact".equalsIgnoreCase(parser.getName())) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")) {
                                altcontactlist = (altcontactlist == null ? new ArrayList<String>() : altcontactlist);
                                // Each non-blank contact is appended in document order; duplicates
                                // are kept.
                                altcontactlist.add(text);
                            }
                        }
                        break;
                          
                    case XmlPullParser.END_TAG:
                        // Nesting drives the order: altcontactlist closes inside callcenter, so
                        // its list is set on the current entry before the callcenter end tag
                        // appends that entry, and the callcenterlist end tag then gives the whole
                        // list to the reply.
                        if("altcontactlist".equalsIgnoreCase(parser.getName())) {
                            if(altcontactlist != null) {
                                // If contacts appear with no callcenter start, a new entry is
                                // created to hold them.
                                callcenter = (callcenter == null ? new Callcenter() : callcenter);
                                callcenter.setAltcontactlist(altcontactlist);
                            }
                        } else if("callcenter".equalsIgnoreCase(parser.getName())) {
                            // Example: one callcenter with hotline H and contacts c1 and c2
                            // produces a single entry with hotline H and alternate contacts [c1,
                            // c2].
                            if(callcenter != null) {
                                callcenterlist = (callcenterlist == null ? new ArrayList<Callcenter>() : callcenterlist);
                                callcenterlist.add(callcenter);
                            }
                        } else if("callcenterlist".equalsIgnoreCase(parser.getName())) {
                            if(callcenterlist != null) {
                                replyInfo = (replyInfo == null ? new CallCenterReplyInfo() : replyInfo);
                                replyInfo.setCallcenterlist(callcenterlist);
                            }
                        } else if("response".equalsIgnoreCase(parser.getName())) {
                            // Attaches the collected error when response closes; it is checked
                            // last, after the list tags.
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new CallCenterReplyInfo() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        }
                        
                        break;
                          
                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }

        return replyInfo;
    }

    /**
	 * 获取广告图片新Reply
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public static AdPicReplyInfo parseAdPicReply(String json) throws IOException
    {
	    // Null is returned only for empty input; once past that check the bean exists, so
	    // malformed JSON gives an empty bean instead of null.
	    AdPicReplyInfo replyInfo = null;
	    ErrorInfo errorInfo = null;
        try {
            if (SDKUtil.isEmpty(json)) {
                return replyInfo;
            }
            // Created before parsing, which is why a JSONException still leaves a bean to return.
            replyInfo = new AdPicReplyInfo();
            
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // which skips straight to the catch.
            JSONObject resObj = new JSONObject(json);

            // This is a plain substring test on the whole text, not a key lookup. When "response"
            // occurs and a nested "response" object exists, the fields are read from that object
            // instead of the top level.
            if (json.contains("response")) {
                resObj = resObj.optJSONObject("response") != null ? resObj.optJSONObject("response") : resObj;
            }
            //resultCode
            replyInfo.setReply(resObj.optInt("resultCode"));
            // resultCode was read with optInt, which gives 0 when the key is missing; an absent
            // errorCode likewise yields an empty string from optString and so selects the success
            // branch.
            String errorCode = resObj.optString("errorCode");
            if(SDKUtil.isEmpty(errorCode)) {
                // Success branch: pictureUrl becomes an empty string and cacheTimeStamp 0 when the
                // keys are missing.
                replyInfo.setPictureUrl(resObj.optString("pictureUrl"));
                replyInfo.setCacheTimeStamp(resObj.optLong("cacheTimeStamp"));
            } else {
                // Any non-empty errorCode switches to the error branch, so picture fields stay
                // unset even if present; the description is read from errorDesc.
                errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(resObj.optString("errorCode"));
                errorInfo.setErrorName(resObj.optString("errorDesc"));
                replyInfo.setError(errorInfo);
            }
            return replyInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; the bean returned carries no fields.
        return replyInfo;
    }
	
	/**
	 * 读取json中的replyInfo errorInfo
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public static ReplyInfo parseJsonReply(String json) throws IOException
    {
	    // Null is returned only for empty input; afterwards a bean always exists, and malformed
	    // JSON returns it empty.
	    ReplyInfo replyInfo = null;
	    ErrorInfo errorInfo = null;
        try {
            if (SDKUtil.isEmpty(json)) {
                return replyInfo;
            }
            replyInfo = new ReplyInfo();
            
            // Fields are read from the top level only; unlike parseAdPicReply, a nested response
            // object is not unwrapped.
            JSONObject resObj = new JSONObject(json);

            //resultCode
            replyInfo.setReply(resObj.optInt("resultCode"));
            // resultCode was read with optInt, so it is 0 when missing or not numeric; an empty or
            // missing errorCode leaves the error unset.
            String errorCode = resObj.optString("errorCode");
            if(!SDKUtil.isEmpty(errorCode)) {
                // The error object is attached only for a non-empty errorCode; its name comes from
                // errorDesc and is an empty string if that key is missing.
                errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(resObj.optString("errorCode"));
                errorInfo.setErrorName(resObj.optString("errorDesc"));
                replyInfo.setError(errorInfo);
            }
            return replyInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return replyInfo;
    }
	
	/**
	 * 只读取response中的replyInfo errorInfo
	 * @param xml
	 * @return
	 * @throws IOException
	 */
	public static ReplyInfo parseXmlReply(String xml) throws IOException
    {
        // Empty input gives null without parsing.
        if(SDKUtil.isEmpty(xml)) {
            return null;
        }
        
        ByteArrayInputStream in = null;
        ReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            String tagName = "";
            String text = "";
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // Only resultCode and the error pair are read; every other element passes
                        // through the loop untouched.
                        if("errorCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorCode(text);
                        } else if("errordesc".equalsIgnoreCase(tagName)) {
                            text = parser.nextText();
                            text = (text != null ? text.trim() : "");
                            errorInfo = (errorInfo == null ? new ErrorInfo() : errorInfo);
                            errorInfo.setErrorName(text);
                        } else if("resultCode".equalsIgnoreCase(tagName)) {
                            text = parser.nextText().trim();
                            if(text != null && !text.equals("")){
                                replyInfo = (replyInfo == null ? new ReplyInfo() : replyInfo);
                                // The bean is created at the first resultCode; a reply with
                                // neither resultCode nor error tags returns null.
                                replyInfo.setReply(toIntOrNegativeOne(text));
                            }
                        } 
                        break;
                          
                    case XmlPullParser.END_TAG:
                        // Attaches the error when response closes, creating the bean if only error
                        // tags were present.
                        if("response".equalsIgnoreCase(parser.getName())) {
                            if(errorInfo != null) {
                                replyInfo = (replyInfo == null ? new ReplyInfo() : replyInfo);
                                replyInfo.setError(errorInfo);
                            }
                        } 
                        break;
                          
                    default: break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other XML parsers, any failure returns null here and discards a partly
            // built reply; the finally block still runs before the method returns.
            return null;
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
        }

        return replyInfo;
    }
    
    /**
     * Converts a decimal string to int, returning -1 for anything Integer.parseInt rejects: null,
     * empty, "1.5", " 7" with surrounding spaces, or values outside the int range such as
     * "3000000000". Callers in this class trim before calling.
     */
    public static int toIntOrNegativeOne(String numStr)
    {
        int num = -1;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e)
        {num = -1;}
        return num;
    }

    /**
     * Same contract built on Long.valueOf, with 0 as the failure value and a boxed result: "3600"
     * gives 3600, while "abc", null or "1.5" give 0.
     */
    public static Long toLongOrZero(String numStr)
    {
        Long num = 0L;
        try {
            num = Long.valueOf(numStr);
        } catch (NumberFormatException e)
        {num = 0L;}
        return num;
    }
    
    /**
     * Null-tolerant trim, used only by parseDomainReply, parseDomainListReply and
     * parseProhibitAppListReply: null becomes an empty string and "  a  " becomes "a".
     */
    private static String trimOrEmpty(String text)
    {
        if (text == null )
        {
            text = "";
        }
        return text.trim();
    }    
}
