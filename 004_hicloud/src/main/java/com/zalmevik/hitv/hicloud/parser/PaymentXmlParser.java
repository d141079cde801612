/*
 * Four parsers for payment replies share one pattern. A response tag creates the result bean,
 * resultcode sets its status and attaches a new ErrorInfo when the status is not "0", and
 * errorcode and errordesc fill that ErrorInfo or a fresh one. parsePaymentInfo reads amount limits
 * and plan text. parseRechargeResult and parseRechargeChannelResult both store text through
 * setRechargeCotnet, from rechargeContent and channelUrl respectively. parsePayResult reads
 * content plus a numeric sendToTp. Empty input returns null, and a caught exception returns the
 * object built so far.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PayResult;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.RechargeResult;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 支付XML解析类
 */
public class PaymentXmlParser extends ResponseParserBase {
	
	/**
	 * 获取支付信息XML解析
	 */
	public static PaymentInfo parsePaymentInfo(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		PaymentInfo paymentInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			String value = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Only START_TAG is handled. Text and end-tag events pass straight to next(),
				// because each field is read with nextText() at its start tag.
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							paymentInfo = new PaymentInfo();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							// nextText() consumes the element's text up to its end tag. An empty
							// value breaks out of the switch only, leaving the status unset while
							// the loop goes on.
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							paymentInfo.setStatus(value);
							// Any status other than "0" counts as failure. For example, "1"
							// attaches a new ErrorInfo for the error tags that follow.
							if (!paymentInfo.getStatus().equals("0")) {
								errorInfo = new ErrorInfo();
								paymentInfo.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							// When resultcode was "0" or missing, errorInfo is null here, so a new
							// ErrorInfo is created that paymentInfo does not reference.
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("errordesc")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("maxAmount")) {
							// An empty maxAmount skips the setter, leaving the limit at
							// PaymentInfo's own initial value; a non-empty one goes through
							// parseLongSafe.
							value = trimToEmpty(xmlPullParser.nextText());
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							paymentInfo.setMaxAmount(parseLongSafe(value));
						}  else if (name.equalsIgnoreCase("minAmount")) {
							// minAmount follows the same empty check and conversion as maxAmount.
							value = trimToEmpty(xmlPullParser.nextText());
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							paymentInfo.setMinAmount(parseLongSafe(value));
						} 
						else if (name.equalsIgnoreCase("presentPlanContent")) {
							paymentInfo.setPlanContent(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("signatureServer")) {
							// The signature flag is taken from the server's text. There is no
							// default, unlike the launcher parsers.
							paymentInfo.setSignatureVerified(trimToEmpty(xmlPullParser.nextText()));
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// This can be null when no response tag was seen, or partly filled if an exception stopped
		// the loop.
		return paymentInfo;
	}
	
	/**
	 * 获取充值信息XML解析
	 */
	public static RechargeResult parseRechargeResult(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		// The bean exists only after a response start tag, so every other tag handler here depends
		// on response coming first.
		RechargeResult rechargeResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			String value = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							rechargeResult = new RechargeResult();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							rechargeResult.setStatus(value);
							if (!rechargeResult.getStatus().equals("0")) {
								errorInfo = new ErrorInfo();
								rechargeResult.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("errordesc")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("rechargeContent")) {
							// rechargeContent text is trimmed by trimToEmpty and stored in the
							// result's content field.
							rechargeResult.setRechargeCotnet(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("signatureServer")) {
							rechargeResult.setSignatureVerified(trimToEmpty(xmlPullParser.nextText()));
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// It carries status, optional ErrorInfo, content and signature flag, or null as described
		// above.
		return rechargeResult;
	}
	
	
	/**
	 * 获取充值渠道信息XML解析
	 */
	public static RechargeResult parseRechargeChannelResult(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		// Has the same structure as parseRechargeResult. Only the content tag differs.
		RechargeResult rechargeResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			String value = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							rechargeResult = new RechargeResult();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							// An empty resultcode is skipped; error tags then fill an unattached ErrorInfo.
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							rechargeResult.setStatus(value);
							if (!rechargeResult.getStatus().equals("0")) {
								errorInfo = new ErrorInfo();
								rechargeResult.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("errordesc")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("channelUrl")) {
							// The channel URL is stored in the same field that parseRechargeResult
							// fills from rechargeContent, so callers read it from there.
							rechargeResult.setRechargeCotnet(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("signatureServer")) {
							rechargeResult.setSignatureVerified(trimToEmpty(xmlPullParser.nextText()));
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return rechargeResult;
	}
	
	/**
	 * 获取充值订单XML解析
	 */
	public static PayResult parsePayResult(String xml) throws IOException {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		// A pay result adds a numeric sendToTp to the usual status, error and content fields.
		PayResult payResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xml));
			int eventType = xmlPullParser.getEventType();
			String name = "";
			String value = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType){
					
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase("response"))
						{
							payResult = new PayResult();
						} else if (name.equalsIgnoreCase("resultcode")) { // 解析报文，设置状态标识
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							payResult.setStatus(value);
							if (!payResult.getStatus().equals("0")) {
								errorInfo = new ErrorInfo();
								payResult.setErrorInfo(errorInfo);
							}
						} else if (name.equalsIgnoreCase("errorcode")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorCode(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("errordesc")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							errorInfo.setErrorName(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("rechargeContent")) {
							// rechargeContent here goes to the content field of PayResult.
							payResult.setContent(trimToEmpty(xmlPullParser.nextText()));
						} else if (name.equalsIgnoreCase("sendToTp")) {
							// sendToTp text goes to the empty check without trimToEmpty, unlike
							// the amounts in parsePaymentInfo. An empty value leaves the field
							// unset.
							value = xmlPullParser.nextText();
							if (SDKUtil.isEmpty(value)) {
								break;
							}
							payResult.setSendToTp(parseLongSafe(value));
						} else if (name.equalsIgnoreCase("signatureServer")) {
							payResult.setSignatureVerified(trimToEmpty(xmlPullParser.nextText()));
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// It is null for a reply without a response tag. Otherwise it holds whatever fields were
		// read before the end or an exception.
		return payResult;
	}
}
