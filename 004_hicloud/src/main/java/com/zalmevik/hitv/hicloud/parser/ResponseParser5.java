/*
 * Turns XML response strings into payment and recharge result beans with a pull parser, one static
 * method per response shape. Each method returns null for empty input and builds its bean when a
 * response start tag appears. Later start tags, matched case-insensitively, fill the bean's
 * fields, and every other event is skipped. Any exception during parsing is printed and swallowed,
 * so callers get a partly filled bean or null rather than an exception. A non-zero resultcode
 * attaches an ErrorInfo, and errorcode and errordesc tags fill it.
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

public class ResponseParser5 extends BaseParser {

	/**
	 * Reads status, error details, amount limits, plan content and the signature value into a
	 * PaymentInfo.
	 */
	public static PaymentInfo parsePaymentInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		String name = "";
		PaymentInfo paymentInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						paymentInfo = new PaymentInfo();
					} else if (name.equalsIgnoreCase("resultcode")) {
						// nextText returns the element's text and leaves the parser on its end
						// tag. The status is not passed through cleanValue, unlike the other
						// fields.
						String status = xpp.nextText();
						if (SDKUtil.isEmpty(status)) {
							// This break leaves only the switch, so an empty resultcode sets no
							// status and parsing goes on with the next event.
							break;
						}
						paymentInfo.setStatus(status);
						// Only a status other than "0" gets an ErrorInfo attached. An errorcode or
						// errordesc tag read before the resultcode is kept and attached if the
						// status turns out non-zero.
						if (!paymentInfo.getStatus().equals("0")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							paymentInfo.setErrorInfo(errorInfo);
						}
					} else if (name.equalsIgnoreCase("errorcode")) {
						// The ErrorInfo is attached by reference, so error tags after a non-zero
						// resultcode still fill the attached object. For example, resultcode 2
						// followed by errorcode E1 gives a status of 2 and an error code of E1.
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("maxAmount")) {
						String maxStr = cleanValue(xpp.nextText());
						// An empty value skips the setter, so the amount keeps the default
						// PaymentInfo gives it.
						if (SDKUtil.isEmpty(maxStr)) {
							break;
						}
						paymentInfo.setMaxAmount(parseNumber(maxStr));
					} else if (name.equalsIgnoreCase("minAmount")) {
						String minStr = cleanValue(xpp.nextText());
						if (SDKUtil.isEmpty(minStr)) {
							break;
						}
						paymentInfo.setMinAmount(parseNumber(minStr));
					} else if (name.equalsIgnoreCase("presentPlanContent")) {
						paymentInfo.setPlanContent(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						paymentInfo.setSignatureVerified(cleanValue(xpp.nextText()));
					}
					break;
				}
				// Only START_TAG events are handled; text, end tags and other events just move the
				// parser on.
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paymentInfo;
	}

	/**
	 * Same flow as parsePaymentInfo, but it fills a RechargeResult from the rechargeContent and
	 * signatureServer tags.
	 */
	public static RechargeResult parseRechargeResult(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		String name = "";
		RechargeResult payResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						payResult = new RechargeResult();
					} else if (name.equalsIgnoreCase("resultcode")) {
						String status = xpp.nextText();
						if (SDKUtil.isEmpty(status)) {
							break;
						}
						payResult.setStatus(status);
						if (!payResult.getStatus().equals("0")) {
							// A fresh ErrorInfo replaces any built from earlier errorcode or
							// errordesc tags. Only error tags that come after a non-zero
							// resultcode therefore reach the result.
							errorInfo = new ErrorInfo();
							payResult.setErrorInfo(errorInfo);
						}
					} else if (name.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("rechargeContent")) {
						// The recharge content is stored through setRechargeCotnet, the setter
						// name as the bean defines it.
						payResult.setRechargeCotnet(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						payResult.setSignatureVerified(cleanValue(xpp.nextText()));
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payResult;
	}

	/**
	 * Identical to parseRechargeResult except that the text read is the channelUrl tag. It lands
	 * in the same rechargeContent field, so callers read the URL from there.
	 */
	public static RechargeResult parseRechargeChannelResult(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		String name = "";
		RechargeResult payResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						payResult = new RechargeResult();
					} else if (name.equalsIgnoreCase("resultcode")) {
						String status = xpp.nextText();
						if (SDKUtil.isEmpty(status)) {
							break;
						}
						payResult.setStatus(status);
						if (!payResult.getStatus().equals("0")) {
							errorInfo = new ErrorInfo();
							payResult.setErrorInfo(errorInfo);
						}
					} else if (name.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("channelUrl")) {
						payResult.setRechargeCotnet(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						payResult.setSignatureVerified(cleanValue(xpp.nextText()));
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payResult;
	}

	/**
	 * Builds a PayResult. Like parsePaymentInfo, it keeps error tags seen before the resultcode by
	 * reusing the existing ErrorInfo.
	 */
	public static PayResult parsePayResult(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}
		String name = "";
		PayResult payResult = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						payResult = new PayResult();
					} else if (name.equalsIgnoreCase("resultcode")) {
						String status = xpp.nextText();
						if (SDKUtil.isEmpty(status)) {
							break;
						}
						payResult.setStatus(status);
						if (!payResult.getStatus().equals("0")) {
							errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
							payResult.setErrorInfo(errorInfo);
						}
					} else if (name.equalsIgnoreCase("errorcode")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errordesc")) {
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("rechargeContent")) {
						payResult.setContent(cleanValue(xpp.nextText()));
					} else if (name.equalsIgnoreCase("sendToTp")) {
						// The raw text is checked and parsed without cleanValue. An empty sendToTp
						// skips the setter and leaves the bean's default in place.
						String sendToTp = xpp.nextText();
						if (SDKUtil.isEmpty(sendToTp)) {
							break;
						}
						payResult.setSendToTp(parseNumber(sendToTp));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						payResult.setSignatureVerified(cleanValue(xpp.nextText()));
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payResult;
	}

}
