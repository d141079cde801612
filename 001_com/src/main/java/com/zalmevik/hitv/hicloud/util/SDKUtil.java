package com.zalmevik.hitv.hicloud.util;

import android.util.Log;

import com.zalmevik.hitv.hicloud.annotation.ComplexDescription;
import com.zalmevik.hitv.hicloud.bean.chca.ChannelPicInfo;
import com.zalmevik.hitv.hicloud.bean.chca.Resolution;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

/** Small helpers the SDK's services, parsers and HTTP layer share. */
public class SDKUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static String getExceptionString(Exception e) {
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		return out.toString();
	}

	/** URL-encodes a value as UTF-8; null gives "". */
	public static String urlEncode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** A request parameter value: URL-encoded, null gives "". */
	public static String encodeValue(String value) {
		return urlEncode(value);
	}

	/** Joins the items with the separator, e.g. ["1","2"] and "*" give "1*2"; null gives "". */
	public static String join(List<String> items, String separator) {
		if (items == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items.get(i));
		}
		return sb.toString();
	}

	public static String joinList(List<String> items, String separator) {
		return join(items, separator);
	}

	/**
	 * The messages as a JSON array holding the given properties of each, read through their
	 * getters, e.g. [{"id":"7","property":"1","channel":"2"}].
	 */
	public static String buildMsgList(List<?> messages, String[] fields) {
		JSONArray array = new JSONArray();
		if (messages == null) {
			return array.toString();
		}
		try {
			for (Object msg : messages) {
				JSONObject item = new JSONObject();
				for (String field : fields) {
					Method getter = msg.getClass().getMethod(
							"get" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
					item.put(field, String.valueOf(getter.invoke(msg)));
				}
				array.put(item);
			}
		} catch (Exception e) {
			log("SDKUtil", getExceptionString(e));
		}
		return array.toString();
	}

	/** The picture requirements as XML, wrapped in the element ChannelPicInfo's annotation names. */
	public static String formatPicInfo(List<ChannelPicInfo> picInfos) {
		return wrap(picInfos, ChannelPicInfo.class);
	}

	public static String toXml(List<Resolution> resolutions) {
		return wrap(resolutions, Resolution.class);
	}

	private static String wrap(List<?> items, Class<?> type) {
		if (items == null) {
			return "";
		}
		String tag = type.getAnnotation(ComplexDescription.class).value();
		StringBuilder sb = new StringBuilder("<").append(tag).append(">");
		for (Object item : items) {
			sb.append(item);
		}
		return sb.append("</").append(tag).append(">").toString();
	}

	/** Lower-case hex of the bytes, e.g. {0x0f, 0xa0} gives "0fa0". */
	public static String bytesToString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** Reads the stream to its end as text in the given encoding and closes it. */
	public static String readStream(InputStream in, String encoding) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString(isEmpty(encoding) ? "UTF-8" : encoding);
	}

	/** A server time in seconds since the epoch as milliseconds; 0 when it is not a number. */
	public static long convertTime(String seconds) {
		try {
			return Long.parseLong(seconds.trim()) * 1000L;
		} catch (Exception e) {
			return 0L;
		}
	}
}
