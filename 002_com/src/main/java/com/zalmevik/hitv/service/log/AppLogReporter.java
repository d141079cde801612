/*
 * Uploads rotated app.log backups. It reuses the inherited TerminalLogReporter.report loop over
 * the logger's numbered files and replaces only the per-file step, which sends each file to the
 * log server through an app-log sender on a zipped stream.
 */
package com.zalmevik.hitv.service.log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.tcp.TcpMessenger;
import com.zalmevik.hitv.service.tcp.lsapplog.LsAppLogSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AppLogReporter extends TerminalLogReporter {

	@Override
	protected void reportFile(HiTVServiceContext ctx, File file)
			throws PsException {
		LogManager.debug(logger.loggerName, getClass().getSimpleName()+".reportFile:"+file.getAbsolutePath());
		LsAppLogSender sender = new LsAppLogSender();
		try {
			sender.dataBuffer = new FileInputStream(file);
			sender.useZippedStream();
		} catch (IOException e) {
			throw new PsException(-4, "App Log File("
					+ file.getName() + ") IO Error!", e);
		}

		TcpMessenger.doLsAppLog(ctx.TMP_IP, ctx.LOG_SERVER_PORT,
				sender);
	}

}
