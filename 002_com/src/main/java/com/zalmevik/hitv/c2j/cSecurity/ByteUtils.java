package com.zalmevik.hitv.c2j.cSecurity;

/**
 * Text forms of byte arrays: a hex string to its bytes ("FF01" gives {-1, 1}), and bytes to
 * fixed-width digits in a radix (16 gives "FF01").
 */
public class ByteUtils {

	/**
	 * Two hex digits make one byte; an odd last digit makes a byte on its own.
	 */
	public static byte[] string2ByteArray(String hex) {
		byte[] b = new byte[(hex.length() + 1) / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, Math.min(2 * i + 2, hex.length())), 16);
		}
		return b;
	}

	/**
	 * Each byte as unsigned digits in the radix, zero-padded to the width of 255, upper case.
	 */
	public static String byteArr2Str(byte[] b, int radix) {
		int width = Integer.toString(255, radix).length();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			String s = Integer.toString(b[i] & 0xFF, radix).toUpperCase();
			for (int j = s.length(); j < width; j++) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString();
	}
}
