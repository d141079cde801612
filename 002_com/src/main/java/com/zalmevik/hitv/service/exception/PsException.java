/*
 * Checked exception for service failures that carries two integer codes, reply and errorCode, each
 * left at -1 when the chosen constructor does not set it. LogManager.debug branches on reply to
 * decide how much of it to log.
 */
package com.zalmevik.hitv.service.exception;

/**
 * 处理服务业务逻辑时发生的异常
 *
 */
public class PsException extends Exception {
	private static final long serialVersionUID = 2602670498930547615L;
	
	/**
	 * Public and mutable. LogManager.debug logs only the message when this is -8 or lower, and the
	 * full stack trace for any other value.
	 */
	public int reply = -1;
	public int errorCode = -1;
	public PsException() {
		super();
	}

	public PsException(String message) {
		super(message);
	}
	
	public PsException(int reply,String message) {
		super(message);
		this.reply = reply;
	}

	public PsException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Leaves the message null, so debug text built from getMessage reads "null".
	 */
	public PsException(int reply, int errorCode) {
		this.reply =reply;
		this.errorCode = errorCode;
	}
	
	public PsException(int reply, int errorCode, String message) {
		super(message);
		this.reply =reply;
		this.errorCode = errorCode;
	}

	public PsException(int reply, String message, Throwable cause) {
		super(message, cause);
		this.reply = reply;
	}
	
	public PsException(int reply, int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.reply = reply;
		this.errorCode = errorCode;
	}
	
}
