/*
 * Turns XML reply strings from several service calls into reply beans, with one static method for
 * each reply shape, each running an XmlPullParser pull loop until the end-of-document event. Each
 * loop reads leaf text with nextText on start tags (event 2) and handles end tags (event 3) of
 * container elements, while local variables carry the partly built result, the ErrorInfo and any
 * lists from one event to the next. Results are created lazily, so null or empty input returns
 * null at once, and any exception in the loop is printed and the partial result returned. Numeric
 * text goes through Integer.parseInt in the first three methods and through parseIntSafe or
 * parseLongSafe in the rest.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.basp.AreaInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.DomainCodec;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields; each method keeps its parse state in local variables, so no state from one call
 * carries into the next.
 */
public class ReplyXmlParser {

    /**
     * Builds a DomainReplyInfo from a reply with response, resultCode, errorCode, errorDesc and
     * domain elements. The elements must come in that order. resultCode needs a response element
     * before it, otherwise a NullPointerException ends parsing and the partial result is returned.
     * errorCode or errorDesc are attached only after a non-zero resultCode.
     */
    public static DomainReplyInfo parseDomainReply(String replyXml) throws IOException {
        // Null or empty input returns null before any parser is created; IOException is declared,
        // but the catch below absorbs every Exception raised in the loop.
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        // replyInfo stays null until a response start tag appears; errorInfo is kept outside the
        // loop so errorCode and errorDesc, wherever they appear, fill the same object.
        DomainReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        try {
            // A new factory and parser are made on each call; namespace awareness makes getName
            // return local names, so a prefixed element still matches its bare name.
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(replyXml));
            int eventType = parser.getEventType();
            // Event 1 is XmlPullParser.END_DOCUMENT and event 2 is START_TAG; any other event,
            // including end tags, only advances the loop in this method.
            while (eventType != 1) {
                String tag;
                switch (eventType) {
                    case 2:
                        tag = parser.getName();
                        if (tag.equalsIgnoreCase("response")) {
                            // A second response start tag replaces the object, dropping every
                            // field gathered under the first one.
                            replyInfo = new DomainReplyInfo();
                        } else if (tag.equalsIgnoreCase("resultCode")) {
                            // resultText is not trimmed, so text such as ' 0 ' makes
                            // Integer.parseInt throw NumberFormatException; the outer catch then
                            // ends the loop and the method returns what was built so far. Blank
                            // text leaves the reply value as it was.
                            String resultText = parser.nextText();
                            if (!SDKUtil.isEmpty(resultText)) {
                                replyInfo.setReply(Integer.parseInt(resultText));
                            }
                            // An ErrorInfo is attached only for a non-zero result code. The
                            // errorCode and errorDesc branches fill this object, or an unattached
                            // one in a success reply that still carries error elements.
                            if (replyInfo.getReply() != 0) {
                                errorInfo = new ErrorInfo();
                                replyInfo.setError(errorInfo);
                            }
                        } else if (tag.equalsIgnoreCase("errorCode")) {
                            errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                            // A later errorCode element overwrites the code stored by an earlier
                            // one on the same ErrorInfo.
                            errorInfo.setErrorCode(trimToEmpty(parser.nextText()));
                        } else if (tag.equalsIgnoreCase("errorDesc")) {
                            errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                            errorInfo.setErrorName(trimToEmpty(parser.nextText()));
                        } else if (tag.equalsIgnoreCase("domain")) {
                            // A blank domain element is skipped and leaves any domain set earlier;
                            // otherwise the decoded text replaces it, so the last non-blank domain
                            // element wins.
                            String encodedDomain = trimToEmpty(parser.nextText());
                            // The raw and the decoded domain are both written to the debug log
                            // under the tag TEST.
                            Log.d("TEST", "before " + encodedDomain);
                            if (encodedDomain != null && !encodedDomain.equals("")) {
                                String domain = DomainCodec.decode(encodedDomain);
                                Log.d("TEST", "after " + domain);
                                replyInfo.setDomain(domain);
                                break;
                            }
                            break;
                        }
                        break;
                }
                // Branches that called nextText are already on their element's end tag, so this
                // call moves past it.
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replyInfo;
    }

    /**
     * Builds a DomainListReplyInfo whose map groups decoded addresses by addressType; result codes
     * and errors are handled as in parseDomainReply, so a response element must also come before
     * resultCode here. Example: an appServiceList holding one addressInfo with addressType A and
     * addresses x and y gives the map {A: [decode(x), decode(y)]}. The map is set on the reply
     * when appServiceList closes.
     */
    public static DomainListReplyInfo parseDomainListReply(String replyXml) throws IOException {
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        DomainListReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        // addressType is never reset between addressInfo elements, so an addressInfo without its
        // own addressType reuses the previous key, or "" before the first one.
        String addressType = "";
        // map and domainList are handed on by end tags: domainList goes into map when addressInfo
        // closes, and map goes onto the reply when appServiceList closes.
        HashMap<String, List<String>> map = null;
        List<String> domainList = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(replyXml));
            int eventType = parser.getEventType();
            while (eventType != 1) {
                String string;
                switch (eventType) {
                    case 2:
                        string = parser.getName();
                        if (string.equalsIgnoreCase("response")) {
                            replyInfo = new DomainListReplyInfo();
                        } else if (string.equalsIgnoreCase("resultCode")) {
                            String resultText = parser.nextText();
                            if (!SDKUtil.isEmpty(resultText)) {
                                replyInfo.setReply(Integer.parseInt(resultText));
                            }
                            // As in parseDomainReply, an ErrorInfo is attached only for a non-zero
                            // code. Unlike parseProhibitAppListReply, it is not attached again
                            // when response closes.
                            if (replyInfo.getReply() != 0) {
                                errorInfo = new ErrorInfo();
                                replyInfo.setError(errorInfo);
                            }
                        } else if (string.equalsIgnoreCase("errorCode")) {
                            errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                            errorInfo.setErrorCode(trimToEmpty(parser.nextText()));
                        } else if (string.equalsIgnoreCase("errorDesc")) {
                            errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                            errorInfo.setErrorName(trimToEmpty(parser.nextText()));
                        } else if (string.equalsIgnoreCase("appServiceList")) {
                            // A new appServiceList start replaces the map, so entries gathered
                            // before it are lost unless an earlier appServiceList has already
                            // closed and attached the old map.
                            map = new HashMap();
                        } else if (string.equalsIgnoreCase("addressType")) {
                            addressType = parser.nextText();
                            addressType = trimToEmpty(addressType);
                        } else if (string.equalsIgnoreCase("addressList")) {
                            // Each addressList start begins a new list, so if an addressInfo holds
                            // two addressList elements, only the second one's addresses reach the
                            // map.
                            domainList = new ArrayList();
                        } else if (string.equalsIgnoreCase("address")) {
                            String encodeDomain = trimToEmpty(parser.nextText());
                            if (!(encodeDomain == null || encodeDomain.equals(""))) {
                                // An address outside any addressList still goes into a list
                                // created here, and the next addressInfo end stores that list.
                                if (domainList == null) {
                                    domainList = new ArrayList();
                                }
                                // The stored entry is the string returned by DomainCodec.decode,
                                // not the raw element text.
                                domainList.add(DomainCodec.decode(encodeDomain));
                                break;
                            }
                            break;
                        }
                        break;
                    // Event 3 is END_TAG. Leaf elements read with nextText never arrive here,
                    // because nextText leaves the parser on their end tag and the following next
                    // moves past it, so only container end tags reach this case.
                    case 3:
                        string = parser.getName();
                        if (string.equalsIgnoreCase("addressInfo")) {
                            if (domainList != null) {
                                if (map == null) {
                                    map = new HashMap();
                                }
                                // HashMap.put replaces an existing key, so two addressInfo
                                // elements with the same addressType keep only the later list.
                                // Clearing domainList makes the next addressInfo start empty.
                                map.put(addressType, domainList);
                                domainList = null;
                                break;
                            }
                            break;
                        } else if (string.equalsIgnoreCase("appServiceList") && map != null) {
                            if (replyInfo == null) {
                                replyInfo = new DomainListReplyInfo();
                            }
                            replyInfo.setDomainMap(map);
                            break;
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
     * Builds a ProhibitAppListReplyInfo that holds the package names in the reply. Unlike
     * parseDomainReply, a resultCode with no response before it creates the result itself. The
     * ErrorInfo is also attached again when response closes, so errorCode or errorDesc elements
     * reach the result even after a zero resultCode.
     */
    public static ProhibitAppListReplyInfo parseProhibitAppListReply(String replyXml) throws IOException {
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        ProhibitAppListReplyInfo replyInfo = null;
        ErrorInfo errorInfo = null;
        List<String> mList = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(replyXml));
            int eventType = parser.getEventType();
            while (eventType != 1) {
                String tag;
                switch (eventType) {
                    case 2:
                        tag = parser.getName();
                        if (tag.equalsIgnoreCase("response")) {
                            replyInfo = new ProhibitAppListReplyInfo();
                        } else if (tag.equalsIgnoreCase("resultCode")) {
                            String resultText = parser.nextText();
                            // Creating the result here lets a reply without a response start tag
                            // still record its code instead of failing on a null result.
                            if (replyInfo == null) {
                                replyInfo = new ProhibitAppListReplyInfo();
                            }
                            if (!SDKUtil.isEmpty(resultText)) {
                                replyInfo.setReply(Integer.parseInt(resultText));
                            }
                            // getReply returns whatever is currently set: when resultText is
                            // blank, that is any earlier code or the value the new bean started
                            // with.
                            if (replyInfo.getReply() != 0) {
                                errorInfo = new ErrorInfo();
                                replyInfo.setError(errorInfo);
                            }
                        } else if (tag.equalsIgnoreCase("errorCode")) {
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorCode(trimToEmpty(parser.nextText()));
                        } else if (tag.equalsIgnoreCase("errorDesc")) {
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorName(trimToEmpty(parser.nextText()));
                        } else if (tag.equalsIgnoreCase("packageName")) {
                            // Package names are kept as trimmed text and are not decoded; blank
                            // ones are skipped, while duplicates are kept in document order.
                            String encodePackage = trimToEmpty(parser.nextText());
                            if (!(encodePackage == null || encodePackage.equals(""))) {
                                if (mList == null) {
                                    mList = new ArrayList();
                                }
                                mList.add(encodePackage);
                            }
                        }
                        break;
                    case 3:
                        tag = parser.getName();
                        if (tag.equalsIgnoreCase("prohibitAppList")) {
                            // The list object itself is set and mList is never reset, so package
                            // names that follow a first prohibitAppList close still land in the
                            // list the result already holds. With no non-blank package name,
                            // nothing is set.
                            if (mList != null) {
                                if (replyInfo == null) {
                                    replyInfo = new ProhibitAppListReplyInfo();
                                }
                                replyInfo.setProhibitAppList(mList);
                            }
                        } else if (tag.equalsIgnoreCase("response") && errorInfo != null) {
                            if (replyInfo == null) {
                                replyInfo = new ProhibitAppListReplyInfo();
                            }
                            replyInfo.setError(errorInfo);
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
     * Builds a CachePolicyStrategy from flat policy fields. This reply names its description
     * element errorName rather than errorDesc. Every number goes through parseIntSafe or
     * parseLongSafe, so a bad value is stored as -1 or 0 instead of ending the parse. The result
     * is created by the first non-blank recognised field, or by response closing with an error.
     */
    public static CachePolicyStrategy parseCachePolicyReply(String replyXml) throws IOException {
        InputStream inputStream = null;
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        CachePolicyStrategy cachePolicyStrategy = null;
        ErrorInfo errorInfo = null;
        try {
            // The string is turned into UTF-8 bytes here, and the parser below is given the same
            // encoding, so the text decodes back to the same characters.
            inputStream = new ByteArrayInputStream(replyXml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            // Because the encoding is passed explicitly, the parser reads the bytes as UTF-8
            // instead of detecting the encoding itself.
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != 1) {
                String result = "";
                Object tag;
                switch (eventType) {
                    case 2:
                        tag = parser.getName();
                        if ("errorCode".equalsIgnoreCase((String) tag)) {
                            // nextText returns the element text, or "" for an empty element; the
                            // code is trimmed before it is stored, and a repeated errorCode
                            // overwrites the earlier one.
                            String errCode = parser.nextText();
                            if (errCode == null) {
                                errCode = "";
                            } else {
                                errCode = errCode.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorCode(errCode);
                        } else if ("errorName".equalsIgnoreCase((String) tag)) {
                            String errName = parser.nextText();
                            if (errName == null) {
                                errName = "";
                            } else {
                                errName = errName.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorName(errName);
                        } else if ("resultCode".equalsIgnoreCase((String) tag)) {
                            // Trimming comes before parsing, so ' 7 ' is stored as 7, while 'x' is
                            // stored as -1 by parseIntSafe.
                            String value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setResultCode(parseIntSafe(value));
                            }
                        } else if ("updateFlag".equalsIgnoreCase(parser.getName())) {
                            String str = parser.nextText().trim();
                            if (!(str == null || str.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setUpdateFlag(parseIntSafe(str));
                            }
                        } else if ("policyid".equalsIgnoreCase(parser.getName())) {
                            String policyId = parser.nextText().trim();
                            if (!(policyId == null || policyId.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setPolicyid(parseIntSafe(policyId));
                            }
                        } else if ("totalSwitch".equalsIgnoreCase(parser.getName())) {
                            String stringValue = parser.nextText().trim();
                            if (!(stringValue == null || stringValue.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setTotalSwitch(parseIntSafe(stringValue));
                            }
                        } else if ("timePolicy".equalsIgnoreCase(parser.getName())) {
                            // timePolicy and failTimeDelay are read as long values; an unparsable
                            // value such as '5s' is stored as 0, the value parseLongSafe returns
                            // on failure.
                            result = parser.nextText().trim();
                            if (!(result == null || result.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setTimePolicy(parseLongSafe(result));
                            }
                        } else if ("failTimeDelay".equalsIgnoreCase(parser.getName())) {
                            result = parser.nextText().trim();
                            if (!(result == null || result.equals(""))) {
                                if (cachePolicyStrategy == null) {
                                    cachePolicyStrategy = new CachePolicyStrategy();
                                }
                                cachePolicyStrategy.setFailTimeDelay(parseLongSafe(result));
                            }
                        }
                        break;
                    case 3:
                        tag = parser.getName();
                        // The collected ErrorInfo is attached only when the response element
                        // closes, so a reply that ends in a parse exception before that point
                        // returns without its error fields.
                        if ("response".equalsIgnoreCase((String) tag) && errorInfo != null) {
                            if (cachePolicyStrategy == null) {
                                cachePolicyStrategy = new CachePolicyStrategy();
                            }
                            cachePolicyStrategy.setErrorInfo(errorInfo);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            // Runs after normal completion or a caught exception, and closes the stream created
            // above if there is one.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return cachePolicyStrategy;
    }

    /**
     * Builds an AreaListByLevelReplay with one AreaInfo for each areaInfo element. Area fields
     * fill a pending AreaInfo that moves into areaList when areaInfo closes, and areaList is set
     * on the result when the areaList element closes. Example: an areaList with two areaInfo
     * elements, the second without areaCode, yields two entries, and the second has no area code
     * set.
     */
    public static AreaListByLevelReplay parseAreaListByLevelReply(String replyXml)
            throws IOException {
        InputStream inputStream = null;
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        AreaListByLevelReplay areaListByLevelReply = null;
        List<AreaInfo> areaList = null;
        // The entry being filled is created by its first non-blank area field, so an areaInfo
        // element whose fields are all blank adds nothing to the list.
        AreaInfo areaInfo = null;
        ErrorInfo errorInfo = null;
        try {
            inputStream = new ByteArrayInputStream(replyXml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != 1) {
                String result = "";
                Object tag;
                switch (eventType) {
                    case 2:
                        tag = parser.getName();
                        if ("errorCode".equalsIgnoreCase((String) tag)) {
                            String errCode = parser.nextText();
                            if (errCode == null) {
                                errCode = "";
                            } else {
                                errCode = errCode.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorCode(errCode);
                        } else if ("errorName".equalsIgnoreCase((String) tag)) {
                            String errName = parser.nextText();
                            if (errName == null) {
                                errName = "";
                            } else {
                                errName = errName.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorName(errName);
                        } else if ("resultCode".equalsIgnoreCase((String) tag)) {
                            String value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaListByLevelReply == null) {
                                    areaListByLevelReply = new AreaListByLevelReplay();
                                }
                                areaListByLevelReply.setReply(parseIntSafe(value));
                            }
                        } else if ("areaId".equalsIgnoreCase(parser.getName())) {
                            // Area values are stored as trimmed strings, areaLevel included; only
                            // resultCode is turned into a number here.
                            String areaId = parser.nextText().trim();
                            if (!(areaId == null || areaId.equals(""))) {
                                if (areaInfo == null) {
                                    areaInfo = new AreaInfo();
                                }
                                areaInfo.setAreaId(areaId);
                            }
                        } else if ("areaCode".equalsIgnoreCase(parser.getName())) {
                            String str = parser.nextText().trim();
                            if (!(str == null || str.equals(""))) {
                                if (areaInfo == null) {
                                    areaInfo = new AreaInfo();
                                }
                                areaInfo.setAreaCode(str);
                            }
                        } else if ("areaInitial".equalsIgnoreCase(parser.getName())) {
                            String str = parser.nextText().trim();
                            if (!(str == null || str.equals(""))) {
                                if (areaInfo == null) {
                                    areaInfo = new AreaInfo();
                                }
                                areaInfo.setAreaInitial(str);
                            }
                        } else if ("areaName".equalsIgnoreCase(parser.getName())) {
                            String str = parser.nextText().trim();
                            if (!(str == null || str.equals(""))) {
                                if (areaInfo == null) {
                                    areaInfo = new AreaInfo();
                                }
                                areaInfo.setAreaName(str);
                            }
                        } else if ("areaLevel".equalsIgnoreCase(parser.getName())) {
                            result = parser.nextText().trim();
                            if (!(result == null || result.equals(""))) {
                                if (areaInfo == null) {
                                    areaInfo = new AreaInfo();
                                }
                                areaInfo.setAreaLevel(result);
                            }
                        }
                        break;
                    case 3:
                        tag = parser.getName();
                        // The error is attached at response close, and only when some errorCode or
                        // errorName element has been seen.
                        if ("response".equalsIgnoreCase((String) tag)) {
                            if (errorInfo != null) {
                                if (areaListByLevelReply == null) {
                                    areaListByLevelReply = new AreaListByLevelReplay();
                                }
                                areaListByLevelReply.setError(errorInfo);
                                break;
                            }
                        } else if ("areaList".equalsIgnoreCase(parser.getName())) {
                            // areaList is never reset and is set by reference, so two areaList
                            // elements merge into one list, and entries that close later are added
                            // to the list the result already holds.
                            if (areaList != null) {
                                if (areaListByLevelReply == null) {
                                    areaListByLevelReply = new AreaListByLevelReplay();
                                }
                                areaListByLevelReply.setAreaList(areaList);
                                break;
                            }
                        } else if ("areaInfo".equalsIgnoreCase(parser.getName())
                                && areaInfo != null) {
                            if (areaList == null) {
                                areaList = new ArrayList<AreaInfo>();
                            }
                            areaList.add(areaInfo);
                            // the next areaInfo element starts a fresh entry
                            areaInfo = null;
                            break;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return areaListByLevelReply;
    }

    /**
     * Builds an AreaWeatherInfoReplay from flat weather fields. temperature, humidity, windForce,
     * pm25 and aqi go through parseIntSafe, while the times, codes and names stay as trimmed
     * strings. Because parseIntSafe returns -1 on failure, a temperature of -1 and an unparsable
     * one such as n/a store the same value.
     */
    public static AreaWeatherInfoReplay parseAreaWeatherReply(String replyXml) throws IOException {
        InputStream inputStream = null;
        if (TextUtils.isEmpty(replyXml)) {
            return null;
        }
        AreaWeatherInfoReplay areaWeatherInfoReplay = null;
        ErrorInfo errorInfo = null;
        try {
            inputStream = new ByteArrayInputStream(replyXml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != 1) {
                // value is declared inside the loop, so it starts as "" on every pass and no text
                // carries over from one element to the next.
                String value = "";
                String tag;
                switch (eventType) {
                    case 2:
                        tag = parser.getName();
                        if ("errorCode".equalsIgnoreCase(tag)) {
                            // The error code is stored trimmed, or as "" when the text is null; a
                            // repeated errorCode overwrites the earlier one on the same ErrorInfo.
                            String encodePackage = parser.nextText();
                            if (encodePackage == null) {
                                encodePackage = "";
                            } else {
                                encodePackage = encodePackage.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorCode(encodePackage);
                        } else if ("errorName".equalsIgnoreCase(tag)) {
                            String result = parser.nextText();
                            if (result == null) {
                                result = "";
                            } else {
                                result = result.trim();
                            }
                            if (errorInfo == null) {
                                errorInfo = new ErrorInfo();
                            }
                            errorInfo.setErrorName(result);
                        } else if ("resultCode".equalsIgnoreCase(tag)) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setReply(parseIntSafe(value));
                            }
                        } else if ("publishTime".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setPublishTime(value);
                            }
                        } else if ("temperature".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                // Example: temperature text ' -5 ' is trimmed, parsed and stored
                                // as -5.
                                areaWeatherInfoReplay.setTemperature(parseIntSafe(value));
                            }
                        } else if ("humidity".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setHumidity(parseIntSafe(value));
                            }
                        } else if ("weatherCode".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setWeatherCode(value);
                            }
                        } else if ("weatherName".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setWeatherName(value);
                            }
                        } else if ("windForce".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setWindForce(parseIntSafe(value));
                            }
                        } else if ("windDirectionCode".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setWindDirectionCode(value);
                            }
                        } else if ("windDirectionName".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setWindDirectionName(value);
                            }
                        } else if ("aqiPublishTime".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setAqiPublishTime(value);
                            }
                        } else if ("pm25".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                // pm25 and aqi are stored as ints, so a decimal reading such as
                                // 35.5 makes Integer.parseInt fail and is stored as -1.
                                areaWeatherInfoReplay.setPm25(parseIntSafe(value));
                            }
                        } else if ("aqi".equalsIgnoreCase(parser.getName())) {
                            value = parser.nextText().trim();
                            if (!(value == null || value.equals(""))) {
                                if (areaWeatherInfoReplay == null) {
                                    areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                                }
                                areaWeatherInfoReplay.setAqi(parseIntSafe(value));
                            }
                        }
                        break;
                    case 3:
                        tag = parser.getName();
                        // As in the other byte-stream parsers, the error reaches the result only
                        // when the response element closes.
                        if ("response".equalsIgnoreCase(tag) && errorInfo != null) {
                            if (areaWeatherInfoReplay == null) {
                                areaWeatherInfoReplay = new AreaWeatherInfoReplay();
                            }
                            areaWeatherInfoReplay.setError(errorInfo);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return areaWeatherInfoReplay;
    }

    /**
     * Returns the boxed value of decimal text, or 0 when parsing fails. Long.valueOf throws
     * NumberFormatException for null, empty, non-numeric or out-of-range text, so all of these
     * give 0. Example: '42' gives 42, while '9223372036854775808', one past Long.MAX_VALUE, gives
     * 0.
     */
    public static Long parseLongSafe(String value) {
        Long longValue = Long.valueOf(0L);
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return longValue;
        }
    }

    /**
     * Returns the int value of decimal text, or -1 when Integer.parseInt throws
     * NumberFormatException for null, empty, non-numeric or out-of-range text. Example:
     * '2147483648' is past Integer.MAX_VALUE and gives -1, as does '1.5'. A caller cannot tell a
     * real -1 from a failure.
     */
    public static int parseIntSafe(String value) {
        int intValue = -1;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return intValue;
        }
    }

    /**
     * Turns null into "" and strips leading and trailing whitespace, so callers can test the
     * result with equals("") without a null check.
     */
    private static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}
