package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.message.HiMessage;
import com.zalmevik.hitv.hicloud.service.impl.MessageServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Message相关的service
 * 
 */
public abstract class MessageService extends RequestService
{
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected MessageService(HiSDKInfo hiSDKInfo)
    {
        // The base class holds the SDK info shared by all message calls.
        super(hiSDKInfo);
    }
    
    /**
     * Only the domain is defaulted here, and the base implementation is not called, so no other
     * default parameters are set for message requests.
     */
    @Override
    protected void initDefaultParameters()
    {
        // 设置默认参数
        
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName()))
        {
            getHiSDKInfo().setDomainName("api.service.example");
        }
    }
    
    /**
     * 获取MessageService实例
     * 
     * @param hiSDKInfo
     *            sdkinfo
     * @return MessageService
     */
    public static MessageService getService(HiSDKInfo hiSDKInfo)
    {
        // Instances come from the implementation's factory; callers cannot construct this abstract
        // class directly.
        return MessageServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * 获取服务ID对应的License
     * 
     * @return 提示消息内容
     */
    public abstract String getAppMessageLicence();
    
    /**
     * 获取配置信息中app_id对应的配置
     * 
     * @return 提示消息内容
     */
    public abstract String getMessageConfig();
    
    /**
     * 获取账号消息
     * 
     * @param nCount
     *            条数
     * @return 提示消息内容
     */
    @Deprecated
    public abstract String getMessage(int nCount);
    
    /**
     * 上报用户保存的消息
     * 
     * @param messageInfoList
     *            消息列表
     * @return 提示消息内容
     */
    @Deprecated
    public abstract String reportMessageFeedBack(List<HiMessage> messageInfoList);
    
    /**
     * 获取账号消息
     * 
     * @param nCount
     *            条数
     * @param nChannelID
     *            Channel ID
     * @param msgInfoList
     *            消息列表
     * @return 提示消息内容
     */
    public abstract String getMessage(int nCount, int nChannelID,
        List<HiMessage> msgInfoList);
    
    /**
     * 获取Channel ID对应的配置
     * 
     * @return 提示消息内容
     */
    public abstract String getChannel();
    
    /**
     * 获取65A33配置信息
     * 
     * @return 提示消息内容
     */
    public abstract String getPhoneMsgConfig();
    
    /**
     * 获取65A33消息内容
     * 
     * @param param
     *            附加参数
     * @return 提示消息内容
     */
    public abstract String getPhoneMsg(HashMap<String, String> param);
    
}
