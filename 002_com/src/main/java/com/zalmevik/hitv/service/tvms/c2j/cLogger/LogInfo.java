/*
 * Holds one log record (source, message, level, creation time in milliseconds); toString prints
 * the time as yyyy-MM-dd HH:mm:ss in GMT+08:00, then level, source and message.
 */
package com.zalmevik.hitv.service.tvms.c2j.cLogger;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LogInfo {
	
    /**
     * Each record builds its own formatter, since SimpleDateFormat instances are not thread-safe.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String who;
	private String why;
	final LogLevel lev;
	private long when;
	LogInfo(String who, String why, LogLevel lev) {
		this.who = who;
		this.why = why;
		this.lev = lev;
		when = System.currentTimeMillis();
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
	}
	public LogLevel getLevel() {
		return lev;
	}
	public String toString() {
		return sdf.format(new Date(when)) + "-"+lev.toString()+"-"+who+":"+why;
	}
	public Object getInfo() {
		return who+"-"+why;
	}

}
