/*
 * Sends each record's who-why text to the log4j logger named c2j.
 */
package com.zalmevik.hitv.c2j.cLogger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Log4jPrinter implements LogPrint {

	final static Logger logger = Logger.getLogger("c2j");

	@Override
	public void print(LogInfo lgInfo) {

		// lev 1 or 2 logs at DEBUG, 8 at WARN, 16 at ERROR, and any other value at INFO.
		switch (lgInfo.lev.lev) {

		case 1:
		case 2:
			logger.log(Level.DEBUG, lgInfo.getInfo());
			break;
		case 8:
			logger.log(Level.WARN, lgInfo.getInfo());
			break;
		case 16:
			logger.log(Level.ERROR, lgInfo.getInfo());
			break;
		default:
			logger.log(Level.INFO, lgInfo.getInfo());

			break;
		}
	}

}
