package com.zalmevik.hitv.service.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user types into the sign-on and register forms.
 */
public class StringUtils {

	private static final Pattern ALPHA_NUMBER = Pattern.compile("[A-Za-z0-9]+");
	/** A login name starts with a letter and holds letters, digits and underscores. */
	private static final Pattern LOGINNAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	public static boolean isAlphaNumber(String s) {
		return s != null && ALPHA_NUMBER.matcher(s).matches();
	}

	public static boolean validateLoginname(String s) {
		return s != null && LOGINNAME.matcher(s).matches();
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}
}
