/*
 * Checked exception that MessageQueue.add throws when its table has reached the configured limit.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

public class TooManyMessageException extends Exception {
	private static final long serialVersionUID = 1L;
	public TooManyMessageException(String why) {
		super(why);
	}
}
