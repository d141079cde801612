package com.zalmevik.hitv.hicloud.http;

import android.util.Base64;
import android.util.Log;

import java.security.PublicKey;
import java.security.Signature;

/**
 * Signature Verifier for the response server signature.
 * 
 */
public class SignatureVerifier {

	/**
	 * Verifies an MD5withRSA signature over the content encoded with the
	 * given charset.
	 * 
	 * @param content
	 *            the string content that was signed.
	 * @param sign
	 *            the Base64-encoded signature.
	 * @param publicKey
	 *            the rsa publickey of your app.
	 * @param charset
	 *            the given charset.
	 * @return true when the signature is valid for the content, otherwise,
	 *         return false.
	 */
	public static boolean verifySignature(String content, String sign,
			PublicKey publicKey, String charset) {
		// Any failure, such as an unknown charset, an unusable key or invalid Base64, returns
		// false instead of throwing.
		try {
			Signature signet = Signature.getInstance("MD5withRSA");
			signet.initVerify(publicKey);
			// The charset must match the signer's, since differently encoded bytes fail
			// verification.
			signet.update(content.getBytes(charset));

			boolean bverify = signet.verify(Base64.decode(sign, Base64.DEFAULT));
			Log.d("doCheck", "doCheck=" + bverify);
			return bverify;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
