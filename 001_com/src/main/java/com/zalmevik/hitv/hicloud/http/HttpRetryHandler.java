package com.zalmevik.hitv.hicloud.http;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Retry policy for Apache HttpClient, capped by the count given at construction.
 */
public class HttpRetryHandler implements HttpRequestRetryHandler {
	
	private int maxRetries = 0;

	/**
	 * This class can be constructed to hold times of retries.
	 * 
	 * @param count
	 */
	public HttpRetryHandler(int count) {
		maxRetries = count;
	}

	/**
	 * defined retry strategy.
	 */
	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount starts at 1, so a count of 3 allows three retries, four executions in
		// all; 0 or less disables retries.
		if (executionCount > maxRetries) {
			// Do not retry if over max retry count
			return false;
		}
		if (exception instanceof NoHttpResponseException) {
			// Retry if the server dropped connection on us
			return true;
		}
		// SSLHandshakeException is an IOException, so this check must stay above the generic
		// IOException one or handshake failures would be retried.
		if (exception instanceof SSLHandshakeException) {
			// Do not retry on SSL handshake exception
			return false;
		}
		if (exception instanceof ConnectTimeoutException) {
			return true;
		}
		// Any other IOException is retried; a subtype that must not be retried needs its own check
		// above this.
		if (exception instanceof IOException) {
			return true;
		}
		if (exception instanceof SocketException) {
			return true;
		}
		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean enclosesEntity = (request instanceof HttpEntityEnclosingRequest);
		if (!enclosesEntity) {
			return true;
		}
		return true;
	}
}
