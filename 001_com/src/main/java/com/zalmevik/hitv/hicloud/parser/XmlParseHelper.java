package com.zalmevik.hitv.hicloud.parser;

/** Value helpers for 001_com's XML reply parsers. */
public class XmlParseHelper {

	/** The element text trimmed; null gives "". */
	protected static String cleanText(String text) {
		return text == null ? "" : text.trim();
	}

	/** An amount in the reply as a number; 0 when it is empty or not a number. */
	protected static int parseAmount(String text) {
		try {
			return Integer.parseInt(cleanText(text));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
