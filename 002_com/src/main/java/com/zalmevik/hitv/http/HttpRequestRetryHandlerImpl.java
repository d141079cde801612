/*
 * Decides inside DefaultHttpClient.execute whether a request that failed with an IOException is
 * sent again, using the same ignore list and attempt cap as HttpClientHandler.
 */
package com.zalmevik.hitv.http;

import com.zalmevik.hitv.util.CommonTools;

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
 * Retry handler that decides whether a failed request is sent again.
 *
 */
public class HttpRequestRetryHandlerImpl implements HttpRequestRetryHandler {
	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		System.out.println("error handled : " + exception.getMessage());
		boolean retry = false;
		// executionCount starts at 1, so with RETRYTIMES 3 the fourth failure is final.
		if (CommonTools.isExist(exception.getMessage(),
				HttpClientHandler.ignoreErrors, true)
				|| executionCount > HttpClientPool.RETRYTIMES) {
			return false;
		}

		// Order matters: SSLHandshakeException is tested before the IOException branch, so
		// handshake failures keep retry false while other IOExceptions, including connect
		// timeouts, are retried.
		if (exception instanceof NoHttpResponseException) {
			return true;
		} else if (exception instanceof SSLHandshakeException) {
			// handshake failures are not retried
		} else if (exception instanceof ConnectTimeoutException) {
			retry = true;
		} else if (exception instanceof IOException) {
			retry = true;
		}

		else if (exception instanceof SocketException) {
			retry = true;
		} else {
			HttpRequest request = (HttpRequest) context
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
			if (idempotent) {
				retry = true;
			} else {
				retry = true;
			}
		}

		return retry;
	}
}
