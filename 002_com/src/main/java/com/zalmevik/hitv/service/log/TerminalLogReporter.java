/*
 * Uploads rotated terminal log backups. report walks the logger's fileMap in ascending version
 * order, sends each existing non-empty file to the log server as a zipped stream, and deletes it
 * once sent. A failed send stops the pass and is rethrown, so run repeats the whole pass later.
 * AppLogReporter reuses this loop with its own per-file step.
 */
package com.zalmevik.hitv.service.log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.tcp.TcpMessenger;
import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

public class TerminalLogReporter extends LogReporter {

	@Override
	public void report(LogManager logger) throws PsException {
		HiTVServiceContext ctx = LogManager.ctx;

		File root = logger.dir;
		Map<Integer, String> fileMap = logger.fileMap;

		LogManager.debug(logger.loggerName, "TerminalLogReporter report......");

		try {
			// Entries stay in fileMap after their files are deleted, so later passes skip them
			// through the exists check.
			for (int key : fileMap.keySet()) {
				String fileName = fileMap.get(key);
				LogManager.debug(logger.loggerName, "TerminalLogReporter find file: "+fileName);
				File file = new File(root, fileName);
				if (file.exists() && file.length() > 0) {
					LogManager.debug(logger.loggerName, "file exists, report it! --> "+fileName);
					reportFile(ctx, file);
					LogManager.debug(logger.loggerName, "file reported,  delete! --> "+fileName);
					file.delete();
				}
			}

		} catch (PsException e) {
			e.printStackTrace();
			LogManager.debug(getClass().getSimpleName(), e);
			throw e;
		}

	}

	protected void reportFile(HiTVServiceContext ctx, File file)
			throws PsException {
		// Runs through the logger of the manager that owns this reporter, so the tagged line
		// reaches logcat or file only when DEBUG_MODE allows.
		LogManager.debug(logger.loggerName, getClass().getSimpleName()+".reportFile:"+file.getAbsolutePath());
		
		LsTerminalFileLogSender sender = new LsTerminalFileLogSender();
		try {
			sender.dataBuffer = new FileInputStream(file);
			sender.useZippedStream();
		} catch (IOException e) {
			// -4 marks a failure to open or wrap the file. The file is not deleted, so the next
			// pass tries it again.
			throw new PsException(-4,
							"Terminal Log File(" + file.getName() + ") IO Error!", e);
		}

		TcpMessenger.doLsTerminalFileLog(ctx.TMP_IP, ctx.LOG_SERVER_PORT, sender);
	}
	
	
}
