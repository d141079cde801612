/*
 * Fetches an app key for a partner. It uses the caller's access token if one is given and the
 * token from the shared HiSDKInfo otherwise, adds the common parameters and GETs the decrypted
 * reply. The reply is parsed into a BasicStringReply, and the method returns null when parsing
 * throws IOException.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.BasicReplyXmlParser;
import com.zalmevik.hitv.hicloud.service.PartnerService;

import java.io.IOException;
import java.util.HashMap;

public class PartnerServiceImpl extends PartnerService {
    private static PartnerService instance = null;

    protected PartnerServiceImpl(HiSDKInfo info) {
        super(info);
    }

    public static PartnerService getInstance(HiSDKInfo info) {
        if (instance == null) {
            synchronized (PartnerServiceImpl.class) {
                if (instance == null) {
                    instance = new PartnerServiceImpl(info);
                }
            }
        }else{
            instance.refresh(info) ;
        }
        return instance;
    }

    @Override
    public BasicStringReply getAppKey(HashMap<String, String> params) {
        BasicStringReply reply = null;

        // common
        if (params.get("accessToken") == null) {
            // Only a missing key or null value is filled in; a caller-supplied token, even an
            // empty one, is kept.
            params.put("accessToken", getHiSDKInfo().getToken());
        }
        addCommonParams(params);
        String data = HttpHandler.getDecrypted(buildUrlWithParams("cam/partner/get_appkey", params), "UTF-8");

        try {
            // The result stays null if parsing throws IOException, so callers must null-check it.
            reply = BasicReplyXmlParser.parseBasicReply(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return reply;
    }
}
