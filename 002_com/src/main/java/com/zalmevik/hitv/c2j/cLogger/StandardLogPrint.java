/*
 * Default console printer, shared as a single instance, that splits records between two streams by
 * level.
 */
package com.zalmevik.hitv.c2j.cLogger;

import java.io.PrintStream;

public class StandardLogPrint implements LogPrint {
	private static final StandardLogPrint instance = new StandardLogPrint();
	private PrintStream standard;
	private PrintStream error;

	private StandardLogPrint() {
		standard = System.out;
		error = System.err;
	}

	public static final StandardLogPrint instance() {
		return instance;
	}

	@Override
	public void print(LogInfo info) {

		// Records for which badThan(Warning) holds go to standard error, the rest to standard
		// output.
		if (info.getLevel().badThan(LogLevel.Warning))
			error.println(info);
		else
			standard.println(info);
	}
}
