/*
 * Process-wide logger that filters messages by a minimum level and passes each accepted one, as a
 * LogInfo, to a replaceable LogPrint. Every add overload ends in add(String, String, LogLevel),
 * which checks the threshold, falls back to StandardLogPrint when no printer was set, and catches
 * anything the printer throws.
 */
package com.zalmevik.hitv.c2j.cLogger;

public class HiLogger extends Thread {
	private LogPrint printer;
	private static HiLogger instance = new HiLogger();
	public int level = LogLevel.Debug.lev;
	public boolean reportToTerminal;

	private HiLogger() {
		start();
	}

	public static HiLogger instance() {
		return instance;
	}

	public void add(Class<?> clazz, Exception e) {
		if (clazz == null) {
			add("Nulled class", e.toString(), LogLevel.Error);
		} else {
			add(clazz.getName(), e.toString(), LogLevel.Error);
		}
	}

	public void add(Class<?> clazz, String who) {
		if (clazz == null) {
			add("Nulled class", who, LogLevel.Info);
		} else {
			add(clazz.getName(), who, LogLevel.Info);
		}
	}

	public void add(Class clazz, String who, LogLevel level) {
		add(clazz.getName(), who, level);
	}

	public void add(String who, Exception e) {
		add(who, e.toString(), LogLevel.Error);
	}

	/**
	 * Uses getMessage rather than toString, so the exception class name is left out of the text.
	 */
	public void add(String who, Exception e, LogLevel level) {
		add(who, e.getMessage(), level);
	}

	public void add(String who, String why) {
		add(who, why, LogLevel.Info);
	}

	public void add(String who, String why, LogLevel level) {
		// A message passes when its lev is at least the threshold; with the default Debug
		// threshold, only lev values below Debug.lev are dropped.
		if (this.level <= level.lev) {
			LogInfo loginfo = new LogInfo(who, why, level);

			try {
				if (printer == null) {
					printer = StandardLogPrint.instance();
				}
				this.printer.print(loginfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setLogLevel(LogLevel level) {
		this.level = level.lev;
	}

	public void setPrinter(LogPrint printer) {
		this.printer = printer;
	}
}
