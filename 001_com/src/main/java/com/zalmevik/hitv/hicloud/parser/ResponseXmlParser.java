/*
 * Turns XML replies from payment, recharge and pay requests into PaymentInfo, RechargeResult or
 * PayResult objects. Each of the four static methods runs the same pull-parsing loop. A Response
 * start tag creates the result object. A resultCode other than "0" creates an ErrorInfo and
 * attaches it, and errorCode and errorDesc then fill that ErrorInfo. Tags specific to each method
 * fill the remaining fields, with text passed through the inherited cleanText or parseAmount.
 * Calls share no state, because each builds its own parser, and any exception inside the loop is
 * printed and the partly built result is returned.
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

public class ResponseXmlParser extends XmlParseHelper {

	/**
	 * 支付信息返回参数解析方法
	 * @param content 返回内容
	 * @return 支付信息
	 * @throws IOException
	 */
	public static PaymentInfo parsePaymentInfo(String content)
			throws IOException {
		// Null or empty content returns null before any parser is built, so callers must handle
		// null as well as a result that carries an ErrorInfo.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		// Stays null until a Response start tag is seen, so a reply without a Response element
		// yields null.
		PaymentInfo paymentInfo = null;
		// Kept across loop turns so that errorCode and errorDesc, which arrive as separate
		// elements, write into the same object.
		ErrorInfo errorInfo = null;
		
		try {
			// 获得PULL解析器工厂
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace awareness on, getName returns the local name, so a prefixed tag such
			// as ns:resultCode still matches the checks below.
			factory.setNamespaceAware(true);
			// 获得PULL解析器对象
			XmlPullParser parser = factory.newPullParser();
			// 设置待解析的内容
			parser.setInput(new StringReader(content));
			// 获得PULL解析器当前的解析事件
			int eventType = parser.getEventType();
			
			// tag holds the name of the current start tag, and text is reused for each element's
			// content.
			String tag = "";
			String text = null;
			// Each turn handles one event and then advances with parser.next(); only START_TAG
			// events do any work.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					tag = parser.getName();
					// Names are compared ignoring case, so RESPONSE and response both start a new
					// PaymentInfo; a second Response element would replace the first object.
					if (tag.equalsIgnoreCase("Response")) {
						paymentInfo = new PaymentInfo();
					} else if (tag.equalsIgnoreCase("resultCode")) {
					    // nextText reads the element's text and leaves the parser on its end tag,
					    // so the next() at the bottom of the loop moves past the whole element.
					    text = parser.nextText();
					    // This break leaves the switch, not the loop: an empty resultCode leaves
					    // status unset, creates no ErrorInfo, and parsing goes on.
					    if(SDKUtil.isEmpty(text)) {
					        break;
					    }
						// The raw text is stored without cleanText and then compared exactly with
						// "0". A value of "0" counts as success with no ErrorInfo, while for
						// example "7" creates a fresh ErrorInfo and attaches it.
						paymentInfo.setStatus(text);
						if(!paymentInfo.getStatus().equals("0")) {
							errorInfo = new ErrorInfo();
							paymentInfo.setErrorInfo(errorInfo);
						}
					} else if (tag.equalsIgnoreCase("errorCode")) {
					    text = parser.nextText();
						// errorCode and errorDesc only get attached when they come after a non-zero
						// resultCode. Otherwise they fill an unattached ErrorInfo and parsing goes on.
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorCode(cleanText(text));
					} else if (tag.equalsIgnoreCase("errorDesc")) {
					    text = parser.nextText();
						errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
						errorInfo.setErrorName(cleanText(text));
					} else if (tag.equalsIgnoreCase("maxAmount")) {
					    text = parser.nextText();
					    text = cleanText(text);
					    // Empty amount text leaves maxAmount at its default and skips parseAmount;
					    // minAmount below follows the same rule.
					    if(SDKUtil.isEmpty(text)) {
					        break;
					    }
					    // The cleaned text is converted by the inherited parseAmount before it is
					    // stored.
					    paymentInfo.setMaxAmount(parseAmount(text));
                    } else if (tag.equalsIgnoreCase("minAmount")) {
                        text = parser.nextText();
                        text = cleanText(text);
                        if(SDKUtil.isEmpty(text)) {
                            break;
                        }
                        paymentInfo.setMinAmount(parseAmount(text));
                    } else if (tag.equalsIgnoreCase("presentPlanContent")) {
                        text = parser.nextText();
                        paymentInfo.setPlanContent(cleanText(text));
                    } else if (tag.equalsIgnoreCase("signatureServer")) {
                        text = parser.nextText();
                        // The server signature text is only cleaned and stored; nothing here
                        // checks it.
                        paymentInfo.setSignatureVerified(cleanText(text));
                    }
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Malformed XML or any other exception ends the loop. The object built so far is
			// returned, which may be null or missing the fields that came later.
			e.printStackTrace();
		}
		return paymentInfo;
	}
	
    /**
     * 充值结果返回参数解析方法
     * @param content 返回内容
     * @return 充值结果
     * @throws IOException
     */
    public static RechargeResult parseRechargeResult(String content)
            throws IOException {
        // Follows the same flow as parsePaymentInfo, except that rechargeContent is the payload
        // element and there are no amount fields.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        RechargeResult rechargeResult = null;
        ErrorInfo errorInfo = null;
        
        try {
            // 获得PULL解析器工厂
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // 获得PULL解析器对象
            XmlPullParser parser = factory.newPullParser();
            // 设置待解析的内容
            parser.setInput(new StringReader(content));
            // 获得PULL解析器当前的解析事件
            int eventType = parser.getEventType();
            
            String tag = "";
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("Response")) {
                        rechargeResult = new RechargeResult();
                    } else if (tag.equalsIgnoreCase("resultCode")) {
                        text = parser.nextText();
                        if(SDKUtil.isEmpty(text)) {
                            break;
                        }
                        rechargeResult.setStatus(text);
                        if(!rechargeResult.getStatus().equals("0")) {
                            errorInfo = new ErrorInfo();
                            rechargeResult.setErrorInfo(errorInfo);
                        }
                    } else if (tag.equalsIgnoreCase("errorCode")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(cleanText(text));
                    } else if (tag.equalsIgnoreCase("errorDesc")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(cleanText(text));
                    } else if (tag.equalsIgnoreCase("rechargeContent")) {
                        text = parser.nextText();
                        // The rechargeContent text is stored through setRechargeCotnet, the same
                        // setter that parseChannelRechargeResult uses.
                        rechargeResult.setRechargeCotnet(cleanText(text));
                    } else if (tag.equalsIgnoreCase("signatureServer")) {
                        text = parser.nextText();
                        rechargeResult.setSignatureVerified(cleanText(text));
                    }
                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if no Response element was reached; otherwise it holds whatever fields were read
        // before the end or before an exception.
        return rechargeResult;
    }
    
    /**
     * 充值返回参数解析方法（渠道）
     * @param content 返回内容
     * @return 充值结果
     * @throws IOException
     */
    public static RechargeResult parseChannelRechargeResult(String content)
            throws IOException {
        // Differs from parseRechargeResult only in reading channelUrl instead of rechargeContent.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        RechargeResult rechargeResult = null;
        ErrorInfo errorInfo = null;
        try {
            // 获得PULL解析器工厂
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // 获得PULL解析器对象
            XmlPullParser parser = factory.newPullParser();
            // 设置待解析的内容
            parser.setInput(new StringReader(content));
            // 获得PULL解析器当前的解析事件
            int eventType = parser.getEventType();
            String tag = "";
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("Response")) {
                        rechargeResult = new RechargeResult();
                    } else if (tag.equalsIgnoreCase("resultCode")) {
                        text = parser.nextText();
                        if(SDKUtil.isEmpty(text)) {
                            break;
                        }
                        rechargeResult.setStatus(text);
                        if(!rechargeResult.getStatus().equals("0")) {
                            errorInfo = new ErrorInfo();
                            rechargeResult.setErrorInfo(errorInfo);
                        }
                    } else if (tag.equalsIgnoreCase("errorCode")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(cleanText(text));
                    } else if (tag.equalsIgnoreCase("errorDesc")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(cleanText(text));
                    // 渠道返回参数
                    } else if (tag.equalsIgnoreCase("channelUrl")) {
                        text = parser.nextText();
                        // The channel URL goes into the same content field that
                        // parseRechargeResult fills from rechargeContent, so callers read both
                        // kinds of reply through one getter.
                        rechargeResult.setRechargeCotnet(cleanText(text));
                    } else if (tag.equalsIgnoreCase("signatureServer")) {
                        text = parser.nextText();
                        rechargeResult.setSignatureVerified(cleanText(text));
                    }
                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rechargeResult;
    }
    
    /**
     * 支付结果返回参数解析方法
     * @param content 返回内容
     * @return 支付结果
     * @throws IOException
     */
    public static PayResult parsePayResult(String content)
            throws IOException {
        // Same flow again, for a PayResult: rechargeContent fills its content, and sendToTp is
        // read as an amount.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        PayResult payResult = null;
        ErrorInfo errorInfo = null;
        
        try {
            // 获得PULL解析器工厂
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // 获得PULL解析器对象
            XmlPullParser parser = factory.newPullParser();
            // 设置待解析的内容
            parser.setInput(new StringReader(content));
            // 获得PULL解析器当前的解析事件
            int eventType = parser.getEventType();
            
            String tag = "";
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("Response")) {
                        payResult = new PayResult();
                    } else if (tag.equalsIgnoreCase("resultCode")) {
                        text = parser.nextText();
                        if(SDKUtil.isEmpty(text)) {
                            break;
                        }
                        payResult.setStatus(text);
                        if(!payResult.getStatus().equals("0")) {
                            errorInfo = new ErrorInfo();
                            payResult.setErrorInfo(errorInfo);
                        }
                    } else if (tag.equalsIgnoreCase("errorCode")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(cleanText(text));
                    } else if (tag.equalsIgnoreCase("errorDesc")) {
                        text = parser.nextText();
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(cleanText(text));
                    } else if (tag.equalsIgnoreCase("rechargeContent")) {
                        text = parser.nextText();
                        // Here rechargeContent goes to setContent instead of the recharge setter.
                        payResult.setContent(cleanText(text));
                    } else if (tag.equalsIgnoreCase("sendToTp")) {
                        text = parser.nextText();
                        // Unlike maxAmount and minAmount, sendToTp is tested for empty on the raw
                        // text and passed to parseAmount without cleanText.
                        if(SDKUtil.isEmpty(text)) {
                            break;
                        }
                        payResult.setSendToTp(parseAmount(text));
                    } else if (tag.equalsIgnoreCase("signatureServer")) {
                        text = parser.nextText();
                        payResult.setSignatureVerified(cleanText(text));
                    }
                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // As in the other methods, the exception is printed and swallowed, and the caller gets
            // the partial PayResult or null.
            e.printStackTrace();
        }
        return payResult;
    }
}
