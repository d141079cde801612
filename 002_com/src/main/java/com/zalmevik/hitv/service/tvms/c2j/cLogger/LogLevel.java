package com.zalmevik.hitv.service.tvms.c2j.cLogger;

/**
 * Log levels as bit values: a larger lev is more severe (Log4jPrinter maps 1 and 2 to DEBUG, 8 to
 * WARN and 16 to ERROR, anything else to INFO).
 */
public enum LogLevel {
	Debug(2), Info(4), Warning(8), Error(16);

	public final int lev;

	LogLevel(int lev) {
		this.lev = lev;
	}

	/**
	 * True when this level is more severe than the other.
	 */
	public boolean badThan(LogLevel other) {
		return lev > other.lev;
	}
}
