/*
 * Maps server error codes, given as strings, to Android string resource IDs so callers can show a
 * localized message. A static block fills two tables, one for signon codes and one for payment
 * codes, and stores them in a shared map under the Signon and Payment names. getErrorcode selects
 * the table by type and then the entry by code.
 */
package com.zalmevik.hitv.service.aaa;

import com.zalmevik.hitv.service.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorcodeMap {

    /**
     * Signon and Payment are the only keys put into map, and one of them must be passed as the
     * type to getErrorcode.
     */
    public static String Signon = "sigoncode";
    public static String Payment = "paymentcode";
    public static Map<String, Map<String, Integer>> map = new HashMap<String, Map<String, Integer>>();

    static {
        // sigoncode
        Map<String, Integer> sigonMap = new HashMap<String, Integer>();
        sigonMap.put("0", R.string.sigon_code_0);
        sigonMap.put("1", R.string.sigon_code_1);
        sigonMap.put("2", R.string.sigon_code_2);
        sigonMap.put("3", R.string.sigon_code_3);
        sigonMap.put("4", R.string.sigon_code_4);
        sigonMap.put("5", R.string.sigon_code_5);
        sigonMap.put("6", R.string.sigon_code_6);
        sigonMap.put("7", R.string.sigon_code_7);
        sigonMap.put("9", R.string.sigon_code_9);
        sigonMap.put("20", R.string.sigon_code_20);
        sigonMap.put("23", R.string.sigon_code_23);
        sigonMap.put("24", R.string.sigon_code_24);
        sigonMap.put("25", R.string.sigon_code_25);
        sigonMap.put("26", R.string.sigon_code_26);
        sigonMap.put("27", R.string.sigon_code_27);
        sigonMap.put("30", R.string.sigon_code_30);
        sigonMap.put("31", R.string.sigon_code_31);
        sigonMap.put("32", R.string.sigon_code_32);
        sigonMap.put("33", R.string.sigon_code_33);
        sigonMap.put("100", R.string.sigon_code_100);
        map.put(Signon, sigonMap);

        // paymentcode
        Map<String, Integer> paymentMap = new HashMap<String, Integer>();
        paymentMap.put("0", R.string.payment_code_0);
        paymentMap.put("-1", R.string.payment_code_1);
        paymentMap.put("-2", R.string.payment_code_2);
        paymentMap.put("-5", R.string.payment_code_5);
        paymentMap.put("-11", R.string.payment_code_11);
        paymentMap.put("-15", R.string.payment_code_15);
        // The payment table reuses the signon resource for code -100.
        paymentMap.put("-100", R.string.sigon_code_100);
        map.put(Payment, paymentMap);

    }

    /**
     * type = sigoncode/paymentcode
     */
    public static int getErrorcode(String type, String errorcode) {
        int errorcodeID = -2;

        // An unknown code, for example 8 under Signon, yields the generic sigon_code_999 resource.
        // A type other than Signon or Payment makes map.get return null, so the chained get throws
        // NullPointerException.
        if (map.get(type).get(errorcode) == null) {
            errorcodeID = R.string.sigon_code_999;

        } else {
            errorcodeID = map.get(type).get(errorcode);
        }

        return errorcodeID;
    }

}
