package com.zalmevik.hitv.hicloud.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secrets a request carries (passwords, e-mails, app and client secrets):
 * AES/CBC/PKCS5Padding under the key with the salt as IV (each as UTF-8, zero-padded or cut to
 * 16 bytes), sent as Base64 without line breaks. Null or a failure gives null.
 */
public class CipherUtil {

	public String encrypt(String value, String key, String salt) {
		if (value == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(block(key), "AES"),
					new IvParameterSpec(block(salt)));
			byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			SDKUtil.log("CipherUtil", SDKUtil.getExceptionString(e));
			return null;
		}
	}

	static byte[] block(String s) {
		return Arrays.copyOf((s == null ? "" : s).getBytes(StandardCharsets.UTF_8), 16);
	}
}
