/*
 * Holds one log message's source, text and level, stamped with its creation time, and renders it
 * as short or full text.
 */
package com.zalmevik.hitv.c2j.cLogger;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LogInfo {
	private long when;
	private String who;
	private String why;
	final LogLevel lev;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	LogInfo(String who, String why, LogLevel lev) {
		this.who = who;
		this.why = why;
		this.lev = lev;
		this.when = System.currentTimeMillis();
		// Timestamps are always printed at a fixed +08:00 offset, whatever the host's default
		// zone.
		this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
	}

	public Object getInfo() {
		return this.who + "-" + this.why;
	}

	public LogLevel getLevel() {
		return lev;
	}

	@Override
	public String toString() {
		// Full form: time-level-who:why.
		String info = this.dateFormat.format(new Date(this.when)) + "-"
				+ this.lev.toString() + "-" + this.who + ":" + this.why;
		return info;
	}
}
