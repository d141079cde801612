package com.zalmevik.hitv.logging;

/**
 * Static log calls of the library and the app. A line is written when its level is at least the
 * configured level (levels as android.util.Log: 2 verbose, 4 info, 5 warn, 6 error); the one-argument
 * forms take as tag the simple name of the class that called, counted logInvokeDepth frames up.
 */
public class HiLog {
	private static final int VERBOSE = 2;
	private static final int INFO = 4;
	private static final int WARN = 5;
	private static final int ERROR = 6;

	private static LogConfigration config = new LogConfigration();
	private static Logger logger = new DefaultLogger();

	/** Takes the level, the invoke depth and the Logger class named in the configuration. */
	public static synchronized void setLogConfig(LogConfigration logConfig) {
		config = logConfig;
		try {
			logger = (Logger) Class.forName(logConfig.getLoggerName()).newInstance();
		} catch (Exception e) {
			logger = new DefaultLogger();
		}
	}

	public static void v(String msg) {
		log(VERBOSE, null, msg);
	}

	public static void i(String msg) {
		log(INFO, null, msg);
	}

	public static void i(String tag, String msg) {
		log(INFO, tag, msg);
	}

	public static void w(String msg) {
		log(WARN, null, msg);
	}

	public static void w(String tag, String msg) {
		log(WARN, tag, msg);
	}

	public static void e(String msg) {
		log(ERROR, null, msg);
	}

	public static void e(String tag, String msg) {
		log(ERROR, tag, msg);
	}

	private static void log(int level, String tag, String msg) {
		LogConfigration currentConfig = config;
		Logger currentLogger = logger;
		if (level < currentConfig.getLogLevel()) {
			return;
		}
		if (tag == null) {
			tag = callerTag(currentConfig.getLogInvokeDepth());
		}
		switch (level) {
		case VERBOSE:
			currentLogger.verbose(tag, msg);
			break;
		case INFO:
			currentLogger.info(tag, msg);
			break;
		case WARN:
			currentLogger.warn(tag, msg);
			break;
		default:
			currentLogger.error(tag, msg);
		}
	}

	private static String callerTag(int depth) {
		// frames: getStackTrace, callerTag, log, the HiLog method, then the callers
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int frame = Math.min(3 + Math.max(depth, 1), stack.length - 1);
		String name = stack[frame].getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
