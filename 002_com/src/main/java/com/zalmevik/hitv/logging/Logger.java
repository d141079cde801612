package com.zalmevik.hitv.logging;

/**
 * Output of HiLog: one method per level, each given the tag and the text of a line that passed
 * the configured level. LogConfigration names the subclass to use.
 */
public abstract class Logger {

	protected abstract void verbose(String tag, String text);

	protected abstract void debug(String tag, String text);

	protected abstract void info(String tag, String text);

	protected abstract void warn(String tag, String text);

	protected abstract void error(String tag, String text);

	protected abstract void fetal(String tag, String text);
}
