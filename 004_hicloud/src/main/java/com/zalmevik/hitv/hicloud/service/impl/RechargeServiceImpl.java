/*
 * Reads recharge settings, starts recharges and in-app payments, and parses each reply with
 * PaymentXmlParser. Each method puts an access token into the map, adds the common parameters and
 * sends the request. The choice of HTTP helper differs per method: getDecrypted, postDecrypted,
 * post or get. Parse failures of type IOException are printed and give a null result. The static
 * instance is created once and refreshed on later getInstance calls.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PayResult;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.RechargeResult;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.PaymentXmlParser;
import com.zalmevik.hitv.hicloud.service.RechargeService;

import java.io.IOException;
import java.util.HashMap;

public class RechargeServiceImpl extends RechargeService {
    /**
     * Singleton instance
     */
    private static RechargeService instance = null;

    protected RechargeServiceImpl(HiSDKInfo info) {
        super(info);
    }

    /**
     * Thread safe singleton
     *
     * @param info hitv cloud sdk global info
     * @return service object.
     */
    public static RechargeService getInstance(HiSDKInfo info) {
        if (instance == null) {
            synchronized (AccountServiceImpl.class) {
                if (instance == null) {
                    instance = new RechargeServiceImpl(info);
                }
            }
        }else{
            instance.refresh(info) ;
        }
        return instance;
    }

    @Override
    public PaymentInfo getRechargeConfig() {
        // The configuration request always uses the token from the shared HiSDKInfo; there is no
        // caller map.
        HashMap<String, String> params = new HashMap<String, String>();
        PaymentInfo result = null;

        // common
        params.put("accessToken", getHiSDKInfo().getToken());
        addCommonParams(params);
        String data = HttpHandler.getDecrypted(buildUrlWithParams("pay/get_recharge_properties", params), "UTF-8");

        try {
            result = PaymentXmlParser.parsePaymentInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public RechargeResult rechargeByChinaTvPay(HashMap<String, String> params) {
        RechargeResult result = null;

        // common
        if (params.get("accessToken") == null) {
            // A token the caller already placed in the map is kept, and only a null one is
            // replaced.
            params.put("accessToken", getHiSDKInfo().getToken());
        }
        // payChannel is forced to "2", overwriting any caller value, and the request is sent with
        // postDecrypted.
        params.put("payChannel", "2");
        addCommonParams(params);
        String data = HttpHandler.postDecrypted(buildUrlWithScheme("pay/recharge", true), "UTF-8", params);

        try {
            result = PaymentXmlParser.parseRechargeResult(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public RechargeResult rechargeByAliPay(HashMap<String, String> params) {
        RechargeResult result = null;

        // common
        if (params.get("accessToken") == null) {
            params.put("accessToken", getHiSDKInfo().getToken());
        }
        // The same recharge endpoint with payChannel "3", but sent through HttpHandler.post with
        // true instead of postDecrypted.
        params.put("payChannel", "3");
        addCommonParams(params);
        String data = HttpHandler.post(buildUrlWithScheme("pay/recharge", true), "UTF-8", params, true);

        try {
            result = PaymentXmlParser.parseRechargeResult(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public RechargeResult getAliPayChannelUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        RechargeResult result = null;

        // common
        params.put("accessToken", getHiSDKInfo().getToken());
        addCommonParams(params);
        // Uses HttpHandler.get with true rather than getDecrypted, and parses with
        // parseRechargeChannelResult into a RechargeResult.
        String data = HttpHandler.get(buildUrlWithParams("pay/get_alipay_channelurl", params), "UTF-8", true);

        try {
            result = PaymentXmlParser.parseRechargeChannelResult(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public PayResult appInnerPay(HashMap<String, String> params) {
        PayResult result = null;

        // common
        if (params.get("accessToken") == null) {
            params.put("accessToken", getHiSDKInfo().getToken());
        }
        // No payChannel is set here; the caller's map, plus the token and common parameters, is
        // posted unchanged to pay/appinnerpay.
        addCommonParams(params);
        String data = HttpHandler.postDecrypted(buildUrlWithScheme("pay/appinnerpay", true), "UTF-8", params);
        try {
            result = PaymentXmlParser.parsePayResult(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
