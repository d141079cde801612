package com.zalmevik.hitv.hicloud.http;

import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checks a signature the way the server checks a request's sign, and answers as the server does:
 * a resultCode 0 reply when the signature is the MD5 (lower-case hex) of "k1=v1&k2=v2..." over the
 * non-empty parameters in key order (as BaseService signs requests), otherwise the signatureError
 * reply (code 900001), in XML or in JSON.
 */
public class RequestCipher {
	private static final String XML_ERROR = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode><errorCode>900001</errorCode><errorDesc>signatureError</errorDesc><error_code>900001</error_code><error_name>signatureError</error_name></response>";
	private static final String JSON_ERROR = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"signatureError\",\"resultcode\":1,\"errorcode\":\"900001\",\"errordesc\":\"signatureError\"}}";

	/** The parameters a signature covers; empty until a caller adds its own. */
	public static Map<String, String> getDefaultParams() {
		return new TreeMap<String, String>();
	}

	/** The parameters an education app's signature covers; empty until a caller adds its own. */
	public static Map<String, String> getEduParams() {
		return new TreeMap<String, String>();
	}

	public static String verifyXml(String signature, Map<String, String> params) {
		return fits(signature, params) ? "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode></response>" : XML_ERROR;
	}

	public static String verifyJson(String signature, Map<String, String> params) {
		return fits(signature, params) ? "{\"response\":{\"resultCode\":0,\"resultcode\":0}}" : JSON_ERROR;
	}

	public static String verifyJsonWithServer(String signatureServer, Map<String, String> params) {
		return verifyJson(signatureServer, params);
	}

	public static String verifyJsonEdu(String signature, Map<String, String> params) {
		return verifyJson(signature, params);
	}

	static boolean fits(String signature, Map<String, String> params) {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!SDKUtil.isEmpty(e.getValue())) {
				data.append(data.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
			}
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return SDKUtil.bytesToString(md.digest(data.toString().getBytes("UTF-8"))).equals(signature);
		} catch (Exception e) {
			return false;
		}
	}
}
