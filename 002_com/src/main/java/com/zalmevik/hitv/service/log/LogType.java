/*
 * Integer codes for app log events; run stop is the negative of run start.
 */
package com.zalmevik.hitv.service.log;

public interface LogType {
	public final static int LT_APP_DOWN = 4;
	public final static int LT_APP_RUN_START = 3;
	public final static int LT_APP_RUN_STOP = -3;
}
