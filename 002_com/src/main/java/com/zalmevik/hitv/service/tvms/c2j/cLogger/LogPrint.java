/*
 * Single-method sink that receives each LogInfo record for output.
 */
package com.zalmevik.hitv.service.tvms.c2j.cLogger;

public interface LogPrint {
	void print(LogInfo info);
}
