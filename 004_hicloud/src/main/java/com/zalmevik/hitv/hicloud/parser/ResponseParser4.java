/*
 * Turns XML response strings from several server calls into result beans, with a family of static
 * methods that each build their own namespace-aware XmlPullParser and walk the events until
 * END_DOCUMENT. Element names are matched case-insensitively, and the text of each matching
 * element is passed to the bean setter for that field; a result code of exactly "1" creates an
 * ErrorInfo that the errorCode and error text tags then fill. Empty input returns null. Any
 * exception is printed and swallowed, and the partly filled bean is returned. parseAppStrategyList
 * and parseShotStrategy also use END_TAG events to collect repeated child elements into lists. The
 * methods share no state, so they can be called in any order and from any thread.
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
import com.zalmevik.hitv.hicloud.bean.pslog.ShotStrategyContent;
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
 * Has no fields, only static parse methods, so calls do not affect one another. Each call creates
 * its own factory and parser instance.
 */
public class ResponseParser4 {
    
    /**
     * 解析上报日志接口response.
     * 
     * @param response xml格式字符串.
     * @return ReportLogInfo
     * @throws IOException
     *             io异常.
     */
    public static ReportLogInfo parseReportLog(String response) throws IOException {
        // Stays null when the input is empty. Otherwise it is created at the START_DOCUMENT event,
        // so a returned non-null value always has signatureVerified set.
        ReportLogInfo info = null;
        // TextUtils.isEmpty treats both null and the zero-length string as empty, so either
        // returns null before any parser is created.
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        // Holds the ErrorInfo that the error tags of one document write into. It starts null so
        // that the first error tag, or a resultcode of "1", creates it.
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            // With namespace awareness, getName returns the local part of a prefixed tag, so a tag
            // such as ns:resultcode still matches the name checks below.
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            // A StringReader hands the parser characters that are already decoded, so no charset
            // is chosen here, unlike parseShotStrategy, which passes UTF-8 bytes.
            xmlParser.setInput(new StringReader(response));
            // Before the first next call, getEventType reports START_DOCUMENT. That is why info
            // exists before any START_TAG branch dereferences it.
            int eventCode = xmlParser.getEventType();
            // Each pass handles the current event and then advances with next at the bottom of the
            // loop. Reaching END_DOCUMENT ends the loop with info as built.
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new ReportLogInfo();
                    // signatureVerified defaults to "1". It changes only if the response carries a
                    // signatureServer element, whose text then replaces it.
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    // equalsIgnoreCase lets RESULTCODE or ResultCode match as well. Elements with
                    // other names are skipped, but their children are still visited on later
                    // events.
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        // nextText reads the element's text and leaves the parser on its END_TAG.
                        // If the element holds child elements, it throws XmlPullParserException,
                        // which ends parsing through the catch below.
                        info.setResultCode(xmlParser.nextText());
                        // Status is first set to "0" for any result code and raised to "1" only
                        // for an exact "1". The text is not trimmed, so a resultcode of " 1 "
                        // leaves status "0" and attaches no ErrorInfo.
                        info.setStatus("0");
                        // The ErrorInfo is attached only after a resultcode of "1". If an errorCode
                        // or errordesc tag comes before that, or without it, it fills an unattached
                        // one.
                        if (info.getResultCode().equals("1")) {
                            // A second resultcode of "1" in the same document makes a fresh
                            // ErrorInfo and replaces the attached one, so error tags read between
                            // the two are dropped from the returned object.
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        // This fills the errorInfo created by an earlier resultcode of "1" in the
                        // same document, or else an unattached one.
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        // A later errorCode tag overwrites an earlier one in the same ErrorInfo,
                        // because both write the same field.
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        // The errordesc text is stored as the error name. Like errorCode, it
                        // reuses the current ErrorInfo or starts a detached one.
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("logupdate".equalsIgnoreCase(xmlParser.getName())) {
                        // The logupdate text is stored as it is, with no trimming or numeric
                        // check.
                        info.setLogUpdate(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        // A signatureServer element replaces the default "1" with its raw text,
                        // which is an empty string when the element has no content.
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                // next also reports TEXT, END_TAG and other events. These fall to the default
                // branch and are ignored.
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            // Every exception, including XML syntax errors, is printed and swallowed. The caller
            // gets whatever was filled in before the failure, and IOException is never actually
            // thrown out of this method.
            ex.printStackTrace();
        }
        // Returns null for empty input or if the factory or parser could not be created. Otherwise
        // it returns the object made at START_DOCUMENT, even if the document held no recognised
        // tags or failed part way through.
        return info;
    }

    /**
     * 解析获取记录策略接口response.
     * 
     * @param response xml格式字符串.
     * @return StrategyInfo
     * @throws IOException
     *             io异常.
     */
    @Deprecated
    public static StrategyInfo parseStrategy(String response) throws IOException {
        // Follows the same pattern as parseReportLog: info is created at START_DOCUMENT, the
        // result code is mapped to status "0" or "1", and exceptions are printed and swallowed.
        StrategyInfo info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new StrategyInfo();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        // Worked case: <resultcode>1</resultcode><errorCode>E</errorCode> gives
                        // status "1" and an attached ErrorInfo with code E. With
                        // <resultcode>0</resultcode> the status is "0" and E ends up in an
                        // ErrorInfo that info does not reference.
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("logversion".equalsIgnoreCase(xmlParser.getName())) {
                        // Only the text of each element is kept. logversion, duration, filesize
                        // and logcontrol are stored as strings with no numeric parsing, so
                        // malformed numbers cannot stop this method.
                        info.setLogVersion(xmlParser.nextText());
                    } else if ("generalControl".equalsIgnoreCase(xmlParser.getName())) {
                        // The element name generalControl and the setter setTotalSwitch differ,
                        // and this branch is the only link between the two.
                        info.setTotalSwitch(xmlParser.nextText());
                    } else if ("duration".equalsIgnoreCase(xmlParser.getName())) {
                        info.setDuration(xmlParser.nextText());
                    } else if ("filesize".equalsIgnoreCase(xmlParser.getName())) {
                        info.setFileSize(xmlParser.nextText());
                    } else if ("logcontrol".equalsIgnoreCase(xmlParser.getName())) {
                        info.setLogControl(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            // As in parseReportLog, a failure keeps the fields set so far and returns them.
            ex.printStackTrace();
        }
        return info;
    }
    
    /**
     * 解析状态接口response.
     * 
     * @param response xml格式字符串.
     * @return StatusInfo
     * @throws IOException
     *             io异常.
     */
    public static StatusInfo parseStatus(String response) throws IOException {
        // Unlike the other parsers, this one keeps the raw resultcode text as the status instead
        // of mapping it to "0" or "1".
        StatusInfo info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new StatusInfo();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        // Example: a resultcode of "2" gives status "2" here, whereas
                        // parseReportLog would store result code "2" with status "0".
                        info.setStatus(xmlParser.nextText());
                        // Only an exact "1" attaches an ErrorInfo. Any other code, including an
                        // empty element, leaves the result without one.
                        if (info.getStatus().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        // As in the other parsers, the default "1" set at START_DOCUMENT stays
                        // unless this element is present.
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only status, error details and signatureVerified are read, so any other elements in a
        // status response are ignored.
        return info;
    }
    
    /**
     * 解析心跳上报接口response.
     * 
     * @param response xml格式字符串.
     * @return HeartbeatInfo
     * @throws IOException
     *             io异常.
     */
    public static HeartbeatInfo parseHeartbeat(String response) throws IOException {
        // Reads the heartbeat reply. Result and error handling are the same as in parseReportLog,
        // and the timing and reporting-mode fields are all stored as raw strings.
        HeartbeatInfo info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new HeartbeatInfo();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("subscriberid".equalsIgnoreCase(xmlParser.getName())) {
                        // subscriberid and the time values are copied as they are. nexthearttime,
                        // standardtime and microsecond are not converted to numbers here.
                        info.setSubscriberId(xmlParser.nextText());
                    } else if ("nexthearttime".equalsIgnoreCase(xmlParser.getName())) {
                        info.setNextHeartTime(xmlParser.nextText());
                    } else if ("standardtime".equalsIgnoreCase(xmlParser.getName())) {
                        info.setStandardTime(xmlParser.nextText());
                    } else if ("microsecond".equalsIgnoreCase(xmlParser.getName())) {
                        info.setMicroSecond(xmlParser.nextText());
                    } else if ("timezone".equalsIgnoreCase(xmlParser.getName())) {
                        info.setTimezone(xmlParser.nextText());
                    } else if ("reportHeartMode".equalsIgnoreCase(xmlParser.getName())) {
                        // On this bean the reportHeartMode element goes to setReportLogmode,
                        // whereas parseRegister sends the same element name to setReportHeartMode.
                        info.setReportLogmode(xmlParser.nextText());
                    } else if ("reportbehaviormode".equalsIgnoreCase(xmlParser.getName())) {
                        // The reportbehaviormode and reportstatisticsmode names are written in
                        // lower case, but equalsIgnoreCase also accepts camel-case spellings of
                        // them.
                        info.setReportBehaviorMode(xmlParser.nextText());
                    } else if ("reportstatisticsmode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setReportStatisticsMode(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            // A malformed document stops here with the heartbeat fields read so far still set on
            // info.
            ex.printStackTrace();
        }
        return info;
    }
    
    /**
     * 解析终端注册接口response.
     * 
     * @param response xml格式字符串.
     * @return PsRegisterInfo
     * @throws IOException
     *             io异常.
     */
    public static PsRegisterInfo parseRegister(String response) throws IOException {
        // Parses the terminal registration reply into PsRegisterInfo. Result and error handling
        // match parseReportLog, and every other field is kept as raw text.
        PsRegisterInfo info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new PsRegisterInfo();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("overlayaddress".equalsIgnoreCase(xmlParser.getName())) {
                        // overlayaddress, domainid and subdomainid are stored without trimming, so
                        // whitespace around the text in the XML stays in the values.
                        info.setOverlayAddress(xmlParser.nextText());
                    } else if ("domainid".equalsIgnoreCase(xmlParser.getName())) {
                        info.setDomainId(xmlParser.nextText());
                    } else if ("subdomainid".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSubdomainId(xmlParser.nextText());
                    } else if ("channelvalidtime".equalsIgnoreCase(xmlParser.getName())) {
                        // channelvalidtime is likewise kept as text and is not parsed as a number
                        // here.
                        info.setChannelValidtime(xmlParser.nextText());
                    } else if ("reportHeartMode".equalsIgnoreCase(xmlParser.getName())) {
                        // Here reportHeartMode is stored through setReportHeartMode, unlike
                        // parseHeartbeat, which sends it to setReportLogmode.
                        info.setReportHeartMode(xmlParser.nextText());
                    } else if ("reportbehaviormode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setReportBehaviorMode(xmlParser.nextText());
                    } else if ("reportstatisticsmode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setReportStatisticsMode(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns the registration bean in the same states as the other parsers: null for empty
        // input, otherwise the object made at START_DOCUMENT.
        return info;
    }
    
    /**
     * 解析获取记录策略接口response.
     * 
     * @param response xml格式字符串.
     * @return AppStrategyInfoList
     * @throws IOException
     *             io异常.
     */
    public static AppStrategyInfoList parseAppStrategyList(String response) throws IOException {
        // Builds an AppStrategyInfoList from a response with nested lists. START_TAG events create
        // the list and item objects and END_TAG events add them, so each item has to close before
        // its list closes for it to be included.
        AppStrategyInfoList info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        // The log-control list is created up front and attached only when </logControlList> is
        // seen. If that end tag never arrives, the items are collected but never reach info.
        List<AppStrategyInfo> appStrategyList = new ArrayList<AppStrategyInfo>();
        // The item variables act as cursors on the object being filled. Each item start tag
        // replaces its cursor, and the matching end tag adds that cursor to the current list.
        AppStrategyInfo appStrategyInfo = null;
        // The other three lists start null and are created by their list start tags. An item end
        // tag without a prior list start tag throws NullPointerException, which the catch turns
        // into an early return.
        List<MsgInfo> msgInfoList = null;
        MsgInfo msgInfo = null;
        List<NetPolicy> netPolicyList = null;
        NetPolicy netPolicy = null;
        List<ExceptionPolicy> exceptionPolicyList = null;
        ExceptionPolicy exceptionPolicy = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new AppStrategyInfoList();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("logVersion".equalsIgnoreCase(xmlParser.getName())) {
                        info.setLogVersion(xmlParser.nextText());
                    } else if ("generalControl".equalsIgnoreCase(xmlParser.getName())) {
                        info.setTotalSwitch(xmlParser.nextText());
                    } else if ("duration".equalsIgnoreCase(xmlParser.getName())) {
                        info.setDuration(xmlParser.nextText());
                    } else if ("fileSize".equalsIgnoreCase(xmlParser.getName())) {
                        info.setFileSize(xmlParser.nextText());
                    } else if ("encrpySwitch".equalsIgnoreCase(xmlParser.getName())) {
                        // encrpySwitch, policySeq and policyDuration are parsed as numbers. Empty
                        // or non-numeric text throws NumberFormatException, which ends parsing and
                        // keeps the fields set so far.
                        info.setEncrpySwitch(Integer.parseInt(xmlParser.nextText()));
                    } else if ("policySeq".equalsIgnoreCase(xmlParser.getName())) {
                        // policySeq is read as a long, so a value above the int range, such as
                        // 3000000000, still parses.
                        info.setPolicySeq(Long.parseLong(xmlParser.nextText()));
                    } else if ("policyDuration".equalsIgnoreCase(xmlParser.getName())) {
                        info.setPolicyDuration(Integer.parseInt(xmlParser.nextText()));
                    } else if ("msgInfoList".equalsIgnoreCase(xmlParser.getName())) {
                        // A new list replaces any earlier one. A second msgInfoList block
                        // therefore starts empty and, once closed, replaces the first on info.
                        msgInfoList = new ArrayList<MsgInfo>();
                    } else if ("msgInfo".equalsIgnoreCase(xmlParser.getName())) {
                        // Each msgInfo start tag creates a fresh MsgInfo. A msgType or msgId read
                        // before the first such tag meets a null cursor and ends parsing.
                        msgInfo = new MsgInfo();
                    } else if ("msgType".equalsIgnoreCase(xmlParser.getName())) {
                        // msgType and msgId go to the current MsgInfo and must be integer text.
                        msgInfo.setMsgType(Integer.parseInt(xmlParser.nextText()));
                    } else if ("msgId".equalsIgnoreCase(xmlParser.getName())) {
                        msgInfo.setMsgId(Integer.parseInt(xmlParser.nextText()));
                    } else if ("netPolicyList".equalsIgnoreCase(xmlParser.getName())) {
                        netPolicyList = new ArrayList<NetPolicy>();
                    } else if ("netPolicy".equalsIgnoreCase(xmlParser.getName())) {
                        netPolicy = new NetPolicy();
                    } else if ("netType".equalsIgnoreCase(xmlParser.getName())) {
                        // netType and reportSwitch fill the current NetPolicy as integers.
                        netPolicy.setNetType(Integer.parseInt(xmlParser.nextText()));
                    } else if ("reportSwitch".equalsIgnoreCase(xmlParser.getName())) {
                        netPolicy.setReportSwitch(Integer.parseInt(xmlParser.nextText()));
                    } else if ("exceptionPolicyList".equalsIgnoreCase(xmlParser.getName())) {
                        exceptionPolicyList = new ArrayList<ExceptionPolicy>();
                    } else if ("exceptionPolicy".equalsIgnoreCase(xmlParser.getName())) {
                        exceptionPolicy = new ExceptionPolicy();
                    } else if ("faultType".equalsIgnoreCase(xmlParser.getName())) {
                        // faultType is kept as text, while excReportSwitch and reportDuration are
                        // parsed as integers into the current ExceptionPolicy.
                        exceptionPolicy.setFaultType(xmlParser.nextText());
                    } else if ("excReportSwitch".equalsIgnoreCase(xmlParser.getName())) {
                        // Exception policies use the excReportSwitch name for their switch. A
                        // plain reportSwitch element, even one inside exceptionPolicy, is caught
                        // by the earlier branch and written to NetPolicy.
                        exceptionPolicy.setReportSwitch(Integer.parseInt(xmlParser.nextText()));
                    } else if ("reportDuration".equalsIgnoreCase(xmlParser.getName())) {
                        exceptionPolicy.setReportDuration(Integer.parseInt(xmlParser.nextText()));
                    } else if ("logControl".equalsIgnoreCase(xmlParser.getName())) {
                        // Each logControl start tag begins a new AppStrategyInfo. Its end tag,
                        // handled in the END_TAG case, adds that object to appStrategyList.
                        appStrategyInfo = new AppStrategyInfo();
                    } else if ("logId".equalsIgnoreCase(xmlParser.getName())) {
                        appStrategyInfo.setLogId(xmlParser.nextText());
                    } else if ("rtFlag".equalsIgnoreCase(xmlParser.getName())) {
                        appStrategyInfo.setRtFlag(xmlParser.nextText());
                    } else if ("logReport".equalsIgnoreCase(xmlParser.getName())) {
                        // The logReport text is stored through setLogControl, so the item's log
                        // control value comes from this child element and not from the logControl
                        // wrapper.
                        appStrategyInfo.setLogControl(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                // END_TAG events finish items and lists. Without this case no item would be added
                // to a list and no list would be attached to info.
                case XmlPullParser.END_TAG:
                    if ("logControl".equalsIgnoreCase(xmlParser.getName())) {
                        // Adds the item built since the matching logControl start tag.
                        appStrategyList.add(appStrategyInfo);
                    } else if ("logControlList".equalsIgnoreCase(xmlParser.getName())) {
                        // Attaches the list only here. An empty <logControlList/> attaches an
                        // empty list, while a missing one leaves the field at whatever the bean
                        // starts with.
                        info.setAppStrategyList(appStrategyList);
                    } else if ("msgInfo".equalsIgnoreCase(xmlParser.getName())) {
                        // The msgInfo, netPolicy and exceptionPolicy end tags add their cursor to
                        // the list created by the enclosing list start tag, and each list end tag
                        // attaches that list to info.
                        msgInfoList.add(msgInfo);
                    } else if ("msgInfoList".equalsIgnoreCase(xmlParser.getName())) {
                        info.setMsgInfoList(msgInfoList);
                    } else if ("netPolicy".equalsIgnoreCase(xmlParser.getName())) {
                        netPolicyList.add(netPolicy);
                    } else if ("netPolicyList".equalsIgnoreCase(xmlParser.getName())) {
                        info.setNetPolicyList(netPolicyList);
                    } else if ("exceptionPolicy".equalsIgnoreCase(xmlParser.getName())) {
                        exceptionPolicyList.add(exceptionPolicy);
                    } else if ("exceptionPolicyList".equalsIgnoreCase(xmlParser.getName())) {
                        info.setExceptionPolicyList(exceptionPolicyList);
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            // Exceptions from nulls or number parsing land here too, so the caller gets info with
            // only the lists and fields finished before the failure.
            ex.printStackTrace();
        }
        // Lists whose end tags were never reached are not attached to the returned object.
        return info;
    }
    
    /**
     * 解析上报日志接口的返回数据.
     * 
     * @param response xml格式字符串.
     * @return ReportLogInfo
     * @throws IOException
     *             io异常.
     */
    public static ReportLogInfo parseReportLogUpdate(String response) throws IOException {
        // Uses the same tag handling as parseReportLog, reading resultcode, errorCode, errordesc,
        // logupdate and signatureServer into a ReportLogInfo.
        ReportLogInfo info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new ReportLogInfo();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("logupdate".equalsIgnoreCase(xmlParser.getName())) {
                        // The logupdate text is stored raw, with no trimming.
                        info.setLogUpdate(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            // Parse errors are printed and swallowed here too, so the declared IOException is not
            // thrown out of this method.
            ex.printStackTrace();
        }
        return info;
    }
    
    /**
     * 解析通用策略配置内容.
     * 
     * @param response 接口返回字符串.
     * @return PolicyContent
     */
    public static PolicyContent parsePolicyContent(String response) {
        // Reads a reply whose payload is the text of a policyContent element. Result and error
        // handling follow parseReportLog.
        PolicyContent info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new PolicyContent();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        info.setResultCode(xmlParser.nextText());
                        info.setStatus("0");
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("policyContent".equalsIgnoreCase(xmlParser.getName())) {
                        // Only the element's text is kept. If policyContent holds nested elements
                        // instead of text, nextText throws and info is returned without the
                        // content.
                        info.setPolicyContent(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return info;
    }
    
    /**
     * 解析截屏策略配置内容.
     * 
     * @param response 接口返回字符串.
     * @return ShotStrategyContent
     */
    public static ShotStrategyContent parseShotStrategyContent(String response) {
        // Works like parsePolicyContent but fills a ShotStrategyContent, and it sets status
        // differently.
        ShotStrategyContent info = null;
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        ErrorInfo errorInfo = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(new StringReader(response));
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    info = new ShotStrategyContent();
                    info.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(xmlParser.getName())) {
                        // Status is set only when the result code is exactly "1". For any other
                        // code it keeps what the ShotStrategyContent constructor gives it, whereas
                        // the other parsers write "0".
                        info.setResultCode(xmlParser.nextText());
                        if (info.getResultCode().equals("1")) {
                            errorInfo = new ErrorInfo();
                            info.setErrorInfo(errorInfo);
                            info.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(xmlParser.nextText());
                    } else if ("errordesc".equalsIgnoreCase(xmlParser.getName())) {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(xmlParser.nextText());
                    } else if ("policyContent".equalsIgnoreCase(xmlParser.getName())) {
                        // As in parsePolicyContent, the policyContent text is stored untrimmed.
                        info.setPolicyContent(xmlParser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(xmlParser.getName())) {
                        info.setSignatureVerified(xmlParser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null only for empty input or if parser setup fails; otherwise it returns the
        // object made at START_DOCUMENT.
        return info;
    }
    
    /**
     * 解析获取截屏策略接口response.
     * 
     * @param response xml格式字符串.
     * @return ShotStrategy
     * @throws IOException
     *             io异常.
     */
    public static ShotStrategy parseShotStrategy(String response) throws IOException {
        // Differs from the methods above: the result object is created lazily by the first
        // recognised non-empty value, values are trimmed and numeric fields parsed, and errors and
        // screen features are attached at end tags.
        String resultCode;
        InputStream is = null;
        // Stays null until a recognised field has non-empty text or an end tag needs the object,
        // so a non-empty reply with no such content still returns null.
        ShotStrategy info = null;
        ErrorInfo errorInfo = null;
        // Cursor for the screen feature being built. It is created by its first non-empty field
        // rather than by a screenFeature start tag, and cleared after it is added to the list.
        ScreenFeature screenFeature = null;
        // Created before parsing, so a screenFeatureList end tag attaches a list even when no
        // feature held a value.
        List<ScreenFeature> screenFeatureList = new ArrayList<ScreenFeature>();

        if (TextUtils.isEmpty(response)) {
            return info;
        }

        // The string is encoded to UTF-8 bytes and handed to the parser with the same charset
        // name, so decoding matches the encoding used here.
        try {
            is = new ByteArrayInputStream(response.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = pullFactory.newPullParser();
            xmlParser.setInput(is, "UTF-8");
            // Reused to hold each element's trimmed text.
            String value = "";
            int eventCode = xmlParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                // There is no START_DOCUMENT case here, because info is created on demand instead.
                case XmlPullParser.START_TAG:
                    final String startTag = xmlParser.getName();
                    // errorCode and errorName, not errordesc as in the other parsers, fill one
                    // ErrorInfo. It is attached to info only at </response>.
                    if ("errorCode".equalsIgnoreCase(startTag)) {
                        value = xmlParser.nextText();
                        value = (value != null) ? value.trim() : "";
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorCode(value);
                    } else if ("errorName".equalsIgnoreCase(startTag)) {
                        value = xmlParser.nextText();
                        value = (value != null) ? value.trim() : "";
                        errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorName(value);
                    } else if ("resultCode".equalsIgnoreCase(startTag)) {
                        // Example: <resultCode> 0 </resultCode> trims to "0", creates info and
                        // sets status "0", while an empty or all-space element creates nothing.
                        resultCode = xmlParser.nextText().trim();
                        if (resultCode != null && !resultCode.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setStatus(resultCode);
                        }
                    } else if ("reportFlag".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            // Parsing runs on trimmed text, so " 5 " becomes 5, while text like
                            // "5s" throws NumberFormatException and ends parsing with info as it
                            // stood.
                            info.setReportFlag(Integer.parseInt(value));
                        }
                    } else if ("policySeq".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            // policySeq, randomSeed, shotInterval, timeThreshold and
                            // quantityThreshold are read as long. reportFlag, failureTimes,
                            // autoDel, isReal, isCompress, isEncrypt and isEncoding are read as
                            // int.
                            info.setPolicySeq(Long.parseLong(value));
                        }
                    } else if ("randomSeed".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setRandomSeed(Long.parseLong(value));
                        }
                    } else if ("shotInterval".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setShotInterval(Long.parseLong(value));
                        }
                    } else if ("picType".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            // picType, CompressType and encodingType are kept as trimmed text.
                            info.setPicType(value);
                        }
                    } else if ("failureTimes".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setFailureTimes(Integer.parseInt(value));
                        }
                    } else if ("autoDel".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setAutoDel(Integer.parseInt(value));
                        }
                    } else if ("isReal".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setIsReal(Integer.parseInt(value));
                        }
                    } else if ("timeThreshold".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setTimeThreshold(Long.parseLong(value));
                        }
                    } else if ("quantityThreshold".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setQuantityThreshold(Long.parseLong(value));
                        }
                    } else if ("isCompress".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setIsCompress(Integer.parseInt(value));
                        }
                    } else if ("CompressType".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setCompressType(value);
                        }
                    } else if ("isEncrypt".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setIsEncrypt(Integer.parseInt(value));
                        }
                    } else if ("isEncoding".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setIsEncoding(Integer.parseInt(value));
                        }
                    } else if ("encodingType".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            info = info == null ? new ShotStrategy() : info;
                            info.setEncodingType(value);
                        }
                    } else if ("screenScale".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            // Feature fields fill the current cursor no matter which element
                            // encloses them, so a status tag outside any screenFeature is merged
                            // into the next feature to close.
                            screenFeature.setScreenScale(value);
                        }
                    } else if ("status".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            screenFeature.setStatus(Integer.parseInt(value));
                        }
                    } else if ("cutAreaFlag".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            screenFeature.setCutAreaFlag(value);
                        }
                    } else if ("cutWidth".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            // cutWidth and cutHeight are parsed as float, so decimal text such as
                            // 0.5 is accepted.
                            screenFeature.setCutWidth(Float.parseFloat(value));
                        }
                    } else if ("cutHeight".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            screenFeature.setCutHeight(Float.parseFloat(value));
                        }
                    } else if ("cutUnit".equalsIgnoreCase(xmlParser.getName())) {
                        value = xmlParser.nextText().trim();
                        if (value != null && !value.equals("")) {
                            screenFeature = screenFeature == null ? new ScreenFeature() : screenFeature;
                            screenFeature.setCutUnit(value);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    final String endTag = xmlParser.getName();
                    // Because the error info is attached only here, error tags have to sit inside
                    // a response root element. A failure before that end tag leaves the error
                    // details off the result.
                    if ("response".equalsIgnoreCase(endTag)) {
                        if (errorInfo != null) {
                            info = (info == null) ? new ShotStrategy() : info;
                            info.setErrorInfo(errorInfo);
                        }
                    } else if ("screenFeatureList".equalsIgnoreCase(endTag)) {
                        if (screenFeatureList != null) {
                            info = (info == null) ? new ShotStrategy() : info;
                            info.setScreenFeatureList(screenFeatureList);
                        }
                    } else if ("screenFeature".equalsIgnoreCase(endTag)  && screenFeature != null) {
                        screenFeatureList.add(screenFeature);
                        screenFeature = null;
                    }  
                    break;
                default:
                    break;
                }
                eventCode = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioEr) {
                    ioEr.printStackTrace();
                    is = null;
                }
            }
        }

        // Returns null when no field, error or feature list was ever stored. Otherwise it returns
        // the lazily built strategy with whatever was read before any failure.
        return info;
    }
}
