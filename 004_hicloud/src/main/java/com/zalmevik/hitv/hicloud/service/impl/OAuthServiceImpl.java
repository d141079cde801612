/*
 * Obtains and refreshes OAuth tokens and builds the browser sign-in URL. The three grant methods
 * follow one path. Each reads client_secret from the caller's map and returns null if it is
 * absent. It replaces the secret with its CryptoUtil encryption under the class key and IV, sets
 * grant_type and adds the common parameters. It then POSTs to oauth2/access_token and parses the
 * XML reply into OAuthInfo. refreshToken follows the same path without the secret step.
 * getWebSignonUrl sends nothing and only assembles a URL string.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.OAuthXmlParser;
import com.zalmevik.hitv.hicloud.service.OAuthService;
import com.zalmevik.hitv.hicloud.util.CryptoUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OAuthServiceImpl extends OAuthService {
    /**
     * Singleton instance
     */
    private static OAuthService instance = null;

    /**
     * The static key and IV are used for every client_secret encryption; changing them changes the
     * secret the server receives.
     */
    private static String encryptKey = "ENCRYPT_KEY_PLACEHOLDER";
    private static String encryptIv = "ENCRYPT_IV_PLACEHOLDER";

    protected OAuthServiceImpl(HiSDKInfo info) {
        super(info);
    }

    /**
     * Thread safe singleton
     *
     * @param info hitv cloud sdk global info
     * @return service object.
     */
    public static OAuthService getInstance(HiSDKInfo info) {
        // Later calls refresh the existing instance with the new info instead of building another
        // one.
        if (instance == null) {
            synchronized (AccountServiceImpl.class) {
                if (instance == null) {
                    instance = new OAuthServiceImpl(info);
                }
            }
        }else{
            instance.refresh(info) ;
        }
        return instance;
    }

    @Override
    public OAuthInfo grantAuthorizationCode(HashMap<String, String> params) {
        String clientSecret = params.get("client_secret");
        // Only a missing or null secret stops the call, and it does so before any request; an
        // empty string is still encrypted and sent.
        if (clientSecret == null) {
            return null;
        }

        CryptoUtil crypto = new CryptoUtil();
        // The caller's map ends up holding the encrypted secret, so passing the same map to a
        // second grant would encrypt it again.
        clientSecret = crypto.encrypt(clientSecret, encryptKey, encryptIv);

        // params
        params.put("client_secret", clientSecret);
        params.put("grant_type", "authorization_code");
        addCommonParams(params);
        String data = HttpHandler.post(buildUrlWithScheme("oauth2/access_token", true), "UTF-8", params, false);

        OAuthInfo result = null;
        try {
            // Only IOException is caught and turned into a null result; any other exception from
            // the parser reaches the caller.
            result = OAuthXmlParser.parseOAuthInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public OAuthInfo grantPassword(HashMap<String, String> params) {
        String clientSecret = params.get("client_secret");
        if (clientSecret == null) {
            return null;
        }

        CryptoUtil crypto = new CryptoUtil();
        clientSecret = crypto.encrypt(clientSecret, encryptKey, encryptIv);

        // params
        params.put("client_secret", clientSecret);
        params.put("grant_type", "password");
        addCommonParams(params);
        String data = HttpHandler.post(buildUrlWithScheme("oauth2/access_token", true), "UTF-8", params, false);

        OAuthInfo result = null;
        try {
            result = OAuthXmlParser.parseOAuthInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public OAuthInfo grantClient(HashMap<String, String> params) {
        String clientSecret = params.get("client_secret");
        if (clientSecret == null) {
            return null;
        }

        CryptoUtil crypto = new CryptoUtil();
        clientSecret = crypto.encrypt(clientSecret, encryptKey, encryptIv);

        // params
        params.put("client_secret", clientSecret);
        params.put("grant_type", "client_credentials");
        addCommonParams(params);
        // The client_credentials grant passes false to buildUrlWithScheme, where the other grants
        // and refreshToken pass true.
        String data = HttpHandler.post(buildUrlWithScheme("oauth2/access_token", false), "UTF-8", params, false);

        OAuthInfo result = null;
        try {
            result = OAuthXmlParser.parseOAuthInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getWebSignonUrl(HashMap<String, String> params) {
        // A missing or empty response_type defaults to "code".
        if (TextUtils.isEmpty(params.get("response_type"))) {
            params.put("response_type", "code");
        }
        StringBuilder result = new StringBuilder();
        result.append("https://");
        // Any port suffix is dropped from the configured domain, so "host:8080" gives "host". An
        // empty domain falls back to the fixed host.
        if (TextUtils.isEmpty(getHiSDKInfo().getDomainName())) {
            result.append("api.service.example");
        } else {
            result.append(getHiSDKInfo().getDomainName().split(":")[0]);
        }
        result.append("/").append("authorize").append("?");

        // version always comes first. Every pair, the last one included, ends with "&", so the URL
        // ends with a trailing "&". The other pairs follow HashMap iteration order.
        result.append("version").append("=").append(getHiSDKInfo().getVersion()).append("&");

        // params
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                // Null values become empty strings and other values are URL-encoded as UTF-8; keys
                // are appended without encoding.
                if (value == null) {
                    value = "";
                } else {
                    value = URLEncoder.encode(value, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            result.append(key).append("=").append(value).append("&");
        }

        return result.toString();
    }

    @Override
    public OAuthInfo refreshToken(HashMap<String, String> params) {
        // refreshToken does not encrypt or check client_secret; the caller's map gets grant_type
        // overwritten and the common parameters added.
        params.put("grant_type", "refresh_token");
        addCommonParams(params);
        String data = HttpHandler.post(buildUrlWithScheme("oauth2/refresh_token", true), "UTF-8", params, false);
        OAuthInfo result = null;
        try {
            result = OAuthXmlParser.parseOAuthInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
