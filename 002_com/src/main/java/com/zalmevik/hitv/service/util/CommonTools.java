package com.zalmevik.hitv.service.util;

/**
 * Password rule of the register form.
 */
public class CommonTools {

	/** A password holds only printable ASCII characters, without spaces. */
	public static boolean validatePassword(String password) {
		if (password == null || password.length() == 0) {
			return false;
		}
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (c <= ' ' || c > '~') {
				return false;
			}
		}
		return true;
	}
}
