package com.zalmevik.hitv.util;

import java.util.Date;

/**
 * Dates for task records and file names.
 */
public class CalculateDate {

	/** The current date and time. */
	public static Date today() {
		return new Date();
	}
}
