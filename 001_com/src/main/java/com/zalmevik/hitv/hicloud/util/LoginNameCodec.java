package com.zalmevik.hitv.hicloud.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encodings of names in requests and replies: login names sent and domains, addresses and
 * area names received are Base64 of their UTF-8 text; a card id is encrypted with CipherUtil
 * under the given key and IV.
 */
public class LoginNameCodec {

	public static String encode(String plain) {
		if (plain == null) {
			return null;
		}
		return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** The text of a Base64 value; null when it is not Base64. */
	public static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			return new String(Base64.decode(encoded.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static String encode(String plain, String key, String iv) {
		return new CipherUtil().encrypt(plain, key, iv);
	}
}
