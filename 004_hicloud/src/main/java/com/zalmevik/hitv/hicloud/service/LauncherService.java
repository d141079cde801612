package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.bean.launcher.ContentList;
import com.zalmevik.hitv.hicloud.bean.launcher.VideoInfo;
import com.zalmevik.hitv.hicloud.service.impl.LauncherServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Launcher API that builds its own query URLs and unpacks gzip+Base64 payloads wrapped in a root
 * tag inside responses.
 */
public abstract class LauncherService extends BaseApiService
{
    
    /**
     * Get the LauncherService instance.
     * 
     * @param sdkInfo HiSDKInfo
     * @return LauncherService
     */
    public static LauncherService getService(HiSDKInfo sdkInfo)
    {
        // Instances come from the implementation's factory; the constructor is protected.
        return LauncherServiceImpl.getInstance(sdkInfo);
    }
    
    /**
     * 构造函数
     * 
     * @param sdkInfo
     *            API通用信息
     */
    protected LauncherService(HiSDKInfo sdkInfo)
    {
        super(sdkInfo);
    }
    
    /**
     * Empty fields in the shared HiSDKInfo are filled before the default query string is built,
     * because that string reads them directly. Note this writes into the HiSDKInfo object itself,
     * so any other service sharing it sees these defaults too.
     */
    @Override
    protected void initDefaultParameters()
    {
        // 设置默认参数
        if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix()))
        {
            getHiSDKInfo().setPrefix("cgi-bin/epg_index.fcgi");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getOsVersion()))
        {
            getHiSDKInfo().setOsVersion("2.3");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getOsType()))
        {
            getHiSDKInfo().setOsType("1");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode()))
        {
            getHiSDKInfo().setTvMode("Hicloud");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName()))
        {
            getHiSDKInfo().setDomainName("api.service.example");
        }
        
        // Builds a fixed suffix of the form
        // token=..&language_id=..&os_version=..&os_type=..&tv_mode=..&version=..; values are
        // appended without URL encoding, unlike the per-call parameters.
        StringBuilder defaultParameters = new StringBuilder();
        defaultParameters.append("token")
            .append("=")
            .append(getHiSDKInfo().getToken())
            .append("&")
            .append("language_id")
            .append("=")
            .append(getHiSDKInfo().getLanguageId())
            .append("&")
            .append("os_version")
            .append("=")
            .append(getHiSDKInfo().getOsVersion())
            .append("&")
            .append("os_type")
            .append("=")
            .append(getHiSDKInfo().getOsType())
            .append("&")
            .append("tv_mode")
            .append("=")
            .append(getHiSDKInfo().getTvMode())
            .append("&")
            .append("version")
            .append("=")
            .append(getHiSDKInfo().getVersion());
        // The suffix is stored before the base method runs, so whatever the base method does sees
        // the launcher defaults already in place.
        setDefaultParameter(defaultParameters);
        super.initDefaultParameters();
    }
    
    /**
     * 构建URL
     * @param cgiAction cgiAction
     * @param mapParams mapParams
     * @return String
     */
    @Override
    protected String assembleUrl(String cgiAction,
        Map<String, String> mapParams)
    {
        // An empty action or a null map yields "", not an exception, so callers must check for an
        // empty URL.
        if (TextUtils.isEmpty(cgiAction) || mapParams == null)
        {
            return "";
        }
        
        StringBuilder urlParams = new StringBuilder();
        urlParams.append(getHiSDKInfo().isHttps() ? "https://" : "http://")
            .append(getHiSDKInfo().getDomainName())
            .append("/")
            .append(getHiSDKInfo().getPrefix())
            .append("?")
            .append("action")
            .append("=")
            .append(cgiAction)
            .append("&");
        // Every entry ends with "&", so the default suffix can be appended directly. Map iteration
        // order decides parameter order, and a null value is handed to SDKUtil.urlEncode as it is.
        for (Map.Entry<String, String> one : mapParams.entrySet())
        {
            String key = one.getKey();
            String value = SDKUtil.urlEncode(one.getValue());
            urlParams.append(key).append("=").append(value).append("&");
        }
        urlParams.append(getDefaultParameter());
        return urlParams.toString();
    }
    
    /**
     * 
     * 获取混合目录接口
     * 
     * @param mapParams
     *            mapParams
     * @return String
     */
    public abstract String getMixedCatContentList(
        HashMap<String, String> mapParams);
    
    /**
     * 
     * 获取图片数据
     * 
     * @param mapParams
     *            mapParams
     * @return String
     */
    public abstract String getPictureList(HashMap<String, String> mapParams);
    
    /**
     * 
     * 获取内容源接口
     * 
     * @param mapParams
     *            mapParams
     * @return String
     */
    public abstract String getProgProviderList(HashMap<String, String> mapParams);
    /**
     * 
     * 获取混合目录接口
     * 
     * @param path
     *            栏目id
     * @param language
     *            语言ID
     * @param os
     *            系统类型
     * @return String
     */
    public abstract String getMixedCategoryList(long path, int language,
        List<String> os);
    
    /**
     * 
     * 获取混合目录接口
     * 
     * @param path
     *            栏目id
     * @param language
     *            语言ID
     * @param os
     *            系统类型
     * @param tvMode
     *            tvMode
     * @return String
     */
    public abstract String getMixedCategoryList(long path, int language,
        List<String> os, String tvMode);
    
    /**
     * 
     * 获取混合目录接口
     * 
     * @param mapParams
     *            mapParams
     * @return String
     */
    public abstract String getMixedCategoryList(
        HashMap<String, String> mapParams);
    
    /**
     * 
     * 通过IP地址获取地址信息
     * 
     * @param ip
     *            IP地址
     * @param fields
     *            信息类型
     * @return String
     */
    public abstract String getAddressViaIP(String ip, List<String> fields);
    
    /**
     * 
     * 获取混合目录内容接口
     * 
     * @param imgaecode
     *            栏目ID
     * @param request_group
     *            请求组
     * @param page
     *            当前页
     * @param lpp
     *            内容源Id
     * @param orderby
     *            排序方式
     * @param inverse
     *            降序或升序
     * @param os
     *            语言Id
     * @return String
     */
    public abstract String getMixedCatContentList(int imgaecode,
        int request_group, int page, int lpp, int orderby, int inverse,
        List<String> os);
    
    /**
     * 
     * 获取混合目录内容接口
     * 
     * @param imgaecode
     *            栏目ID
     * @param request_group
     *            请求组
     * @param page
     *            当前页
     * @param lpp
     *            内容源Id
     * @param orderby
     *            排序方式
     * @param inverse
     *            降序或升序
     * @param os
     *            语言Id
     * @param tvMode
     *            tvMode
     * @return String
     */
    public abstract String getMixedCatContentList(int imgaecode,
        int request_group, int page, int lpp, int orderby, int inverse,
        List<String> os, String tvMode);
    
    /**
     * 
     * 通过输入首字母获取频道信息
     * 
     * @param key
     *            搜索关键字
     * @param result_count
     *            返回最大数
     * @param progProviderId
     *            内容源Id
     * @return String
     */
    
    public abstract String searchViaKeyLetter(String key, int result_count,
        int progProviderId);
    /**
     * 
     * 热门推荐数据信息
     * 
     * @param result_count
     *            返回最大数
     * @param progProviderId
     *            内容源Id
     * @return String
     */
    public abstract String getHotRecommendList(int result_count,
        int progProviderId);
    /**
     * 
     * 个人推荐数据信息
     * 
     * @param result_count
     *            返回最大数
     * @param progProviderId
     *            内容源Id
     * @return String
     */
    
    public abstract String getPersonalRecommendList(int result_count,
        int progProviderId);
    
    /**
     * 
     * 获取教育栏目的目录及内容
     * 
     * @param imgaecode
     *            栏目ID
     * @param request_group
     *            请求组
     * @param page
     *            当前页
     * @param lpp
     *            内容源Id
     * @param orderby
     *            排序方式
     * @param inverse
     *            降序或升序
     * @return String
     */
    
    public abstract String getEduCatContentList(int imgaecode,
        int request_group, int page, int lpp, int orderby, int inverse);
    
    /**
     * 
     * 获取混合目录专辑节目列表接口
     * 
     * @param programId
     *            节目ID
     * @param pageIndex
     *            当前页
     * @param lpp
     *            每页显示条目数
     * @return String
     */
    
    public abstract String getMixedAlbumContentList(long programId,
        int pageIndex, int lpp);
    
   
    /**
     * 
     * 获取指定CP内的一级栏目
     * 
     * @param strCPId cp id
     * @param hasHomePageReturn hasHomePage
     * @param os os type
     * @return CategoryList
     */
    
    public abstract CategoryList getCategoryListForSpecifiedCP(String strCPId,
        int hasHomePageReturn, int os);
   
    /**
     * 
     * 获取指定栏目的内容列表
     * 
     * @param strCategoryId strCategoryId
     * @param pageIndex pageIndex
     * @param maxContentCount maxContentCount
     * @return ContentList
     */
    public abstract ContentList getContentListForCategory(String strCategoryId,
        int pageIndex, int maxContentCount);
    
   
    /**
     * 
     * 根据视频ID获取视频信息
     * 
     * @param objectID objectID
     * @return VideoInfo
     */
    public abstract VideoInfo getVideoInfoById(long objectID);
    
    public abstract String GetConfigFileAddr(String chip, String model, String screen);

    /**
     * 获取地广拓展接口
     * @param level 区域如 2-省级
     * @param area 地区信息  如Anhui 安徽
     * @param subarea 子地区，
	 * @param mode
	 * @param page
     * @return String
     */
	public abstract String TERRATV_GetCategoryList(String level, String area,
			String subarea, int mode, int page);

	/**
	 * 地广拓展接口:按栏目ID获取节目组
	 * 
	 * @param categoryId 栏目ID
	 * @param level 级别
	 * @param area 地区信息  如Anhui 安徽
	 * @param subarea 子地区，
	 * @param page 
	 * @param lpp
	 * @return String
	 */
	public abstract String TERRATV_GetCategoryContentList(int categoryId,
			String level, String area, String subarea, int page, int lpp);

	/**
	 * 地广拓展接口：获取节目播放地址
	 * 
	 * @param bouquetId 节目组ID
	 * @param time
	 * @return String
	 */
	public abstract String TERRATV_GetObjectPlayUrl(String bouquetId, long time);

	/**
	 * 地广拓展接口:获取栏目内容
	 * 
	 * @param nextUrl
	 * @param progProvId
	 * @param page 
	 * @param os
	 * @param mode
	 * @param doublerate
	 * @return String
	 */
	public abstract String TERRATV_GetCatContent(String nextUrl,
			String progProvId, int page, String os, int mode, int doublerate);

	/**
	 * 获取视频播放信息
	 * @param topic_id
	 * @param equipment_id
	 * @param equipment_type
	 * @param home_id
	 * @param page_size
	 * @return
	 */
	public abstract String GetTopicDetail(long topic_id, String equipment_id,
			int equipment_type, int home_id, int page_size);

    
    @Override
    protected String deCompressData(String responseString, int flag)
    {
        // Flag 0 uses the gzip-in-root path below; all other flags use the base class.
        if(flag==0){
			
			if(responseString!=null && !responseString.equals("")){
				try {
					// A NullPointerException inside decompression makes the whole response "",
					// discarding any uncompressed parts as well.
					responseString = decompressGzipData(responseString, flag);
				}catch(NullPointerException e){
					responseString = "";
					Log.e("HiCloudSDK", "error in deCompressData in ChcaService." );
					e.printStackTrace();
				}
			}
			return responseString;
		}
        return super.deCompressData(responseString, flag);
    }
    
    /**
     * Replaces the Base64 gzip text inside <root>..</root> with its decompressed UTF-8 form. A
     * response with no root content is returned unchanged.
     */
    @Override
    protected String decompressGzipData(String responseString, int flag){
    	
    	
    	if(responseString!=null && (!responseString.equals(""))){
    		String rootData = extractTagContent(responseString, "root", flag);
        	if(rootData!=null && !rootData.equals("")){
        		// Every occurrence of the root text is removed, leaving "<root></root>" so the
        		// decoded data can be put back at that spot.
        		String dataTemp = responseString.replace(rootData, "");
            	byte[] bytes = Base64.decode(rootData, Base64.DEFAULT);
            	GZIPInputStream zip=null;
        	    ByteArrayOutputStream out =null;
        	    String decompressData = "";
        	    try{
        	        zip =new GZIPInputStream(new ByteArrayInputStream(bytes));
        	        out = new ByteArrayOutputStream();
        	        byte[] buf =new byte[8192];
        	        int num = -1;
        	        // Reads in 8 KB chunks until end of stream, so payloads of any size are
        	        // collected in full.
        	        while((num=zip.read(buf))!=-1){
        	            out.write(buf,0,num);
        	        }
        	        byte[] b =  out.toByteArray();
        	        // On an IOException, decompressData stays "", so the root tag ends up empty
        	        // rather than holding the raw text.
        	        decompressData = new String(b,"UTF-8");
        	    }catch(IOException e){
        	    	e.printStackTrace();
        	    	Log.e("HiCloudSDK", "error in decompress data : " + e.getMessage());
        	    }finally{
        	        try{
        	        	if(out!=null){
        	        		out.close();
        	        		out = null;
        	        	}
        	        	if(zip!=null){
        	        		zip.close();
        	        		zip = null;
        	        	}
        	        }catch(Exception e){
        	        	e.printStackTrace();
        	        	Log.e("HiCloudSDK", "error in decompress data : " + e.getMessage());
        	        }
        	    }
        	    
        	    // Only a literal empty "<root></root>" is replaced; if none is present, the result
        	    // is the response with the root content stripped out.
        	    responseString = dataTemp.replace("<root></root>", decompressData);
        	}
        	
    	}
    	
	    return responseString;
	}
    
    /**
     * 匹配标签的内容
     * @return 标签内容
     */
    private String extractTagContent(String content,String tag, int flag) {
    	
    	if(content==null || content.equals("")){
    		return content;
    	}
		String tagData = "";
		String tempContent = content;
		// The match is non-greedy and "." does not cross line breaks, so root content spanning
		// several lines is not found. The tag is used in the pattern without escaping.
		Pattern pattern = Pattern.compile("<"+tag+">(.*?)</"+tag+">");
        Matcher matcher = pattern.matcher(tempContent);
        
        // When there are several matches, the last one wins. The flag parameter is not used.
        while (matcher.find()) {
            tagData = matcher.group(1);
        }
        
	    return tagData;
	}
}
