package com.zalmevik.hitv.hicloud.util;

import android.os.Build;

import java.lang.reflect.Method;

/** What the SDK reads from the device: its model, feature code, configured domain and properties. */
public class DeviceConfig {

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getFeatureCode() {
		return getProp("ro.product.featurecode");
	}

	/** The cloud domain configured on the device, "" when none is. */
	public static String getDomainName() {
		return getProp("ro.product.hicloud.domain");
	}

	/** A system property through android.os.SystemProperties, "" when it can't be read. */
	public static String getProp(String key) {
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method method = clz.getMethod("get", String.class);
			return (String) method.invoke(null, key);
		} catch (Exception e) {
			return "";
		}
	}
}
