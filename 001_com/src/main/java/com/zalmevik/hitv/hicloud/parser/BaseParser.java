package com.zalmevik.hitv.hicloud.parser;

/** Value helpers for 004_hicloud's other XML reply parsers. */
public class BaseParser {

	/** The element text trimmed; null gives "". */
	protected static String cleanValue(String text) {
		return text == null ? "" : text.trim();
	}

	protected static String normalizeText(String text) {
		return cleanValue(text);
	}

	/** A number; 0 when it is empty or not a number. */
	protected static int parseNumber(String text) {
		try {
			return Integer.parseInt(cleanValue(text));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
