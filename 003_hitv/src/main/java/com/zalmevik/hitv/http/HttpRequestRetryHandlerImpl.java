/*
 * Tells the shared client from HttpClientPool whether to resend a request after an IOException.
 * Retrying stops for a message listed in HttpClientHandler.ignoreErrors, an attempt count above
 * HttpClientPool.RETRYTIMES or an SSLHandshakeException. Every other exception that reaches this
 * method leads to a retry.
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

public class HttpRequestRetryHandlerImpl implements HttpRequestRetryHandler {
 
    public boolean retryRequest(IOException exception, int executionCount,
            HttpContext context) {
        System.out.println("error handled : "+exception.getMessage());
        if(CommonTools.isExist(exception.getMessage(),HttpClientHandler.ignoreErrors,true)){
            return false;
        }
        
        // executionCount is 1 after the first failure, so with RETRYTIMES 3 failures 1 to 3 are
        // retried and the fourth stops, giving up to four sends.
        if(executionCount>HttpClientPool.RETRYTIMES){
            return false;
        }
        
        if (exception instanceof NoHttpResponseException) {
            // Retry if the server dropped connection on us
            return true;
        }
        // SSLHandshakeException is itself an IOException, so this test must stay before the
        // general IOException check.
        if (exception instanceof SSLHandshakeException) {
            // Do not retry on SSL handshake exception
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
        HttpRequest request = (HttpRequest) context.getAttribute(
                    ExecutionContext.HTTP_REQUEST);
        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
        if (idempotent) {
            // Retry if the request is considered idempotent
            return true;
        }
        return true;
    }
 
}
