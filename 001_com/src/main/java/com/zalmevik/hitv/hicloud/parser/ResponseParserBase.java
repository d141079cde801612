package com.zalmevik.hitv.hicloud.parser;

/** Value helpers for 004_hicloud's XML reply parsers. */
public class ResponseParserBase {

	/** The element text trimmed; null gives "". */
	protected static String trimToEmpty(String text) {
		return text == null ? "" : text.trim();
	}

	protected static String parseText(String text) {
		return trimToEmpty(text);
	}

	/** A number; -1 when it is empty or not a number. */
	protected static int parseInt(String text) {
		try {
			return Integer.parseInt(trimToEmpty(text));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** A number; -1 when it is empty or not a number. */
	protected static long parseLong(String text) {
		try {
			return Long.parseLong(trimToEmpty(text));
		} catch (NumberFormatException e) {
			return -1L;
		}
	}

	/** A number; 0 when it is empty or not a number. */
	protected static long parseLongSafe(String text) {
		try {
			return Long.parseLong(trimToEmpty(text));
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/** An amount with decimals; 0 when it is empty or not a number. */
	protected static double parseDecimal(String text) {
		try {
			return Double.parseDouble(trimToEmpty(text));
		} catch (NumberFormatException e) {
			return 0d;
		}
	}
}
