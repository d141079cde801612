/*
 * Uploads crash logs. report lists every file in the logger's directory whose name starts with
 * "crash_", sends each one to the log server as a zipped exception log, and deletes it only after
 * the send returns without a PsException. The first failure stops the loop and is only printed, so
 * run sees success and does not retry.
 */
package com.zalmevik.hitv.service.log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.tcp.TcpMessenger;
import com.zalmevik.hitv.service.tcp.lsexception.LsExceptionLogSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class CrashLogReporter extends LogReporter {

	@Override
	public void report(final LogManager logger) {
		HiTVServiceContext ctx = LogManager.ctx;

		File root = logger.dir;

		String[] files = root.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				if (filename.startsWith("crash_")) {
					return true;
				}
				return false;
			}

		});

		try {
			for (String fileName : files) {
				File file = new File(root, fileName);

				if (file.exists()) {
					reportFile(ctx, file);
					file.delete();
				}
			}
		} catch (PsException e) {
			e.printStackTrace();
		}

	}

	protected void reportFile(HiTVServiceContext ctx, File file)
			throws PsException {
		LsExceptionLogSender sender = new LsExceptionLogSender();
		// This removes the prefix and swaps the last extension: crash_ab.txt gives ab.txt, then
		// ab.log, which becomes the upload's file name.
		String fileName = file.getName().substring("crash_".length());
		int idx = fileName.lastIndexOf(".");
		fileName = fileName.substring(0, idx) + ".log";
		sender.fileName = fileName;
		try {
			sender.dataBuffer = new FileInputStream(file);
			sender.useZippedStream();
		} catch (IOException e) {
			throw new PsException(-4, "Terminal Log File("+file.getName()+") IO Error!", e);
		}
		
		TcpMessenger.doLsExceptionLog(ctx.TMP_IP, ctx.LOG_SERVER_PORT,
				sender);
	}

}
