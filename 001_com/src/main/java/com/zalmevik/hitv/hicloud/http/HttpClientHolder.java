package com.zalmevik.hitv.hicloud.http;

import org.apache.http.client.HttpClient;

/**
 * Holds one process-wide HttpClient created on first demand.
 */
public class HttpClientHolder {

	private static HttpClient instance = null;

	/**
	 * Private constructor: the class is only reached through its static accessor.
	 */
	private HttpClientHolder() {
	}

	/**
	 * Lazily creates the shared client on first use.
	 */
	public static HttpClient getInstance() {
		// The whole check-and-create runs under the class lock, so concurrent first calls create
		// only one client.
		synchronized (HttpClientHolder.class) {
			if (instance == null) {
				// The SDK's one shared client.
				instance = CustomHttpClient.getHttpClient();
			}
		}
		return instance;
	}

}
