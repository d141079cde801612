/*
 * Tells Apache HttpClient whether to resend a request after an IOException. Retries stop after
 * three attempts, a failed SSL handshake is never retried, and every other IOException is retried.
 */
package com.zalmevik.hitv.hicloud.http;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HttpContext;

public class HttpRetryHandler implements HttpRequestRetryHandler {
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount counts the attempts made so far, so a count of 4 or more ends retrying
		// whatever the exception is.
		if (executionCount > 3)
			return false;
		if (exception instanceof NoHttpResponseException)
			return true;
		if (exception instanceof SSLHandshakeException)
			return false;
		if (exception instanceof ConnectTimeoutException)
			return true; 
		if (exception instanceof IOException)
			 return true; 
		if (exception instanceof SocketException)  
			 return true;
		HttpRequest request = (HttpRequest) context
				.getAttribute("http.request");
		if (!(request instanceof HttpEntityEnclosingRequest))
			return true;
		return true;
	}
}
