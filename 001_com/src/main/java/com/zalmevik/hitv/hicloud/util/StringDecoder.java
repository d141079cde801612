package com.zalmevik.hitv.hicloud.util;

import java.net.URLDecoder;

/**
 * Undoes the URL encoding of a Base64 text sent in a reply (a strategy's policyContent), so
 * that '+', '/' and '=' come back before the Base64 decoding.
 */
public class StringDecoder {

	public static String decode(String encoded) {
		try {
			return URLDecoder.decode(encoded, "UTF-8");
		} catch (Exception e) {
			return encoded;
		}
	}
}
