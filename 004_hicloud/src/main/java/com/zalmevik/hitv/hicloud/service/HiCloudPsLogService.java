package com.zalmevik.hitv.hicloud.service;

import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.AppStrategyInfoList;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PolicyContent;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ShotStrategy;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.service.impl.PsLogServiceImpl;

import java.util.HashMap;

/**
 * 
 * PsLog API接口
 * 
 */
public abstract class HiCloudPsLogService extends BaseApiService
{
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected HiCloudPsLogService(HiSDKInfo hiSDKInfo)
    {
        // Passes the shared SDK info up so every request built by this service uses the same
        // domain, token and defaults as the base class.
        super(hiSDKInfo);
    }
    
    /**
     * Get the PsLog Service instance
     * 
     * @param hiSDKInfo
     * @return
     */
    public static HiCloudPsLogService getService(HiSDKInfo hiSDKInfo)
    {
        // Delegates to the implementation's factory; whether callers get one shared instance or a
        // new one per call is decided there, not here.
        return PsLogServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * push service注册接口
     * 
     * @param param
     *            push注册所需参数
     * @return PsRegisterInfo注册信息的返回结果
     */
    public abstract PsRegisterInfo psRegister(
        HashMap<String, String> param);
    
    /**
     * 终端心跳上报接口
     * @param param 心跳上报所需参数
     * @return 心跳上报的返回结果
     */
    public abstract HeartbeatInfo reportHeartbeat(HashMap<String, String> param);
    
    /**
     * 设备行为上报
     * @param param
     * @return
     */
    public abstract StatusInfo reportBehavior(HashMap<String, String> param);
    
    /**
     * 批量将用户选台、锁台记录上报到日志中心
     * @param param
     * @return
     */
    public abstract StatusInfo reportBatchBehavior(HashMap<String, String> param);
    
    /**APP使用情况记录
     * @param param
     * @return
     */
    public abstract StatusInfo reportApp(HashMap<String, String> param);
    
    /**
     * 获取策略内容
     * @param param
     * @return
     */
    public abstract StrategyInfo getStrategy(HashMap<String, String> param);
    
    /**
     * 上报日志接口
     * @param param
     * @return
     */
    public abstract ReportLogInfo reportTerminal(HashMap<String, String> param);
    
    /**
     * 获取应用策略信息列表接口
     * @param param
     * @return json string
     */
    public abstract String getAppStrategyInfoList2(HashMap<String, String> param);
    
    /**播放策略解析
     * @param param
     * @return
     */
    public abstract AppStrategyInfoList getAppStrategyInfoList(HashMap<String, String> param);
    
    /**
     * 上报崩溃信息
     * @param param
     * @return
     */
    public abstract ReportLogInfo reportException(
        HashMap<String, String> param);
    
    /**
     * 上报崩溃信息，带应用ID
     * @param appid
     * @param param
     * @return
     */
    public abstract ReportLogInfo reportException(String appid,HashMap<String, String> param);
    
    /**
     * 上报日志，带应用ID
     * @param appid
     * @param param
     * @return
     */
    public abstract ReportLogInfo reportTerminal(String appid,HashMap<String, String> param);
    
    /**
     * 获取播放策略解析，带应用ID
     * @param appid
     * @param param
     * @return
     */
    public abstract AppStrategyInfoList getAppStrategyInfoList(String appid,HashMap<String, String> param);
    
    /**
     * 获取播放策略解析，带应用id，返回json字符串
     * @param appid
     * @param param
     * @return
     */
    public abstract String getAppStrategyInfoList2(String appid,HashMap<String, String> param);
    
    /**
     * 接口获取策略项为 content 的策略内容。
     * @param appid
     * @param param
     * @return PolicyContent 策略内容
     */
    public abstract PolicyContent getAppStrategyList(String appid,
        HashMap<String, String> param);
    
    /**
     * 体验版策略
     * @param appid
     * @param param
     * @return
     */
    public abstract PolicyContent getExpStrategy(String appid,
        HashMap<String, String> param);
    
    /**
     * 接口上传体验版反馈数据
     * @param appid
     * @param param
     * @return
     */
    public abstract BaseInfo getReportExpFeedback(String appid,HashMap<String, String> param);
    
    /**
     * 获取截图上传策略信息
     * @param hisense_id
     * @param tv_mode
     * @param app_key
     * @param app_secret
     * @return
     */
    public abstract ShotStrategy getScreenShot_strategy(String hisense_id,int tv_mode,String app_key,String app_secret);
    
    /**
     * app日志上传
     * @param appid
     * @param param
     * @return
     */    
    public abstract ReportLogInfo reportScreenShot(String appid,HashMap<String, String> param);
    
    /**
     * Only flag 0 is handled locally; any other flag falls through to the base class unchanged.
     */
    @Override
    protected String deCompressData(String responseString, int flag){
    	if(flag==0){
    		// Null and empty responses skip decompression and are returned as they came, so
    		// callers can still tell "no data" from a failed decode.
    		if (responseString!=null && !responseString.equals("")) {
				try {
					// A NullPointerException during decompression is turned into an empty string,
					// so callers get "" rather than an exception. Other exception types are not
					// caught here.
					responseString = decompressData(responseString, flag);
				}catch(NullPointerException e){
					responseString = "";
					Log.e("HiCloudSDK", "error in deCompressData in PsLogService." );
					e.printStackTrace();
				}
			}
			return responseString;
    	}
    	// For flags other than 0, decompression follows the shared base behaviour.
    	return super.deCompressData(responseString, flag);
	}
    
}
