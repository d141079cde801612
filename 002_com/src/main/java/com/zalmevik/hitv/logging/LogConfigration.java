package com.zalmevik.hitv.logging;

/**
 * Plain holder of logging settings with defaults: invoke depth 1, level 4 and the DefaultLogger
 * class name. Setters accept any value without checking it.
 */
public class LogConfigration {
	private int logInvokeDepth = 1; //	log invoke depth
	private int logLevel = 4; //	HiLog log level
	private String loggerName = "com.zalmevik.hitv.logging.DefaultLogger"; //	logger class name

	public LogConfigration(){
		logInvokeDepth = 1;
	}

	/**
	 * @return the logLevel
	 */
	public int getLogLevel() {
		return logLevel;
	}

	/**
	 * @param logLevel the logLevel to set
	 */
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * @return the loggerName
	 */
	public String getLoggerName() {
		return loggerName;
	}

	/**
	 * @param logger 
	 * 					the loggerName to set
	 */
	public void setLoggerName(String logger) {
		this.loggerName = logger;
	}

	/**
	 * @return the logInvokeDepth
	 */
	public int getLogInvokeDepth() {
		return logInvokeDepth;
	}

	/**
	 * @param logInvokeDepth
	 * 			the logInvokeDepth to set
	 * 			set the depth by the invoke diagram
	 */
	public void setLogInvokeDepth(int logInvokeDepth) {
		this.logInvokeDepth = logInvokeDepth;
	}

}
