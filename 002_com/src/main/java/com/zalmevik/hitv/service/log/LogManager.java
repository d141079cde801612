/*
 * Writes log lines to per-purpose files under the context's log root, then rotates and uploads
 * them. Four static instances cover terminal, app, debug and crash logs, each paired with a
 * LogReporter. log appends a line, and once the file passes MAXFILESIZE, reportAndChangeFile
 * renames it to name.N, reopens an empty file and starts the reporter on a new thread. The
 * reporter reads the shared dir and fileMap, then clears reporting when done so the next rotation
 * can start another upload. The DEBUG_MODE bit mask sends debug output to logcat, the debug file,
 * both or neither.
 */
package com.zalmevik.hitv.service.log;

import android.util.Log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class LogManager {

	private static final int DEBUG_MODE_NONE = 0;
	private static final int DEBUG_MODE_FILE = 1;
	private static final int DEBUG_MODE_LOGCAT = 2;
	/**
	 * Value 3; debug tests each bit on its own.
	 */
	private static final int DEBUG_MODE_BOTH = DEBUG_MODE_LOGCAT
			| DEBUG_MODE_FILE;

	/**
	 * Must come before the loggers below: static fields run in textual order, and their
	 * constructors read ctx.LOG_ROOT.
	 */
	static HiTVServiceContext ctx = HiTVServiceContext.getInstance();

	private static final LogManager terminalLogger = new LogManager(
			"terminalLogger", ctx.LOG_ROOT, "terminal.log",
			new TerminalLogReporter());
	private static final LogManager appLogger = new LogManager("appLogger",
			ctx.LOG_ROOT, "app.log", new AppLogReporter());
	private static final LogManager debugger = new LogManager("debugger",
			ctx.LOG_ROOT, "debug.log", new DebugLogReporter(5));

	/**
	 * With no file name, log returns at once and rotation is skipped, so reporting only scans the
	 * directory for crash_ files.
	 */
	private static final LogManager crashLogger = new LogManager(
			"crashLogger", ctx.LOG_ROOT, null,
			new CrashLogReporter());

	/**
	 * Private and not reassigned in this class, so file output and the tagged logcat calls stay
	 * off. Only debug(PsException) and debug(Exception) reach logcat, because they ignore the
	 * mask.
	 */
	private static int DEBUG_MODE = DEBUG_MODE_NONE;

	private static final SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	String loggerName;
	String logFileName;
	String path;
	File dir;
	private File file;
	LogReporter reporter;

	/**
	 * Maps version to backup name, for example 3 to terminal.log.3. TreeMap keeps keys ascending,
	 * so reporters walk the oldest first.
	 */
	Map<Integer, String> fileMap = new TreeMap<Integer, String>();

	/**
	 * True while a reporter thread runs. The reporter sets it back to false on exit, and report
	 * will not start a second thread in the meantime.
	 */
	public Boolean reporting = false;

	/**
	 * Zero means the backups on disk have not been read yet. initFileMap fills it on the first
	 * rotation, and backup adds one for each new backup.
	 */
	int maxVersion = 0;
	int minVersion = Integer.MAX_VALUE;

	FileOutputStream fos;
	OutputStreamWriter writer;

	/**
	 * 512 KiB, which is 524288 bytes.
	 */
	public final long MAXFILESIZE = 1 * 512 * 1024;

	/**
	 * Links the reporter back to this manager, then opens the file in append mode so that a
	 * restart continues the existing file.
	 */
	public LogManager(String loggerName, String path, String logFileName,
			LogReporter reporter) {
		super();
		this.loggerName = loggerName;
		this.path = path;
		this.logFileName = logFileName;
		this.reporter = reporter;
		if (reporter != null) {
			reporter.logger = this;
		}
		init();
	}

	private String getTimeStamp() {
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/* terminal log */
	public static void terminalLog(String content) {
		terminalLogger.log(content);
	}

	public static void reportTerminalLog() {
		reportLog(terminalLogger);
	}

	/* app log */
	public static void appLog(String content) {
		appLogger.log(content);
	}

	public static void reportAppLog() {
		reportLog(appLogger);
	}

	/* debug */
	public static void debug(String content) {
		if ((DEBUG_MODE & DEBUG_MODE_LOGCAT) > 0) {
			Log.i("--debug--", content);
		}
		if ((DEBUG_MODE & DEBUG_MODE_FILE) > 0) {
			debugger.log(debugger.getTimeStamp() + ":" + content);
		}
	}

	/**
	 * use tag
	 */
	public static void debug(String tag, String content) {
		if ((DEBUG_MODE & DEBUG_MODE_LOGCAT) > 0) {
			Log.i("--" + tag + "--", content);
		}
		if ((DEBUG_MODE & DEBUG_MODE_FILE) > 0) {
			debugger.log(debugger.getTimeStamp() + ":" + tag + "|" + content);
		}
	}

	public static void debug(PsException e) {
		String msg = "reply:" + e.reply + "; errorCode=" + e.errorCode;
		// Replies of -8 or lower log only the message, while other replies also log the stack
		// trace.
		if (e.reply < -8) {
			Log.i("--debug--", "----action not execute:" + e.getMessage());
		} else if (e.reply == -8) {
			Log.i("--debug--", "----SocketTimeoutException:" + e.getMessage());
		} else {
			Log.i("--debug--", msg, e);
		}

		if ((DEBUG_MODE & DEBUG_MODE_FILE) > 0) {
			debugger.log(debugger.getTimeStamp() + ":" + e.getMessage());
			msg = "reply:" + e.reply + "; errorCode=" + e.errorCode;
			debugger.log(msg);
			if (e.reply < -8) {
				debugger.log("ActionNotExcute:" + e.getMessage());
			} else if (e.reply == -8) {
				debugger.log("SocketTimeoutException:" + e.getMessage());
			} else {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				debugger.log(sw.toString());
			}
		}
	}

	public static void debug(Exception e) {
		String msg = e.getMessage();
		Log.i("--debug--", msg, e);
		if ((DEBUG_MODE & DEBUG_MODE_FILE) > 0) {
			debugger.log(debugger.getTimeStamp() + ":" + e.getMessage());
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);

			debugger.log(sw.toString());
		}
	}

	public static void debug(String detail, PsException e) {
		// The timestamp is added here and again inside debug(String) when file mode is on.
		String msg = debugger.getTimeStamp() + ":" + detail;
		debug(msg);
		debug(e);
	}

	public static void debug(String detail, Exception e) {
		String msg = debugger.getTimeStamp() + ":" + detail;
		debug(msg);
		debug(e);
	}

	/* exceptionLog */
	public static void crashLog(String logPath, String fileName) {
		// The crash file is copied into the shared log root under fileName. It is picked up only
		// if that name starts with crash_.
		debugger.copyCrashLog(logPath, fileName);
		reportCrashLog();
	}

	public static void reportCrashLog() {
		reportLog(crashLogger);
	}

	/* common */
	private static void reportLog(LogManager logger) {
		logger.reportAndChangeFile();
	}

	private void report() {
		// Checking and setting under the lock keeps two rotations from starting two threads for
		// one reporter.
		synchronized (reporting) {
			if (reporting) {
				return;
			} else {
				if (reporter != null) {
					reporting = true;
					new Thread(reporter).start();
				}
			}
		}
	}

	private void init() {
		try {
			dir = new File(path);
			dir.mkdirs();
			if (logFileName != null) {
				file = new File(dir, logFileName);
				fos = new FileOutputStream(file, true);
				writer = new OutputStreamWriter(fos, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void reportAndChangeFile() {
		try {
			// Order matters: backup closes and renames the current file before an empty one is
			// opened with append false, and report runs last so that the reporter finds the new
			// backup in fileMap.
			if (logFileName != null) {
				backup();
				FileOutputStream fos = new FileOutputStream(file, false);
				writer = new OutputStreamWriter(fos, "UTF-8");
			}
			report();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized void log(String content) {
		if (path == null || logFileName == null) {
			return;
		}

		try {
			writer.write(content);
			writer.write('\n');
			writer.flush();

			// The size is checked after every write, so the file rotates on the first line that
			// takes it past 524288 bytes.
			if (file.length() > MAXFILESIZE) {
				reportAndChangeFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private synchronized void backup() throws IOException {
		initFileMap();

		writer.close();
		fos.close();

		// An empty file is not renamed, so no zero-length backups appear. With maxVersion 3, the
		// file becomes name.4.
		if (file.length() > 0) {
			maxVersion++;

			String fileName = logFileName + "." + maxVersion;
			File dest = new File(dir, fileName);
			file.renameTo(dest);
			fileMap.put(maxVersion, fileName);
		}
	}

	private void initFileMap() {
		if (maxVersion == 0) {
			final int length = logFileName.length();

			String[] files = dir.list(new FilenameFilter() {

				public boolean accept(File root, String filename) {

					// Matches names longer than the base that start with it, such as
					// terminal.log.2.
					return (filename.length() > length && filename
							.startsWith(logFileName));
				}
			});

			int max = 0;
			int min = Integer.MAX_VALUE;

			if (files != null && files.length > 0) {
				fileMap.clear();
				for (int i = 0; i < files.length; i++) {
					// For terminal.log.12, the base has 12 characters, so the text from index 13
					// onward, "12", is the version.
					int ver = Integer.parseInt(files[i].substring(length + 1));

					if (ver > max) {
						max = ver;
					} else if (ver < min) {
						min = ver;
					}

					fileMap.put(ver, files[i]);
				}
			}

			// With no backups, max stays 0 and min stays MAX_VALUE, so min drops to 0.
			if (max < min) {
				min = max;
			}

			maxVersion = max;
			minVersion = min;
		}
	}

	public synchronized void close() {
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void copyCrashLog(String logPath, String fileName) {
		File logFile = new File(logPath);
		dir.mkdirs();
		File localFile = new File(dir, fileName);

		// The source is deleted only when copyFile returns 0; otherwise it stays in place.
		if (FileUtil.copyFile(logFile, localFile) == 0) {
			logFile.delete();
		}
	}

}
