/*
 * Output target to which HiLogger hands every message that passes its level filter.
 */
package com.zalmevik.hitv.c2j.cLogger;

public interface LogPrint {
	public abstract void print(LogInfo info);
}
