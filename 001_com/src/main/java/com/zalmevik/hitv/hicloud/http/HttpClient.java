package com.zalmevik.hitv.hicloud.http;

import java.util.Map;

/**
 * 001_com's name for the SDK's HTTP calls: each form is one of HttpHandler's (004_hicloud), which
 * does the work. A form without a boolean decrypts the reply; the boolean says whether to
 * decrypt; the int is the reply mode (0 XML, 1 JSON); a map is sent as a form POST. Every call
 * returns the reply text, or null when the request failed.
 */
public class HttpClient {

	public static String request(String url, String encoding) {
		return HttpHandler.getDecrypted(url, encoding);
	}

	public static String request(String url, String encoding, boolean decrypt) {
		return HttpHandler.getDecrypted(url, encoding, decrypt);
	}

	public static String request(String url, String encoding, int mode) {
		return HttpHandler.getDecryptedWithMode(url, encoding, mode);
	}

	public static String request(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String request(String url, String encoding, int mode, boolean decrypt) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String request(String url, String encoding, Map<String, String> params) {
		return HttpHandler.postDecrypted(url, encoding, params);
	}

	public static String request(String url, String encoding, Map<String, String> params, int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}

	public static String requestWithParams(String url, String encoding, Map<String, String> params) {
		return HttpHandler.postDecrypted(url, encoding, params);
	}

	public static String requestWithParams(String url, String encoding, Map<String, String> params,
			boolean decrypt) {
		return HttpHandler.post(url, encoding, params, decrypt);
	}

	public static String requestWithParams(String url, String encoding, Map<String, String> params, int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}

	public static String requestWithParamsAndMode(String url, String encoding, Map<String, String> params,
			int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}

	public static String requestWithMode(String url, String encoding, int mode) {
		return HttpHandler.getDecryptedWithMode(url, encoding, mode);
	}

	public static String requestWithFlagAndMode(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String requestWithExtra(String url, String encoding, Map<String, String> params,
			boolean decrypt, int mode) {
		return HttpHandler.postWithMode(url, encoding, params, decrypt, mode);
	}

	public static String requestGet(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String requestPost(String url, String encoding, Map<String, String> params, boolean decrypt) {
		return HttpHandler.post(url, encoding, params, decrypt);
	}

	public static String get(String url, String encoding) {
		return HttpHandler.getDecrypted(url, encoding);
	}

	public static String get(String url, String encoding, boolean decrypt) {
		return HttpHandler.getDecrypted(url, encoding, decrypt);
	}

	public static String get(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String get(String url, String encoding, Map<String, String> params, int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}

	public static String post(String url, String encoding, Map<String, String> params) {
		return HttpHandler.postDecrypted(url, encoding, params);
	}

	public static String post(String url, String encoding, Map<String, String> params, boolean decrypt) {
		return HttpHandler.post(url, encoding, params, decrypt);
	}

	public static String post(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.postWithMode(url, encoding, null, decrypt, mode);
	}

	public static String doGet(String url, String encoding) {
		return HttpHandler.getDecrypted(url, encoding);
	}

	public static String doGet(String url, String encoding, int mode) {
		return HttpHandler.getDecryptedWithMode(url, encoding, mode);
	}

	public static String doGet(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}

	public static String doGetWithFlag(String url, String encoding, boolean decrypt) {
		return HttpHandler.getDecrypted(url, encoding, decrypt);
	}

	/** contentMode "1" reads the reply as a raw stream (HttpHandler.getWithContentMode). */
	public static String doGetWithFlags(String url, String encoding, boolean decrypt, String contentMode) {
		return HttpHandler.getWithContentMode(url, encoding, decrypt, contentMode);
	}

	public static String doGetWithType(String url, String encoding, int mode) {
		return HttpHandler.getDecryptedWithMode(url, encoding, mode);
	}

	public static String doPost(String url, String encoding, Map<String, String> params) {
		return HttpHandler.postDecrypted(url, encoding, params);
	}

	public static String doPost(String url, String encoding, Map<String, String> params, int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}

	public static String doPostWithFlag(String url, String encoding, Map<String, String> params, boolean decrypt) {
		return HttpHandler.post(url, encoding, params, decrypt);
	}

	/** The sign-on POST: a form POST like doPostWithFlag. */
	public static String doPostForSignon(String url, String encoding, Map<String, String> params, boolean decrypt) {
		return HttpHandler.post(url, encoding, params, decrypt);
	}

	public static String doPostWithFlags(String url, String encoding, Map<String, String> params,
			boolean decrypt, String contentMode) {
		return HttpHandler.postWithContentMode(url, encoding, params, decrypt, contentMode);
	}

	public static String doAppStoreGet(String url, String encoding, boolean decrypt, int mode) {
		return HttpHandler.getWithMode(url, encoding, decrypt, mode);
	}
}
