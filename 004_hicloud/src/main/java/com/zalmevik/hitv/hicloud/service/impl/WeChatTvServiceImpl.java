/*
 * Requests a device authorization QR code from the weixintv endpoint and parses the reply with
 * QcUrlReplyParser, through one shared instance returned by getInstance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.wechattv.QcUrlRePlay;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.QcUrlReplyParser;
import com.zalmevik.hitv.hicloud.service.WeChatTvService;

import java.io.IOException;
import java.util.HashMap;

public class WeChatTvServiceImpl extends WeChatTvService {


    private static WeChatTvService sInstance = null;

    protected WeChatTvServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Lazily creates the shared instance under a class lock. Later calls pass the new HiSDKInfo to
     * refresh on the existing one.
     */
    public static WeChatTvService getInstance(HiSDKInfo hiSDKInfo) {
        if (sInstance == null) {
            synchronized (WallPaperServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new WeChatTvServiceImpl(hiSDKInfo);
                }
            }
        } else {
            sInstance.refresh(hiSDKInfo);
        }
        return sInstance;
    }

    @Override
    public QcUrlRePlay authorizeDeviceQrcode(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        addCommonParams(params);

        String urlString = this.buildUrl("weixintv/authorize_device/qrcode");
        String strValue = HttpHandler.postDecryptedWithMode(urlString, "UTF-8", params, 1);

        QcUrlRePlay fansReply = null;
        try {
            fansReply = QcUrlReplyParser.parseQcUrlReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fansReply;
    }




}
