/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.zalmevik.hitv.service.upgrade.download;

public class URLException extends RuntimeException {

	
	public URLException(String message) {
		super(message);
	}

}
