/*
 * Calls the message endpoints on behalf of the current user and returns the decrypted reply text
 * without parsing it. Each request starts from addTokenParams, which adds the token from the
 * shared HiSDKInfo and the common parameters. Each method then sends the map either as a URL query
 * with getDecrypted or as a POST body with postDecrypted. The phone endpoints use
 * getDecryptedWithMode with mode 1. The static instance follows the same create-once,
 * refresh-later pattern as the other services.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.message.HiMessage;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.MessageService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

public class MessageServiceImpl extends MessageService {
    private static MessageService instance = null;

    protected MessageServiceImpl(HiSDKInfo info) {
        super(info);
    }
    public static MessageService getInstance(HiSDKInfo info) {
        if (instance == null) {
            synchronized (MessageServiceImpl.class) {
                if (instance == null) {
                    instance = new MessageServiceImpl(info);
                }
            }
        }else{
            instance.refresh(info) ;
        }
        return instance;
    }

    /**
     * Accepts null and then starts from an empty map; otherwise it changes and returns the
     * caller's map. accessToken is always overwritten with the HiSDKInfo token, so a token the
     * caller put in is replaced.
     */
    private HashMap<String, String> addTokenParams(HashMap<String, String> params) {
        // common
        params = params != null ? params : new HashMap<String, String>();
        params.put("accessToken", getHiSDKInfo().getToken());
        addCommonParams(params);

        return params;
    }

    @Override
    public String getAppMessageLicence() {
        String data = HttpHandler.getDecrypted(buildUrlWithParams("message/get_appmsg_licence", addTokenParams(new HashMap<String, String>())), "UTF-8");
        return data;
    }

    @Override
    public String getMessageConfig() {
        String data = HttpHandler.getDecrypted(buildUrlWithParams("message/get_msg_configs", addTokenParams(new HashMap<String, String>())), "UTF-8");
        return data;
    }

    @Override
    @Deprecated
    public String getMessage(int pageSize) {
        HashMap<String, String> params = addTokenParams(new HashMap<String, String>()) ;
        params.put("pageSize", String.valueOf(pageSize)) ;

        String data = HttpHandler.getDecrypted(buildUrlWithParams("message/get_msg", params), "UTF-8");
        return data;
    }

    @Override
    @Deprecated
    public String reportMessageFeedBack(List<HiMessage> msgList) {
        HashMap<String, String> params = addTokenParams(new HashMap<String, String>()) ;
        // Each message is joined using its id, property and channel fields into one msgList value.
        params.put("msgList", SDKUtil.join(msgList, new String[]{"id", "property", "channel"})) ;

        // buildUrl is used without parameters because they travel in the POST body, not in the
        // query.
        String data = HttpHandler.postDecrypted(buildUrl("message/report_msg_feedback"), "UTF-8", params);
        return data;
    }

    @Override
    public String getMessage(int pageSize , int realtimeFlag ,List<HiMessage> msgList ) {
        HashMap<String ,String > params = addTokenParams(new HashMap<String, String>()) ;
        params.put("pageSize" , String.valueOf(pageSize)) ;
        params.put("realtimeFlag" , String.valueOf(realtimeFlag)) ;
        params.put("msgList" , SDKUtil.join(msgList, new String[]{"id" , "property" , "channel" })) ;
        String data = HttpHandler.postDecrypted(buildUrl("message/get_msg") , "UTF-8",params) ;
        return data ;
    }

    @Override
    public String getChannel() {
        HashMap<String ,String > params = addTokenParams(new HashMap<String, String>()) ;
        String data = HttpHandler.getDecrypted(buildUrlWithParams("message/get_msg_channel",params),"UTF-8") ;
        return  data ;

    }

    @Override
    public String getPhoneMsgConfig() {
        HashMap<String,String> params = addTokenParams(new HashMap<String, String>()) ;
        // Phone endpoints go through getDecryptedWithMode with mode 1, unlike the other message
        // calls.
        String data = HttpHandler.getDecryptedWithMode(buildUrlWithParams("mobile/msg/get-configs" , params),"UTF-8" , 1) ;
        return data ;
    }

    @Override
    public String getPhoneMsg(HashMap<String,String> map) {
        // The caller's map, which may be null, is changed in place by addTokenParams before the
        // URL is built.
        String data = HttpHandler.getDecryptedWithMode(buildUrlWithParams("mobile/msg/get-msgs",addTokenParams(map)),"UTF-8",1) ;
        return data ;
    }

}
