package com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp;

/**
 * Signals a message header that could not be read back from bytes.
 */
public class HeadDeserializeException extends Exception {
	private static final long serialVersionUID = 1L;

	public HeadDeserializeException(String why) {
		super(why);
	}
}
