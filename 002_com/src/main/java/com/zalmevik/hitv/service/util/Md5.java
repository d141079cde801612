package com.zalmevik.hitv.service.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;

/**
 * MD5 of an upgrade file: the value the download server announces, and the check of the saved file.
 */
public class Md5 {

	/** The server's MD5 of the file, from the Content-MD5 response header (null if none). */
	public static String getMD5FromHttpURLConnection(HttpURLConnection conn) {
		return conn.getHeaderField("Content-MD5");
	}

	/** True when the file's MD5 (hex, any case) is md5. */
	public static boolean checkMD5info(String md5, File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					digest.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString().equalsIgnoreCase(md5.trim());
		} catch (Exception e) {
			return false;
		}
	}
}
