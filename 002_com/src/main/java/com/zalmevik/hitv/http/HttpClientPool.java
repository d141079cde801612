/*
 * Holds one process-wide DefaultHttpClient built lazily over a ThreadSafeClientConnManager, so
 * every caller in the package shares its pooled connections, timeouts and retry handler. The
 * static block sets the parameters and scheme registry before any client exists. getHttpClient
 * creates the manager and client on first use and prunes expired connections on every call.
 * shutdown tears both down so that the next call builds them again.
 */
package com.zalmevik.hitv.http;

import com.zalmevik.hitv.logging.HiLog;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientPool {
	/**
	 * Timeouts are in milliseconds: 5 s to connect and 10 s between reads on an open socket.
	 */
	private static final int CONNECT_TIMEOUT = 5 * 1000;
	private static final int READ_TIMEOUT = 10 * 1000;
	/**
	 * Shared cap on extra attempts, used both by HttpClientHandler's own recursion and by
	 * HttpRequestRetryHandlerImpl.
	 */
	public static final int RETRYTIMES = 3;
	private static HttpParams httpParams = null;
	private static ThreadSafeClientConnManager cm = null;
	private static DefaultHttpClient client = null;
	private static SchemeRegistry schemeRegistry = null;

	static {
		httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		// At most 15 connections across all routes in the shared manager.
		ConnManagerParams.setMaxTotalConnections(httpParams, 15);

		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams
				.setUserAgent(
						httpParams,
						"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) "
								+ "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
		// Disabled so POST bodies are sent at once instead of waiting for a 100 Continue reply.
		HttpProtocolParams.setUseExpectContinue(httpParams, false);

		schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

	}

	private static ThreadSafeClientConnManager getCm() {
		if (cm == null) {// Double-check
			synchronized (HttpClientPool.class) {
				if (cm == null) {
					cm = new ThreadSafeClientConnManager(httpParams,
							schemeRegistry);
				}
			}
		}
		return cm;
	}

	public static synchronized DefaultHttpClient getHttpClient() {

		if (client == null) {
			synchronized (HttpClientPool.class) {
				if (client == null) {

					client = new DefaultHttpClient(HttpClientPool.getCm(),
							httpParams);
					client
							.setHttpRequestRetryHandler(new HttpRequestRetryHandlerImpl());
				}
			}
		}
		// cm is non-null here because creating the client calls getCm; expired connections are
		// closed each time the client is handed out.
		cm.closeExpiredConnections();
		return client;
	}

	public static synchronized void shutdown() {
		if (cm != null) {
			cm.shutdown();
			// Clearing both references makes the next getHttpClient build a new manager and
			// client.
			cm = null;
			client = null;
			HiLog.v("rlease all connections done !");

		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (cm != null) {
			cm.shutdown();
			HiLog.v("rlease all connections done !");
		}
	}
}
