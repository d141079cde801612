/*
 * Decides which Vidaa TV generation the device is by reading Android system properties. Two
 * sources are used: a version string from "ro.product.vidaa.version", and a 24-character device
 * prefix. The prefix is matched on characters 0–11 and 15–23 against fixed code pairs. Separate
 * flags set to "true" mark OTA-upgraded models. getSystemProperty does every read, and isViddaTV
 * combines the generation checks.
 */
package com.zalmevik.hitv.hicloud.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class CheckTVType
{
	public static boolean isVidda1()
	{
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		// The prefix must be exactly 24 characters long. A missing property, or a failed read that
		// returns "", fails this check and gives false.
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		// Characters 12–14 are skipped. Two prefixes that differ only at those positions therefore
		// match the same model.
		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "000000056".equals(post)))
		{
			return true;
		}
		return false;

	}

	public static boolean isVidda2()
	{
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "000000703".equals(post))
				|| ("861003009000".equals(pre) && "000000059".equals(post))
				|| ("861003090000".equals(pre) && "000000706".equals(post))
				|| ("861003009000".equals(pre) && "000000705".equals(post)))
		{
			return true;
		}
		return false;

	}

	public static boolean isVidda3()
	{
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "000000710".equals(post)) || ("861003009000".equals(pre) && "000000709".equals(post)))
		{
			return true;
		}
		return false;

	}

	public static boolean isVidda3OTA()
	{
		// Returns true when either "AppStore.Silo_supported" or "ReturnToVODFromSiloApp" is
		// exactly "true", case-sensitive. So whenever isPx530OTA is true, this method is true as
		// well.
		String isNewViddaOTA = getSystemProperty("AppStore.Silo_supported");
		if (TextUtils.isEmpty(isNewViddaOTA) || !isNewViddaOTA.equals("true"))
		{
			String isPx530OTA = getSystemProperty("ReturnToVODFromSiloApp");
			if (TextUtils.isEmpty(isPx530OTA) || !isPx530OTA.equals("true"))
			{
				return false;
			}
		}
		return true;
	}

	public static boolean isVidda3OTAToVidda6()
	{
		String isOTAToVidda6 = getSystemProperty("VIDAA6_AppSilo_supported");
		if (TextUtils.isEmpty(isOTAToVidda6) || !isOTAToVidda6.equals("true"))
		{
			return false;
		}
		return true;
	}

	public static boolean isPx530OTA()
	{
		String isPx530OTA = getSystemProperty("ReturnToVODFromSiloApp");
		if (TextUtils.isEmpty(isPx530OTA) || !isPx530OTA.equals("true"))
		{
			return false;
		}
		return true;
	}

	public static boolean isVidda35()
	{
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "00000070a".equals(post)) || ("861003009000".equals(pre) && "000000257".equals(post)))
		{
			return true;
		}
		return false;

	}

	public static boolean isVidda4()
	{
		String vidaaVersion = getSytemModel();
		// A non-empty version string decides the answer on its own, and the prefix is not checked.
		// For example, "5.0" gives false even if the prefix is in the list below.
		if (!SDKUtil.isEmpty(vidaaVersion))
		{
			if (vidaaVersion.startsWith("4"))
				return true;
			else
				return false;
		}
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "00000060a".equals(post)) || ("861003009000".equals(pre) && "00000060b".equals(post))
				|| ("861003009000".equals(pre) && "000000084".equals(post)))
		{
			return true;
		}
		return false;

	}

	public static boolean isVidda5()
	{
		String vidaaVersion = getSytemModel();
		// This is a plain prefix test on the text, so any version starting with the character "5"
		// passes.
		if (!SDKUtil.isEmpty(vidaaVersion) && vidaaVersion.startsWith("5"))
		{
			return true;
		}
		return false;
	}

	public static boolean isVidda6()
	{
		String vidaaVersion = getSytemModel();
		if (!SDKUtil.isEmpty(vidaaVersion) && vidaaVersion.startsWith("6"))
		{
			return true;
		}
		return false;
	}

	public static boolean afterVidda4()
	{
		String vidaaVersion = getSytemModel();
		boolean isAfter = false;
		try
		{
			// Only the leading number is read, so "6.1.0" counts as 6.1.
			isAfter = !SDKUtil.isEmpty(vidaaVersion) && Float.parseFloat(vidaaVersion.replaceFirst("^(\\d+(\\.\\d+)?).*", "$1")) >= 4.0;
		}
		catch (NumberFormatException e)
		{
			// A version that does not start with a number falls through to the prefix check.
		}
		// Example: "3.9.2" is cut down to 3.9, which is below 4.0. The method then falls back to
		// the same prefix codes that isVidda4 uses.
		if (isAfter)
		{
			return true;
		}
		String productNum = getSystemProperty("ro.product.hitdeviceprefix");
		if (TextUtils.isEmpty(productNum) || productNum.length() != 24)
		{
			return false;
		}

		String pre = productNum.substring(0, 12);
		String post = productNum.substring(15, 24);
		if (("861003009000".equals(pre) && "00000060a".equals(post)) || ("861003009000".equals(pre) && "00000060b".equals(post))
				|| ("861003009000".equals(pre) && "000000084".equals(post)))
		{
			return true;
		}
		return false;
	}

	public static String getSytemModel()
	{
		// Every read is logged under the tag "test", and each generation check calls this again
		// instead of caching the value.
		String vidaaVersion = getSystemProperty("ro.product.vidaa.version");
		Log.d("test", "vidaaVersion=" + vidaaVersion);
		return vidaaVersion;
	}

	/**
	 * Vidda 1 || Vidda 2 || Vidda 3 || Vidda 4及以后
	 */
	public static boolean isViddaTV()
	{
		// The checks run in this order and stop at the first true. Each one reads the system
		// properties again.
		if (isVidda1() || isVidda2() || isVidda3() || afterVidda4())
		{
			return true;
		}
		return false;
	}

	/**
	 * 方法描述：通过反射机制获取系统属性
	 * 
	 * @param key
	 *            ：属性名
	 * @return 属性值，出错时返回空字符串
	 */
	private static final String getSystemProperty(String key)
	{
		try
		{
			@SuppressWarnings("rawtypes")
			Class spClz = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("unchecked")
			Method method = spClz.getMethod("get", String.class);
			String result = (String) method.invoke(null, key);
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}
}
