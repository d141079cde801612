/*
 * Tells the HTTP client whether to resend a request after an IOException. During the first three
 * executions it retries every exception except an SSL handshake failure. After that it always
 * declines.
 */
package com.zalmevik.hitv.hisdk.http;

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

public class HttpRequestRetryHandlerImpl implements HttpRequestRetryHandler {
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // executionCount counts executions so far, so values 1 to 3 allow a retry and 4 or more
        // stop.
        if (executionCount <= 3) {

            if (exception instanceof NoHttpResponseException) {
                return true;
            }

            // Checked before the IOException test, because SSLHandshakeException is itself an
            // IOException and would otherwise be retried.
            if (exception instanceof SSLHandshakeException) {
                return false;
            }

            if (exception instanceof ConnectTimeoutException) {
                return true;
            }

            if (exception instanceof IOException) {
                return true;
            }

            if (exception instanceof SocketException) {
                return true;
            }

            HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
            if (idempotent) {
                return true;
            }
            // requests carrying a body are retried as well
            return true;
        }
        return false;
    }
}
