package com.zalmevik.hitv.hicloud.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts the replies the server encrypts with its private key: the body is Base64 of RSA
 * blocks (PKCS#1, one per key length, each holding up to key length - 11 bytes of the UTF-8
 * text), opened with the server's public key.
 */
public class ContentDecryptor {

	/**
	 * The server's public key (X.509, Base64). The real server's key is not in the code; this
	 * is the key of the stand-in in stubs/HicloudRoutes, a placeholder to replace.
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpPQglds5KOQIIViMZ/Ud72t+UeQb30CKgm4JqSGbVSkpt5+QaACtW0voiosH+peOFc9/0I0Rzz5Nz2Qxg8Cv+VVQ0LiMOn3sTWYAVjhjLqiyeX8YdDkCi3WRsRUhCbcQRgo8qqkxssjapPkOcxPy9SggshXuhJ7VKFZTBJ7M7pwIDAQAB";

	public static PublicKey getPublicKey() {
		try {
			byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String content, PublicKey key) throws Exception {
		byte[] data = Base64.decode(content.trim(), Base64.DEFAULT);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		int block = (((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toString("UTF-8");
	}

	/** A JSON reply (mode 1), encrypted the same way. */
	public static String decryptJson(String content, PublicKey key) throws Exception {
		return decrypt(content, key);
	}
}
