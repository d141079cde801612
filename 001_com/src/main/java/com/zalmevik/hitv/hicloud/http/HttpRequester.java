package com.zalmevik.hitv.hicloud.http;

import java.util.HashMap;

/**
 * 004_hicloud's other name for the SDK's HTTP calls, done by HttpHandler: the boolean says
 * whether to decrypt the reply (forms without it decrypt), the int is the reply mode (0 XML,
 * 1 JSON), a map is sent as a form POST.
 */
public class HttpRequester {

	public static String doGetWithType(String url, String encoding, int mode) {
		return HttpHandler.getDecryptedWithMode(url, encoding, mode);
	}

	public static String doPost(String url, String encoding, HashMap<String, String> params, boolean decrypt,
			int mode) {
		return HttpHandler.postWithMode(url, encoding, params, decrypt, mode);
	}

	public static String doPostWithType(String url, String encoding, HashMap<String, String> params, int mode) {
		return HttpHandler.postDecryptedWithMode(url, encoding, params, mode);
	}
}
