package com.zalmevik.hitv.hicloud.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** The one Apache client the SDK's HTTP calls share: pooled for threads, with timeouts. */
public class CustomHttpClient {
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int SOCKET_TIMEOUT = 20 * 1000;

	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			manager.setDefaultMaxPerRoute(10);
			httpClient = new DefaultHttpClient(manager, params);
			httpClient.setHttpRequestRetryHandler(new HttpRetryHandler(3));
		}
		return httpClient;
	}
}
