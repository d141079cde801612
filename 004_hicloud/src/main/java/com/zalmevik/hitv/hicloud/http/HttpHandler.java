/*
 * Sends HTTP GET and POST requests through one shared Apache HttpClient and returns the response
 * body as a string, optionally decrypting it with ContentDecryptor and a public key loaded once
 * when the class loads. Every method returns null for an empty url, for a status that is neither
 * 200 nor a handled 303, and when decryption fails, instead of throwing; exceptions raised during
 * the request are logged and swallowed. The plain variants read the body with EntityUtils. The
 * "ContentMode" variants can read the raw stream instead. The "Mode" variants ask for gzip, unpack
 * gzip bodies and pick decrypt or decryptJson by mode. They also turn a 303 Location into an XML
 * or JSON descriptor. The one-line wrappers fix the decrypt flag to true.
 */
package com.zalmevik.hitv.hicloud.http;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHandler {
	/**
	 * Created once at class load and shared by all methods, so every request here uses the client
	 * configuration that CustomHttpClient supplies.
	 */
	private static DefaultHttpClient httpClient = CustomHttpClient.getHttpClient();

    /**
     * Read once at class initialization and passed to each ContentDecryptor call below; it is only
     * used when the caller asks for decryption.
     */
    private static PublicKey publicKey = ContentDecryptor.getPublicKey();

    /**
     * GETs url and decodes the body with encoding, defaulting to UTF-8 when encoding is empty.
     * When isAd is true the text then goes through ContentDecryptor.decrypt. A null entity, a
     * non-200 status or an exception before the body is read leaves the result null.
     */
    public static String getDecrypted(String url, String encoding, boolean isAd) {
        if (TextUtils.isEmpty(url))
            return null;
        if (TextUtils.isEmpty(encoding))
            encoding = "UTF-8";
        SDKUtil.log("HttpHandler", (new StringBuilder()).append("url is : ").append(url).toString());
        HttpGet httpget = null;
        String result = null;
        try {
            httpget = new HttpGet(url);
            HttpResponse response = HttpHandler.httpClient.execute(httpget);
            // Any status other than 200 aborts the request, which releases the connection without
            // reading the body, and returns null before any decryption is tried.
            if (response.getStatusLine().getStatusCode() != 200) {
                SDKUtil.log("HttpHandler", "request error ... ");
                if (httpget != null) {
                    httpget.abort();
                }
                return null;
            }
            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                // EntityUtils.toString reads the whole entity and falls back to encoding only when
                // the response declares no charset of its own.
                result = EntityUtils.toString(httpEntity, encoding);
                SDKUtil.log("HttpHandler", (new StringBuilder()).append("result==").append(result).toString());
            }
        } catch (Exception e) {
            if (httpget != null) {
                httpget.abort();
            }
            SDKUtil.log("HttpHandler", (new StringBuilder()).append("errorurl=").append(url).toString());
            SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
        }
        // Decryption sits outside the request try block, so its failure is logged on its own; a
        // decrypt exception returns null rather than the still-encrypted text.
        if (isAd && result != null)
        {
            try {
                result = ContentDecryptor.decrypt(result, publicKey);
            } catch (Exception e) {
                SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
                result = null;
            }
        }
        return result;
    }

    /**
     * Behaves like getDecrypted, but contentMode chooses how the body is read. "1" passes the raw
     * content stream to SDKUtil.readStream, and any other value, null included, uses
     * EntityUtils.toString.
     */
    public static String getWithContentMode(String url, String encoding, boolean isAd, String contentMode) {
        if (TextUtils.isEmpty(url))
            return null;
        if (TextUtils.isEmpty(encoding))
            encoding = "UTF-8";
        SDKUtil.log("HttpHandler", (new StringBuilder()).append("url is : ").append(url).toString());
        HttpGet httpget = null;
        String result = null;
        try {
            httpget = new HttpGet(url);
            HttpResponse response = HttpHandler.httpClient.execute(httpget);
            if (response.getStatusLine().getStatusCode() != 200) {
                SDKUtil.log("HttpHandler", "request error ... ");
                if (httpget != null) {
                    httpget.abort();
                }
                return null;
            }

            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                // Calling equals on the literal lets a null contentMode reach the else branch
                // without a NullPointerException.
                if("1".equals(contentMode)){
                    InputStream in = httpEntity.getContent();
                    result = SDKUtil.readStream(in, encoding);
                }else{
                    result = EntityUtils.toString(httpEntity, encoding);
                }
                SDKUtil.log("HttpHandler", (new StringBuilder()).append("result==").append(result).toString());
            }
        } catch (Exception e) {
            if (httpget != null) {
                httpget.abort();
            }
            SDKUtil.log("HttpHandler", (new StringBuilder()).append("errorurl=").append(url).toString());
            SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
        }
        if (isAd && result != null) {
            try {
                result = ContentDecryptor.decrypt(result, publicKey);
            } catch (Exception e) {
                SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
                result = null;
            }
        }
        return result;
    }
    
	/**
	 * GETs url with gzip allowed and handles a 303 itself. mode 0 decrypts with decrypt and wraps
	 * a redirect as XML, and mode 1 uses decryptJson and JSON. Any other mode leaves the body
	 * undecrypted and ignores the redirect location.
	 */
	public static String getWithMode(String url, String encoding,boolean isAd, int mode) {
		if (TextUtils.isEmpty(url))
			return null;
		if (TextUtils.isEmpty(encoding))
			encoding = "UTF-8";
		SDKUtil.log("HttpHandler", "url is : " + url);
		HttpGet httpget = null;
		String result = null;
		String loc = null;
		try {
			httpget = new HttpGet(url);
			// Once gzip is offered the server may compress the body, so the Content-Encoding check
			// further down decides whether the stream must be unpacked.
			httpget.addHeader("Accept-Encoding", "gzip");
			HttpResponse response = httpClient.execute(httpget);
			StatusLine sline = response.getStatusLine();
			if (sline.getStatusCode() != 200) {
				// A 303 is not an error here: its Location value is kept and the body is still
				// read. If the header is absent, getLastHeader returns null, and the exception
				// this causes is caught below, so the method returns null.
				if (sline.getStatusCode() == HttpURLConnection.HTTP_SEE_OTHER) {// 解析303重定向后的新地址
					loc = response.getLastHeader("Location").getValue();
				} else {
					SDKUtil.log("HttpHandler", "request error ... ");
					if (httpget != null) {
						httpget.abort();
					}
					return null;
				}
			}

			HttpEntity httpEntity = response.getEntity();
			if (httpEntity != null) {
				// Each step is null-checked because responses may carry no Content-Encoding
				// header. Only a value containing "gzip" wraps the stream in GZIPInputStream, and
				// that text is read as UTF-8 whatever encoding was passed.
				if (httpEntity.getContentEncoding() != null&&httpEntity.getContentEncoding().getValue()!=null
						&&httpEntity.getContentEncoding().getValue().contains("gzip")) {
					InputStream in = httpEntity.getContent();
					result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
					SDKUtil.log("HttpHandler", "resultgzip=" + result);
				}else{
					result = EntityUtils.toString(httpEntity, encoding);
				}
				SDKUtil.log("HttpHandler", "result==" + result);
			}

			SDKUtil.log("HttpHandler", "result=" + result);
		} catch (Exception e) {
			if (httpget != null) {
				httpget.abort();
			}
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
		}
		// Decryption only happens when isAd is set and a body was read. mode picks decrypt (0) or
		// decryptJson (1). A failure in either sets the result to null.
		if(isAd){
			if (result != null) {
				try {
					if(0==mode){
						result = ContentDecryptor.decrypt(result, publicKey);
					}else if(1==mode){
						result = ContentDecryptor.decryptJson(result, publicKey);
				}
	
				} catch (Exception e) {
					SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
					result = null;
				}
			}
		}		
		// After a 303 the location replaces whatever the body or decryption produced, even null.
		// For example, with loc "/a/b", mode 0 yields <descriptor>/a/b</descriptor> and mode 1
		// yields {"descriptor":"/a/b"}.
		if(loc!=null){
			if(0==mode){
				result = "<descriptor>"+loc+"</descriptor>";
			}else if(1==mode){
				result = "{\"descriptor\":\""+loc+"\"}";
			}			
			SDKUtil.log("HttpHandler", "result=" + result);
		}
		return result;

	}

	/**
	 * Convenience form of getWithMode for callers that always want the response decrypted.
	 */
	public static String getDecryptedWithMode(String url, String encoding, int mode) {
		return getWithMode(url, encoding, true, mode);
	}
	
	/**
	 * Convenience overload for callers that always decrypt with ContentDecryptor.decrypt.
	 */
	public static String getDecrypted(String url, String encoding) {
		return getDecrypted(url, encoding, true);
	}

	/**
	 * POSTs postParameterMap as a URL-encoded form to configUrl and returns the body decoded with
	 * encoding, UTF-8 when empty. A null map sends an empty form. isContentDecrypt runs the text
	 * through decrypt, and a failure there returns null.
	 */
	public static String post(String configUrl, String encoding,
			Map<String, String> postParameterMap, boolean isContentDecrypt) {
		if (TextUtils.isEmpty(configUrl)) {
			return null;
		}

		if (TextUtils.isEmpty(encoding)) {
			encoding = "UTF-8";
		}

		// Used only for the log line. It holds the url followed by unencoded name=value& pairs, so
		// url "u" with {a=1} logs "u&a=1&". The pair order follows the map's iteration order.
		StringBuilder postParameterString = new StringBuilder();
		postParameterString.append(configUrl).append("&");
		HttpPost httpPost = null;
		String result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		if (postParameterMap != null) {
			for (Map.Entry<String, String> entry : postParameterMap.entrySet()) {
				String name = entry.getKey();
				String value = entry.getValue();
				// A null value is sent as an empty string, so the key still reaches the server as
				// "name=".
				if (value == null) {
					value = "";
				}
				params.add(new BasicNameValuePair(name, value));
				postParameterString.append(name).append("=").append(value)
						.append("&");
			}
		}
		SDKUtil.log("HttpHandler", "url is : " + configUrl + "  postParameter:"
				+ postParameterString.toString());
		try {

			httpPost = new HttpPost(configUrl);
			// UrlEncodedFormEntity percent-encodes names and values in encoding. An unknown
			// encoding throws here, and the catch below turns that into a null result.
			UrlEncodedFormEntity urlEnc = new UrlEncodedFormEntity(params,
					encoding);
			httpPost.setEntity(urlEnc);
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() != 200) {
				SDKUtil.log("HttpHandler", "request error ... ");
				if (httpPost != null) {
					httpPost.abort();
				}
				return null;
			}

			HttpEntity httpEntity = response.getEntity();
			if (httpEntity != null) {
				result = EntityUtils.toString(httpEntity, encoding);
				SDKUtil.log("HttpHandler", "result==" + result);
			}

		} catch (Exception e) {
			if (httpPost != null) {
				httpPost.abort();
			}
			SDKUtil.log("HttpHandler", "errorurl=" + configUrl);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
		}
		// Same as the GET path: decryption runs only on a body that was read, and any exception
		// from it discards the result.
		if (isContentDecrypt && result != null) {
			try {
				result = ContentDecryptor.decrypt(result, publicKey);
			
			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
				result = null;
			}
		}
		return result;
	}

    /**
     * Same as post, except that contentMode "1" reads the raw entity stream through
     * SDKUtil.readStream instead of EntityUtils.toString.
     */
    public static String postWithContentMode(String configUrl, String encoding,
            Map<String, String> postParameterMap, boolean isContentDecrypt,String contentMode) {
        if (TextUtils.isEmpty(configUrl)) {
            return null;
        }

        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        StringBuilder postParameterString = new StringBuilder();
        postParameterString.append(configUrl).append("&");
        HttpPost httpPost = null;
        String result = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        if (postParameterMap != null) {
            for (Map.Entry<String, String> entry : postParameterMap.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                params.add(new BasicNameValuePair(name, value));
                postParameterString.append(name).append("=").append(value)
                        .append("&");
            }
        }
        SDKUtil.log("HttpHandler", "url is : " + configUrl + "  postParameter:"
                + postParameterString.toString());
        try {

            httpPost = new HttpPost(configUrl);
            UrlEncodedFormEntity urlEnc = new UrlEncodedFormEntity(params,
                    encoding);
            httpPost.setEntity(urlEnc);
            HttpResponse response = httpClient.execute(httpPost);
            
            // The status is logged before the check, so non-200 responses still leave their code
            // in the log.
            SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="+response.getStatusLine().getStatusCode());
            if (response.getStatusLine().getStatusCode() != 200) {
                SDKUtil.log("HttpHandler", "request error ... ");
                if (httpPost != null) {
                    httpPost.abort();
                }
                return null;
            }

            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                if("1".equals(contentMode)){
                    InputStream in = httpEntity.getContent();
                    result = SDKUtil.readStream(in, encoding);
                }else{
                    result = EntityUtils.toString(httpEntity, encoding);
                }
             
                SDKUtil.log("HttpHandler", "result==" + result);
            }

        } catch (Exception e) {
            if (httpPost != null) {
                httpPost.abort();
            }
            SDKUtil.log("HttpHandler", "errorurl=" + configUrl);
            SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
        }
        if (isContentDecrypt && result != null) {
            try {
                result = ContentDecryptor.decrypt(result, publicKey);
               
            } catch (Exception e) {
                SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
                result = null;
            }
        }
        return result;
    }
	/**
	 * POST form of getWithMode: it sends the map as a URL-encoded form with gzip allowed. It then
	 * follows the same rules for gzip unpacking, choosing the decryptor by mode, and replacing the
	 * result with a descriptor on a 303.
	 */
	public static String postWithMode(String configUrl, String encoding,
			Map<String, String> postParameterMap, boolean isContentDecrypt, int mode) {
		if (TextUtils.isEmpty(configUrl)) {
			return null;
		}

		if (TextUtils.isEmpty(encoding)) {
			encoding = "UTF-8";
		}

		StringBuilder postParameterString = new StringBuilder();
		postParameterString.append(configUrl).append("&");
		HttpPost httpPost = null;
		String result = null;
		String loc = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		if (postParameterMap != null) {
			for (Map.Entry<String, String> entry : postParameterMap.entrySet()) {
				String name = entry.getKey();
				String value = entry.getValue();
				if (value == null) {
					value = "";
				}
				params.add(new BasicNameValuePair(name, value));
				postParameterString.append(name).append("=").append(value)
						.append("&");
			}
		}
		SDKUtil.log("HttpHandler", "url is : " + configUrl + "  postParameter:"
				+ postParameterString.toString());
		try {

			httpPost = new HttpPost(configUrl);
			UrlEncodedFormEntity urlEnc = new UrlEncodedFormEntity(params,
					encoding);
			httpPost.setEntity(urlEnc);
			// Offering gzip means the response may come compressed; the Content-Encoding check
			// after execute handles both cases.
			httpPost.addHeader("Accept-Encoding", "gzip");

			HttpResponse response = httpClient.execute(httpPost);
			StatusLine sline = response.getStatusLine();
			if (sline.getStatusCode() != 200) {
				if (sline.getStatusCode() == HttpURLConnection.HTTP_SEE_OTHER) {// 解析303重定向后的新地址
					loc = response.getLastHeader("Location").getValue();
				} else {
					SDKUtil.log("HttpHandler", "request error ... ");
					if (httpPost != null) {
						httpPost.abort();
					}
					return null;
				}
			}

			HttpEntity httpEntity = response.getEntity();
			if (httpEntity != null) {
				if (httpEntity.getContentEncoding() != null&&httpEntity.getContentEncoding().getValue()!=null
						&&httpEntity.getContentEncoding().getValue().contains("gzip")) {
					InputStream in = httpEntity.getContent();
					result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
					SDKUtil.log("HttpHandler", "resultgzip=" + result);
				}else{
					result = EntityUtils.toString(httpEntity, encoding);
				}
				
				SDKUtil.log("HttpHandler", "result=" + result);
			}

		} catch (Exception e) {
			if (httpPost != null) {
				httpPost.abort();
			}
			SDKUtil.log("HttpHandler", "errorurl=" + configUrl);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
		}
		// Unlike getWithMode, the decrypt flag here is isContentDecrypt, and mode values other
		// than 0 and 1 return the body as read.
		if (isContentDecrypt && result != null) {
			try {
				if(0==mode){
					result = ContentDecryptor.decrypt(result, publicKey);
				}else if(1==mode){
					result = ContentDecryptor.decryptJson(result, publicKey);
				}
				
			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionString(e));
				result = null;
			}
		}
		// A seen 303 overrides the decrypted or null result, so callers get the location even when
		// decryption failed.
		if(loc!=null){
			if(0==mode){
				result = "<descriptor>"+loc+"</descriptor>";
			}else if(1==mode){
				result = "{\"descriptor\":\""+loc+"\"}";
			}
			
			SDKUtil.log("HttpHandler", "result=" + result);
		}

		return result;
	}
	
	/**
	 * Always decrypts with decrypt, the same as post with the flag set.
	 */
	public static String postDecrypted(String configUrl, String encoding,
			Map<String, String> postParameterMap) {
		return post(configUrl, encoding, postParameterMap, true);
	}

	/**
	 * Always decrypts; mode chooses between decrypt and decryptJson and the descriptor format used
	 * after a 303.
	 */
	public static String postDecryptedWithMode(String configUrl,
			String encoding, Map<String, String> postParameterMap, int mode) {
		return postWithMode(configUrl, encoding, postParameterMap, true, mode);
	}
}
