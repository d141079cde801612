/*
 * Turns XML reply strings into bean objects, with one static method per reply type and a fresh
 * XmlPullParser for each call. Each method walks the parse events once, in document order. It
 * creates or fills its result and copies the text of known elements into setters, matching each
 * element by its local name without regard to case. Seven methods share one error scheme: a
 * resultcode of 1 sets status 1 and attaches an ErrorInfo that later errorCode and errordesc
 * elements fill, and any other value sets status 0. Every method returns null for null or empty
 * input, and prints any parsing exception, then returns the partly filled result.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.AppStrategyInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.AppStrategyInfoList;
import com.zalmevik.hitv.hicloud.bean.pslog.ExceptionPolicy;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.MsgInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.NetPolicy;
import com.zalmevik.hitv.hicloud.bean.pslog.PolicyContent;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ScreenFeature;
import com.zalmevik.hitv.hicloud.bean.pslog.ShotStrategy;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static methods and no fields; each call builds its own factory and parser, so calls
 * share no parser state and need no set-up order.
 */
public class ResponseParser2 {

    /**
     * Reads a report-log reply; besides the shared resultcode, errorCode, errordesc and
     * signatureServer elements it keeps only logupdate. For
     * <resultcode>1</resultcode><errorCode>E7</errorCode> the result gets resultCode 1, status 1
     * and an attached ErrorInfo with code E7; with resultcode 0 it gets status 0 and no ErrorInfo.
     */
    public static ReportLogInfo parseReportLogInfo(String xmlString) throws IOException {
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        // Stays null until the START_DOCUMENT event; a pull parser reports that event first, so
        // the tag branches below find an object already created.
        ReportLogInfo response = null;
        // Local holder for error fields. Only the ErrorInfo created in the resultcode branch is
        // attached, so an errorCode or errordesc read before resultcode, or after a resultcode
        // other than 1, goes into an object the caller never receives.
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name without any prefix, and
            // that is what the string comparisons below match against.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            // The first event is START_DOCUMENT; each loop pass handles the current event and then
            // advances with next() until END_DOCUMENT.
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new ReportLogInfo();
                        // Default kept when the reply has no signatureServer element; such an
                        // element later overwrites it with its own text.
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so the element must hold only text; a child element makes it
                            // throw, and the catch below ends parsing.
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            // Exact, case-sensitive comparison: only the text 1 counts as failure,
                            // so 01 or 1 with surrounding spaces leaves status at 0 with no
                            // ErrorInfo.
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            // Reuses the ErrorInfo from a resultcode of 1, so code and description
                            // land in the object already attached to the response.
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        }else if ("logupdate".equalsIgnoreCase(xpp.getName())) {
                            response.setLogUpdate(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Any failure is only printed; the method still returns the response with whatever
            // fields were set before the failure, or null if the parser itself could not be
            // created.
            e.printStackTrace();
        }

        return response;
    }
    
    /**
     * 已过时
     */
    @Deprecated
    public static StrategyInfo parseStrategyInfo(String xmlString) throws IOException {
        // Besides the shared error and signature elements, logversion, duration, filesize and
        // logcontrol are stored as raw text with no number parsing; null or empty input gives
        // null.
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        StrategyInfo response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new StrategyInfo();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("logversion".equalsIgnoreCase(xpp.getName())) {
                            response.setLogVersion(xpp.nextText());
                        } else if ("generalControl".equalsIgnoreCase(xpp.getName())) {
                            // The generalControl element feeds the totalSwitch field, so the
                            // element name and the setter name differ when tracing this value.
                            response.setTotalSwitch(xpp.nextText());
                        } else if ("duration".equalsIgnoreCase(xpp.getName())) {
                            response.setDuration(xpp.nextText());
                        } else if ("filesize".equalsIgnoreCase(xpp.getName())) {
                            response.setFileSize(xpp.nextText());
                        } else if ("logcontrol".equalsIgnoreCase(xpp.getName())) {
                            // Here logcontrol is a text element read with nextText, while in
                            // parseAppStrategyInfoList the same name is a container that starts a
                            // new AppStrategyInfo.
                            response.setLogControl(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Unlike the other resultcode parsers, this one stores the resultcode text straight into
     * status and sets no separate result code, so status holds whatever value the server sends,
     * not just 0 or 1.
     */
    public static StatusInfo parseStatusInfo(String xmlString) throws IOException {
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        StatusInfo response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new StatusInfo();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setStatus(xpp.nextText());
                            // An ErrorInfo is attached only when the status text is exactly 1; a
                            // resultcode of 2, for example, leaves status 2 and no ErrorInfo.
                            if (response.getStatus().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Reads a heartbeat reply; besides the shared error fields it copies subscriber, next
     * heartbeat time, standard time, microsecond and timezone values, plus three report modes, all
     * as raw text.
     */
    public static HeartbeatInfo parseHeartbeatInfo(String xmlString) throws IOException {
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        HeartbeatInfo response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new HeartbeatInfo();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("subscriberid".equalsIgnoreCase(xpp.getName())) {
                            response.setSubscriberId(xpp.nextText());
                        } else if ("nexthearttime".equalsIgnoreCase(xpp.getName())) {
                            // Time values stay strings; no date parsing or unit conversion happens
                            // here, so format checks fall to whoever reads the bean.
                            response.setNextHeartTime(xpp.nextText());
                        } else if ("standardtime".equalsIgnoreCase(xpp.getName())) {
                            response.setStandardTime(xpp.nextText());
                        } else if ("microsecond".equalsIgnoreCase(xpp.getName())) {
                            response.setMicroSecond(xpp.nextText());
                        } else if ("timezone".equalsIgnoreCase(xpp.getName())) {
                            response.setTimezone(xpp.nextText());
                        }else if ("reportHeartMode".equalsIgnoreCase(xpp.getName())) {
                        	// The reportHeartMode element is stored through setReportLogmode here,
                        	// while parsePsRegisterInfo sends the same element to
                        	// setReportHeartMode.
                        	response.setReportLogmode(xpp.nextText());
                        }else if ("reportbehaviormode".equalsIgnoreCase(xpp.getName())) {
                        	response.setReportBehaviorMode(xpp.nextText());
                        }else if ("reportstatisticsmode".equalsIgnoreCase(xpp.getName())) {
                        	response.setReportStatisticsMode(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Parses a register reply. It follows the same resultcode and ErrorInfo rules as
     * parseReportLogInfo.
     */
    public static PsRegisterInfo parsePsRegisterInfo(String xmlString) throws IOException {
        // Null or empty input gives null rather than an empty PsRegisterInfo, so callers must
        // check for null before reading status.
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        PsRegisterInfo response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new PsRegisterInfo();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("overlayaddress".equalsIgnoreCase(xpp.getName())) {
                            // overlayaddress, domainid, subdomainid and channelvalidtime are kept
                            // as unparsed strings, exactly as the reply gives them.
                            response.setOverlayAddress(xpp.nextText());
                        } else if ("domainid".equalsIgnoreCase(xpp.getName())) {
                            response.setDomainId(xpp.nextText());
                        } else if ("subdomainid".equalsIgnoreCase(xpp.getName())) {
                            response.setSubdomainId(xpp.nextText());
                        } else if ("channelvalidtime".equalsIgnoreCase(xpp.getName())) {
                            response.setChannelValidtime(xpp.nextText());
                        }else if ("reportHeartMode".equalsIgnoreCase(xpp.getName())) {
                        	response.setReportHeartMode(xpp.nextText());
                        }else if ("reportbehaviormode".equalsIgnoreCase(xpp.getName())) {
                        	response.setReportBehaviorMode(xpp.nextText());
                        }else if ("reportstatisticsmode".equalsIgnoreCase(xpp.getName())) {
                        	response.setReportStatisticsMode(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;

                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Nested sections are built by pairing start and end tags: a list start tag creates the list,
     * an item start tag creates the current item, child elements fill that item, the item end tag
     * appends it, and the list end tag attaches the list to the response. Current items live in
     * the locals below, so the reply must nest in that order; a child outside its parent finds a
     * null object, and the NullPointerException stops parsing.
     */
    public static AppStrategyInfoList parseAppStrategyInfoList(String xmlString) throws IOException {
        if( TextUtils.isEmpty(xmlString) ) {
            return null;
        }

        AppStrategyInfoList response = null;
        AppStrategyInfo appStrategy = null;
        MsgInfo msgInfo = null;
        List<MsgInfo> msgInfoList = null;
        List<NetPolicy> netPolicyList = null;
        NetPolicy netPolicy = null;
        List<ExceptionPolicy> exceptionPolicyList = null;
        ExceptionPolicy exceptionPolicy = null;
        ErrorInfo errorinfo = null;
        // Created before parsing, unlike the other lists, and attached only at </logControlList>;
        // a reply without that end tag never calls setAppStrategyList.
        List<AppStrategyInfo> appStrategyList = new ArrayList<AppStrategyInfo>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput( new StringReader(xmlString) );
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new AppStrategyInfoList();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("logVersion".equalsIgnoreCase(xpp.getName())) {
                            response.setLogVersion(xpp.nextText());
                        } else if ("generalControl".equalsIgnoreCase(xpp.getName())) {
                            response.setTotalSwitch(xpp.nextText());
                        } else if ("duration".equalsIgnoreCase(xpp.getName())) {
                            response.setDuration(xpp.nextText());
                        } else if ("fileSize".equalsIgnoreCase(xpp.getName())) {
                            response.setFileSize(xpp.nextText());
                        } else if("encrpySwitch".equalsIgnoreCase(xpp.getName())){
                        	// Integer.parseInt throws NumberFormatException on empty or
                        	// non-numeric text; the catch then ends parsing, so every element
                        	// after the bad one stays unread. The same holds for each numeric
                        	// field below.
                        	response.setEncrpySwitch(Integer.parseInt(xpp.nextText()));                     	
                        } else if ("msgInfoList".equalsIgnoreCase(xpp.getName())){
                        	// Each msgInfoList start tag replaces the local list; an earlier list
                        	// reaches the response only if its own end tag already attached it.
                        	msgInfoList =  new ArrayList<MsgInfo>();
                        } else if ("msgInfo".equalsIgnoreCase(xpp.getName())) {
                        	// Each msgInfo start tag begins a new item. The item is appended to
                        	// msgInfoList only at </msgInfo>.
                        	msgInfo = new MsgInfo();
                        } else if ("msgType".equalsIgnoreCase(xpp.getName())) {
                        	// Needs a prior <msgInfo> start tag, since msgInfo is null until then.
                        	// After the first item, a stray msgType outside any msgInfo overwrites
                        	// the previous item, which is already in the list.
                        	msgInfo.setMsgType(Integer.parseInt(xpp.nextText()));
                        } else if ("msgId".equalsIgnoreCase(xpp.getName())) {
                        	msgInfo.setMsgId(Integer.parseInt(xpp.nextText()));
                        } else if ("netPolicyList".equalsIgnoreCase(xpp.getName())) {
                        	netPolicyList =  new ArrayList<NetPolicy>();
                        } else if ("netPolicy".equalsIgnoreCase(xpp.getName())) {
                        	// Same pattern as msgInfo: created at <netPolicy>, filled by netType
                        	// and reportSwitch, and appended at </netPolicy>.
                        	netPolicy = new NetPolicy();
                        } else if ("netType".equalsIgnoreCase(xpp.getName())) {
                        	netPolicy.setNetType(Integer.parseInt(xpp.nextText()));
                        } else if ("reportSwitch".equalsIgnoreCase(xpp.getName())) {
                        	netPolicy.setReportSwitch(Integer.parseInt(xpp.nextText()));
                        } else if ("exceptionPolicyList".equalsIgnoreCase(xpp.getName())) {
                        	exceptionPolicyList =  new ArrayList<ExceptionPolicy>();
                        } else if ("exceptionPolicy".equalsIgnoreCase(xpp.getName())) {
                        	exceptionPolicy = new ExceptionPolicy();
                        } else if ("faultType".equalsIgnoreCase(xpp.getName())) {
                        	exceptionPolicy.setFaultType(xpp.nextText());
                        } else if ("excReportSwitch".equalsIgnoreCase(xpp.getName())) {
                        	// excReportSwitch, not reportSwitch, feeds the exception policy's
                        	// switch; a plain reportSwitch is checked earlier in this chain and so
                        	// always goes to the current netPolicy, even inside an
                        	// exceptionPolicy.
                        	exceptionPolicy.setReportSwitch(Integer.parseInt(xpp.nextText()));
                        } else if ("reportDuration".equalsIgnoreCase(xpp.getName())) {
                        	exceptionPolicy.setReportDuration(Integer.parseInt(xpp.nextText()));
                        } else if ("logControl".equalsIgnoreCase(xpp.getName())) {
                            // Here logControl is a container: its start tag opens a new
                            // AppStrategyInfo, which logId, rtFlag and logReport then fill.
                            appStrategy = new AppStrategyInfo();
                        } else if ("logId".equalsIgnoreCase(xpp.getName())) {
                            appStrategy.setLogId(xpp.nextText());
                        } else if ("rtFlag".equalsIgnoreCase(xpp.getName())) {
                            appStrategy.setRtFlag(xpp.nextText());
                        } else if ("logReport".equalsIgnoreCase(xpp.getName())) {
                            // The logReport text is stored as the item's logControl value.
                            appStrategy.setLogControl(xpp.nextText());
                        }else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                    // End tags close items and lists, matched case-insensitively on the local
                    // name, like the start tags.
                    case XmlPullParser.END_TAG:
                    	if ("logControl".equalsIgnoreCase(xpp.getName())){
                    		// A new AppStrategyInfo is created at each <logControl>, so each add
                    		// stores a distinct object and later items do not overwrite earlier
                    		// ones.
                    		appStrategyList.add(appStrategy);
                    	} else if ("logControlList".equalsIgnoreCase(xpp.getName())){
                    		// An empty <logControlList/> attaches an empty list, because the list
                    		// exists from the start of the method.
                    		response.setAppStrategyList(appStrategyList);
                    	} else if ("msgInfo".equalsIgnoreCase(xpp.getName())) {
                    		// Assumes the msgInfoList start tag came first; otherwise msgInfoList
                    		// is null and the add throws, ending parsing through the catch.
                    		msgInfoList.add(msgInfo);
                    	} else if ("msgInfoList".equalsIgnoreCase(xpp.getName())) {
                    		response.setMsgInfoList(msgInfoList);
                    	} else if ("netPolicy".equalsIgnoreCase(xpp.getName())) {
                    		netPolicyList.add(netPolicy);   
                    	} else if ("netPolicyList".equalsIgnoreCase(xpp.getName())) {
                    		response.setNetPolicyList(netPolicyList);
                    	} else if ("exceptionPolicy".equalsIgnoreCase(xpp.getName())) {
                    		exceptionPolicyList.add(exceptionPolicy);   
                    	} else if ("exceptionPolicyList".equalsIgnoreCase(xpp.getName())) {
                    		response.setExceptionPolicyList(exceptionPolicyList);
                    	}
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Same structure and rules as parseReportLogInfo, and it fills the same ReportLogInfo fields.
     */
    public static ReportLogInfo parseReportTerminalInfo(String xmlString) throws IOException {
        if( TextUtils.isEmpty(xmlString) ) {
            return null;
        }

        ReportLogInfo response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput( new StringReader(xmlString) );
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new ReportLogInfo();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("logupdate".equalsIgnoreCase(xpp.getName())) {
                            // logupdate is the only reply-specific field; unknown elements get no
                            // branch, and the loop just steps through their text and end events.
                            response.setLogUpdate(xpp.nextText());
                        }
                        else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Declares no checked exception; every failure is caught inside and printed, and the caller
     * sees only a partial or null result.
     */
    public static PolicyContent parsePolicyContent(String xmlString) {
        if( TextUtils.isEmpty(xmlString) ) {
            return null;
        }

        PolicyContent response = null;
        ErrorInfo errorinfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput( new StringReader(xmlString) );
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new PolicyContent();
                        response.setSignatureVerified("1");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultcode".equalsIgnoreCase(xpp.getName())) {
                            response.setResultCode(xpp.nextText());
                            response.setStatus("0");
                            if (response.getResultCode().equals("1")) {
                                errorinfo = new ErrorInfo();
                                response.setErrorInfo(errorinfo);
                                response.setStatus("1");
                            }
                        } else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorCode(xpp.nextText());
                        } else if ("errordesc".equalsIgnoreCase(xpp.getName())) {
                            errorinfo = errorinfo != null ? errorinfo : new ErrorInfo();
                            errorinfo.setErrorName(xpp.nextText());
                        } else if ("policyContent".equalsIgnoreCase(xpp.getName())) {
                            // policyContent must be plain text; if the policy comes as nested XML
                            // elements, nextText throws and the returned object keeps only the
                            // fields read before it.
                            response.setPolicyContent(xpp.nextText());
                        }
                        else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
                        	response.setSignatureVerified(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
    
    /**
     * 解析截图策略
     */
    public static ShotStrategy parseShotStrategy(String xmlString) throws IOException {
        // Returns null for empty input, and also when the reply gives no non-empty strategy field,
        // no screenFeatureList and no error elements, because the ShotStrategy is created lazily,
        // only when something is stored in it.
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }
        ShotStrategy shotStrategy = null; // 策略
        List<ScreenFeature> shotFeatureList = new ArrayList<ScreenFeature>(); // 截图策略特征
        ScreenFeature shotFeature = null; // 截图策略特征
        ErrorInfo errorinfo = null;
        InputStream input = null;
		try {
			// The string is encoded as UTF-8 bytes and read back with the same encoding name
			// below, so the parser decodes the same characters the string held.
			input = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(input, "UTF-8");
            int eventType = parser.getEventType();
            
            // Scratch variable: it first holds the tag name and then, inside a matched branch,
            // that element's trimmed text.
            String nodeName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        // Error fields here need no resultcode of 1 and are attached only at
                        // </response>, so their order relative to resultCode does not matter; the
                        // description element here is errorName, not errordesc.
                        if ("errorCode".equalsIgnoreCase(nodeName)) {
                        	nodeName = parser.nextText();
                        	// The trimmed error text is stored even when it is empty, unlike the
                        	// strategy and feature fields below, which skip empty values.
                        	nodeName = (null == nodeName) ? "" : nodeName.trim();
                        	errorinfo = (null == errorinfo) ? (new ErrorInfo()) : errorinfo;
                            errorinfo.setErrorCode(nodeName);
                        } else if ("errorName".equalsIgnoreCase(nodeName)) {
                        	nodeName = parser.nextText();
                        	nodeName = (null == nodeName) ? "" : nodeName.trim();
                        	errorinfo = (null == errorinfo) ? (new ErrorInfo()) : errorinfo;
                            errorinfo.setErrorName(nodeName);
                        } else if ("resultCode".equalsIgnoreCase(nodeName)) {
                        	// The trimmed resultCode text goes into status with no mapping to 0 or
                        	// 1; an empty or whitespace-only value is skipped and leaves status
                        	// untouched.
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		// Each strategy field creates the ShotStrategy on first use and
                        		// reuses it afterwards, so all fields of the reply accumulate in
                        		// one object.
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setStatus(nodeName);
                        	}
                        } else if ("deviceType".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setDeviceType(nodeName);
                        	}
                        } else if ("randomSeed".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setRandomSeed(nodeName);
                        	}
                        } else if ("featureCode".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setFeatureCode(nodeName);
                        	}
                        } else if ("shotInterval".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setShotInterval(nodeName);
                        	}
                        } else if ("picType".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setPicType(nodeName);
                        	}
                        } else if ("autoDel".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setAutoDel(nodeName);
                        	}
                        } else if ("timeThreshold".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setTimeThreshold(nodeName);
                        	}
                        } else if ("quantityThreshold".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setQuantityThreshold(nodeName);
                        	}
                        } else if ("failureTimes".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setFailureTimes(nodeName);
                        	}
                        } else if ("reportFlag".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setReportFlag(nodeName);
                        	}
                        } else if ("isReal".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setIsReal(nodeName);
                        	}
                        } else if ("isCompress".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setIsCompress(nodeName);
                        	}
                        } else if ("isEncrypt".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setIsEncrypt(nodeName);
                        	}
                        } else if ("screenScale".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		// Feature fields fill the current ScreenFeature, created at its
                        		// first non-empty field. For example,
                        		// <screenFeature><screenScale>16:9</screenScale></screenFeature>
                        		// yields one feature, while a feature whose fields are all blank
                        		// never creates an object and adds nothing.
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setScreenScale(nodeName);
                        	}
                        } else if ("screenRatio".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setScreenRatio(nodeName);
                        	}
                        } else if ("cutAreaFlag".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setCutAreaFlag(nodeName);
                        	}
                        } else if ("cutAreaWidth".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setCutAreaWidth(nodeName);
                        	}
                        } else if ("cutAreaHeight".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setCutAreaHeight(nodeName);
                        	}
                        } else if ("cutUnit".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setCutUnit(nodeName);
                        	}
                        } else if ("resultSize".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setResultSize(nodeName);
                        	}
                        } else if ("resultUnit".equalsIgnoreCase(parser.getName())) {
                        	nodeName = parser.nextText().trim();
                        	if (null != nodeName && !nodeName.equals("")) {
                        		shotFeature = null == shotFeature ? (new ScreenFeature()) : shotFeature;
                        		shotFeature.setResultUnit(nodeName);
                        	}
                        }
                        break;
                    case XmlPullParser.END_TAG:
                    	// The error object is attached only when an end tag named response is
                    	// reached, so a reply whose root element has another name never passes its
                    	// error fields to the caller.
                    	if ("response".equalsIgnoreCase(parser.getName())) {
                    		if (null != errorinfo) {
                    			shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                    			shotStrategy.setErrorInfo(errorinfo);
                    		}
                        } else if ("screenFeatureList".equalsIgnoreCase(parser.getName())) {
                        	// shotFeatureList exists from the start, so this check always passes;
                        	// an empty screenFeatureList still attaches an empty list and creates
                        	// the ShotStrategy.
                        	if (null != shotFeatureList) {
                        		shotStrategy = null == shotStrategy ? (new ShotStrategy()) : shotStrategy;
                        		shotStrategy.setScreenFeatureList(shotFeatureList);
                        	}
                        } else if ("screenFeature".equalsIgnoreCase(parser.getName())) {
                        	if (null != shotFeature) {
                        		shotFeatureList.add(shotFeature);
                        		// Clearing the current feature makes the next screenFeature start
                        		// a new object instead of adding the same one twice.
                        		shotFeature = null;
                        	}
                        }
                    	break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	// Runs on every path, after success or after a caught failure, so the byte stream is
        	// closed either way.
        	if (null != input) {
        		try {
        			input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		input = null;
        	}
        }
        // May be null even for non-empty input, when nothing in the reply produced a value.
        return shotStrategy;
    }

}
