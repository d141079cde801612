/*
 * Base for uploads that LogManager starts on a separate thread. run checks the network and calls
 * report once it is available, waiting 896 ms after any failure, for up to four failures in all.
 * At the end it clears the manager's reporting flag so a later rotation can start another run.
 */
package com.zalmevik.hitv.service.log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.io.File;

public abstract class LogReporter implements Runnable {

	public LogManager logger;

	public abstract void report(LogManager logger) throws PsException;

	@Override
	public final void run() {
		int count = 0;

		while (true) {
			try {
				NetworkUtil nu = NetworkUtil.getInstance();
				if (nu.isNetworkAvailable()) {
					report(logger);
					break;
				} else {
					throw new PsException(
							2,
							"Network is NOT AVAILABLE!");
				}
			} catch (PsException e) {
				LogManager.debug(e);
				count++;

				// This counts failures, not passes, so the fourth failure ends the loop.
				if (count >= 4) {
					break;
				}
			} catch (Exception e) {
				LogManager.debug(e);
				count++;

				if (count >= 4) {
					break;
				}
			}
			try {
				HiTVServiceContext.getInstance();
				Thread.sleep(896L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		synchronized (logger.reporting) {
			logger.reporting = false;
		}
	}

	protected abstract void reportFile(HiTVServiceContext ctx, File file)
			throws PsException;

}
