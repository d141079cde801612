/*
 * Singleton printer that sends records to System.err when their level is badThan Warning, and to
 * System.out otherwise.
 */
package com.zalmevik.hitv.service.tvms.c2j.cLogger;

import java.io.PrintStream;

public class StandardLogPrint implements LogPrint {
	
	private static final StandardLogPrint instance = new StandardLogPrint();
	
	private StandardLogPrint() {}
	
	public static final StandardLogPrint instance() { return instance; }
	
	/**
	 * Both streams are captured when the singleton is built, so a later System.setOut or
	 * System.setErr does not redirect it.
	 */
	private PrintStream standard = System.out;
	private PrintStream error = System.err;
	public void print(LogInfo info) {
		if (info.getLevel().badThan(LogLevel.Warning))
		  error.println(info);
		else
		  standard.println(info);
	}
}
