/*
 * Forwards each log record to LogManager.debug as its formatted string; every level branch, the
 * default included, makes the same call.
 */
package com.zalmevik.hitv.service.tvms.c2j.cLogger;

import com.zalmevik.hitv.service.log.LogManager;

public class Log4jPrinter implements LogPrint {

	@Override
	public void print(LogInfo info) {
		switch (info.lev.lev) {
		case 1:
		case 2:
			LogManager.debug(info.toString());
			break;
		case 8:
			LogManager.debug(info.toString());
			break;
		case 16:
			LogManager.debug(info.toString());
			break;
		default:
			LogManager.debug(info.toString());
			break;
		}
	}

}
