/*
 * Runs text GET and form-encoded POST requests through the shared client from HttpClientPool and
 * returns the response body as a string. The body is decoded with the given charset and then
 * passed through CommonTools.decodeUnicode. Each public method starts a private recursive variant
 * at retry count 0. On an IOException whose message CommonTools.isExist does not match against
 * ignoreErrors, the variant calls itself with the count plus one, on top of any retries the
 * client's own retry handler makes inside execute. Both return "" for a null or empty URL, and
 * null for a malformed URL, a non-200 status or a failure that is not retried.
 */
package com.zalmevik.hitv.http;

import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.CommonTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientHandler {

	/**
	 * Message fragments for which neither these methods nor HttpRequestRetryHandlerImpl send a
	 * request again.
	 */
	public static String[] ignoreErrors = {
		
		"No route to host"
	};

	public static String getString(String url, String charset) {
		return getString(url, charset, 0);
	}

	private static String getString(String urlString, String charset,
			int retryTimes) {
		HiLog.v("handle get request : " + urlString);
		String result = null;
		// An empty URL yields "" rather than null, so callers can tell it apart from a failed
		// request.
		if (urlString == null || urlString.equals(""))
			return "";
		HttpGet get;
		try {
			get = new HttpGet(urlString);
		} catch (IllegalArgumentException e) {
			HiLog.e("invalid request url: " + urlString);
			return null;
		}
		try {

			DefaultHttpClient httpClient = HttpClientPool.getHttpClient();
			HttpResponse response = httpClient.execute(get);

			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 returns null without reading the body, and abort releases
			// the connection.
			if (statusCode != HttpStatus.SC_OK) {
				HiLog.e("error in request ,errorcode:" + statusCode);
				get.abort();
				return null;
			}

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				try {

					result = EntityUtils.toString(entity, charset);
					result = CommonTools.decodeUnicode(result);

				} finally {
					// Consuming the entity in finally releases the pooled connection even when
					// decoding throws.
					entity.consumeContent();
				}
			}

		} catch (Exception e) {
			get.abort();
			e.printStackTrace();
			HiLog.e("error in handle request ");
			if (e instanceof IOException) {
				HiLog.i("error in getString:" + e.getMessage());
				if (!CommonTools.isExist(e.getMessage(), ignoreErrors, true)) {
					// The count runs from 0 to 3 here, so with RETRYTIMES 3 a request is sent at
					// most four times at this level; at retryTimes 3 the failure is final and
					// result stays null.
					if (retryTimes < HttpClientPool.RETRYTIMES) {
						HiLog.v("try to retry times: " + retryTimes
								+ " connections:" + urlString);
						result = getString(urlString, charset, retryTimes + 1);
					}
				}
			}
		}

		return result;
	}

	public static String postString(String urlString,
			Map<String, String> params, String charset) {
		return postString(urlString, params, charset, 0);
	}

	private static String postString(String urlString,
			Map<String, String> params, String charset, int retryTimes) {
		HiLog.v("handle post request : " + urlString);
		String result = null;
		if (urlString == null || urlString.equals(""))
			return "";
		// A null or empty map gives an empty form body rather than an error.
		List<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Entry<String, String> entry : params.entrySet()) {
				formparams.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}

		DefaultHttpClient httpClient = HttpClientPool.getHttpClient();
		HttpPost post;
		try {
			post = new HttpPost(urlString);
		} catch (IllegalArgumentException e) {
			HiLog.e("invalid request url: " + urlString);
			return null;
		}

		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
					charset);

			post.setEntity(entity);
			HttpResponse response = httpClient.execute(post);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode != HttpStatus.SC_OK) {
				HiLog.e("error in request ,errorcode:" + statusCode);
				post.abort();
				return null;
			}
			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				try {

					result = EntityUtils.toString(resEntity, charset);
					result = CommonTools.decodeUnicode(result);

				} finally {
					resEntity.consumeContent();
				}

			}
		} catch (Exception e) {
			post.abort();
			e.printStackTrace();
			HiLog.e("error in handle request");
			if (e instanceof IOException) {
				// Same retry rule as the GET path: at most RETRYTIMES extra attempts, skipped when
				// the message matches ignoreErrors, with the same params resent.
				if (!CommonTools.isExist(e.getMessage(), ignoreErrors, true)) {
					if (retryTimes < HttpClientPool.RETRYTIMES) {
						HiLog.v("try to retry post times: " + retryTimes
								+ " connections:" + urlString);
						result = postString(urlString, params, charset,
								retryTimes + 1);
					}
				}

			}

		}
		return result;
	}
}
