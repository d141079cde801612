/*
 * Classifies the device by reading Android system properties through reflection and matching them
 * against fixed strings. Each check reads the prefix property again and rejects it unless it is
 * exactly 24 characters long. It then compares the first 12 and last 9 characters against
 * hard-coded pairs. The combined check ORs four of the checks, and nothing is cached between
 * calls.
 */
package com.zalmevik.hitv.hicloud.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class CheckTVType {

    public static boolean isVidda1() {
        String hitdeviceprefix = getSystemProperty("ro.product.hitdeviceprefix");

        // The exact-length test also guards the substring calls below, which would throw on a
        // shorter value. An empty result from a failed read is rejected here too.
        if (TextUtils.isEmpty(hitdeviceprefix) || hitdeviceprefix.length() != 24) {
            return false;
        }

        String tmpHitdeviceprefix = hitdeviceprefix.substring(0, 12);
        // Indices 12 to 14 are never compared, so a value passes if its characters 0–11 and 15–23
        // match a pair, whatever those three characters hold.
        String tmpHitdeviceprefix2 = hitdeviceprefix.substring(15, 24);
        if (("861003009000".equals(tmpHitdeviceprefix) && "000000056"
                .equals(tmpHitdeviceprefix2))) {
            return true;
        }
        return false;
    }

    public static boolean isVidda2() {
        String hitdeviceprefix = getSystemProperty("ro.product.hitdeviceprefix");

        if (TextUtils.isEmpty(hitdeviceprefix) || hitdeviceprefix.length() != 24) {
            return false;
        }

        String tmpHitdeviceprefix = hitdeviceprefix.substring(0, 12);
        String tmpHitdeviceprefix2 = hitdeviceprefix.substring(15, 24);
        // Any one of the listed head/tail pairs is enough. One pair uses a different 12-character
        // head from the others.
        if (("861003009000".equals(tmpHitdeviceprefix) && "000000703".equals(tmpHitdeviceprefix2))
                || ("861003009000".equals(tmpHitdeviceprefix) && "000000059"
                        .equals(tmpHitdeviceprefix2))
                || ("861003090000".equals(tmpHitdeviceprefix) && "000000706"
                        .equals(tmpHitdeviceprefix2))
                || ("861003009000".equals(tmpHitdeviceprefix) && "000000705"
                        .equals(tmpHitdeviceprefix2))) {
            return true;
        }

        return false;
    }

    public static boolean isVidda3() {
        String hitdeviceprefix = getSystemProperty("ro.product.hitdeviceprefix");

        if (TextUtils.isEmpty(hitdeviceprefix) || hitdeviceprefix.length() != 24) {
            return false;
        }

        String tmpHitdeviceprefix = hitdeviceprefix.substring(0, 12);
        String tmpHitdeviceprefix2 = hitdeviceprefix.substring(15, 24);

        if (("861003009000".equals(tmpHitdeviceprefix) && "000000710".equals(tmpHitdeviceprefix2))
                || ("861003009000".equals(tmpHitdeviceprefix) && "000000709"
                        .equals(tmpHitdeviceprefix2))) {
            return true;
        }
        return false;
    }

    public static boolean isVidda35() {
        String hitdeviceprefix = getSystemProperty("ro.product.hitdeviceprefix");

        if (TextUtils.isEmpty(hitdeviceprefix) || hitdeviceprefix.length() != 24) {
            return false;
        }

        String tmpHitdeviceprefix = hitdeviceprefix.substring(0, 12);
        String tmpHitdeviceprefix2 = hitdeviceprefix.substring(15, 24);

        if (("861003009000".equals(tmpHitdeviceprefix) && "00000070a"
                .equals(tmpHitdeviceprefix2))
                || ("861003009000".equals(tmpHitdeviceprefix) && "000000257"
                        .equals(tmpHitdeviceprefix2))) {
            return true;
        }
        return false;
    }
    
    public static boolean isVidda4() {
        
        // The version property is checked first. If it matches, the prefix property is never read.
        String vidab_version=getSytemModel();
        if(!SDKUtil.isEmpty(vidab_version)){
            // split takes a regex, so the dot is escaped. "4.2.1" gives index 0 "4" and returns
            // true, while "14.0" gives "14" and falls through to the prefix test.
            String[] vidab_array=vidab_version.split("\\.");
            if(vidab_array!=null && vidab_array.length>0 && "4".equals(vidab_array[0])){
                return true;
            }
        }

		String hitdeviceprefix = getSystemProperty("ro.product.hitdeviceprefix");

		if (TextUtils.isEmpty(hitdeviceprefix) || hitdeviceprefix.length() != 24) {
			return false;
		}

		String tmpHitdeviceprefix = hitdeviceprefix.substring(0, 12);
		String tmpHitdeviceprefix2 = hitdeviceprefix.substring(15, 24);

		if (("861003009000".equals(tmpHitdeviceprefix) && "00000060a"
				.equals(tmpHitdeviceprefix2))
				|| ("861003009000".equals(tmpHitdeviceprefix) && "00000060b"
						.equals(tmpHitdeviceprefix2))) {
			return true;
		}
		return false;
	}

    public static String getSytemModel() {
        return getSystemProperty("ro.product.vidaa.version");
    }

    public static boolean isViddaTV() {
        // Evaluation stops at the first check that matches, and each check does its own property
        // reads.
        if (!(isVidda1() || isVidda2() || isVidda3() || isVidda4())) {
            return false;
        }
        return true;
    }

    // Reads an Android system property through reflection; returns "" on failure.
    private final static String getSystemProperty(String key) {
        // SystemProperties is not in the public SDK, so its static get(String) is looked up by
        // name. It is invoked with a null receiver because it is static.
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class[] {
                    String.class
            });
            String value = (String) method.invoke(null, new Object[] {
                key
            });
            return value;
        } catch (Exception e) {
            // Any lookup or invocation failure is printed and swallowed. Callers then get "",
            // which no check accepts as a match.
            e.printStackTrace();
        }
        return "";
    }

}
