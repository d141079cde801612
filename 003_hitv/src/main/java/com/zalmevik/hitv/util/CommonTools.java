package com.zalmevik.hitv.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers of the HTTP client and the EPG client.
 */
public class CommonTools {

	/**
	 * Whether msg matches an entry of list: equal to it, or, when contains is true, holding it.
	 * A null msg matches nothing.
	 */
	public static boolean isExist(String msg, String[] list, boolean contains) {
		if (msg == null || list == null) {
			return false;
		}
		for (String s : list) {
			if (s != null && (contains ? msg.contains(s) : msg.equals(s))) {
				return true;
			}
		}
		return false;
	}

	/** Replaces each \\uXXXX escape in str by its character; the rest is kept as it is. */
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		int i = 0;
		while (i < str.length()) {
			char c = str.charAt(i);
			if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
				try {
					sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: kept as it is
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Encrypts text with AES (ECB, PKCS5 padding) under the 16-byte key and gives the result as
	 * upper-case hex. Mode 0 encrypts the text alone; mode 1 encrypts the text followed by each
	 * of extras (login name, address) joined with '|'. A null text gives null.
	 */
	public static String encryptData(int mode, String text, String key, String... extras) {
		if (text == null) {
			return null;
		}
		StringBuilder plain = new StringBuilder(text);
		if (mode == 1) {
			for (String x : extras) {
				plain.append('|').append(x);
			}
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			byte[] out = cipher.doFinal(plain.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(out.length * 2);
			for (byte b : out) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
