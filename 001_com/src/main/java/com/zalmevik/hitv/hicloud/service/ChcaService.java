package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.chca.ChannelPicInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.ChcaServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every abstract request method returns a String. Most take a HashMap of query values, while the
 * List-based overloads take typed arguments instead.
 */
public abstract class ChcaService extends BaseService {

    protected ChcaService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);

    }

    public static ChcaService getService(HiSDKInfo hiSDKInfo){
        return ChcaServiceImpl.getInstance(hiSDKInfo);
    }

    @Override
    protected void init() {
        // Each default is written only when the field is empty, so values a caller set on
        // HiSDKInfo beforehand survive. The prefix default points every URL built here at a single
        // fcgi script path.
        if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) {
            getHiSDKInfo().setPrefix("cgi-bin/chcaportal_index.fcgi");    
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getTimeZone())) {
            getHiSDKInfo().setTimeZone("8");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) {
            getHiSDKInfo().setTvMode("Hicloud");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
            getHiSDKInfo().setDomainName("api.tvcloud.example");
        }

        // Fields are appended in this fixed order without URL encoding. The string ends with
        // sendflag=1 and no trailing ampersand, so it can close any query. StringBuilder writes a
        // null reference from a getter as the text null.
        StringBuilder sb = new StringBuilder();

        sb.append("token").append("=").append(getHiSDKInfo().getToken()).append("&")
            .append("language_id").append("=").append(getHiSDKInfo().getLanguageId()).append("&")
            .append("tm_zone").append("=").append(getHiSDKInfo().getTimeZone()).append("&")
            .append("tv_mode").append("=").append(getHiSDKInfo().getTvMode()).append("&")
            .append("filterflag").append("=").append(getHiSDKInfo().getFilterFlag()).append("&")
            .append("version").append("=").append(getHiSDKInfo().getVersion()).append("&")
            .append("sendflag").append("=").append("1");

        // The string is stored only after the defaults above, so tm_zone and tv_mode carry the
        // fallback values whenever the caller left them blank.
        setDefaultParameter(sb);
        
        super.init();
    }

    @Override
    protected String assembleUrl(String methodName) {
        return null;
    }


    @Override
    protected String assembleUrl(String methodName, Map<String, String> parameters) {
        // A null map yields an empty string. An empty map still gives a URL holding only the
        // action and the default parameters.
        if (null == parameters){
            return "";
        }
    
        StringBuilder sb = new StringBuilder();
        // The method name is not part of the path: the URL always ends in prefix?, and the name
        // travels as action=name.
        sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://").append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");
    
        // A null name simply omits the action pair, while an empty name still writes action=&.
        if (null != methodName) {
            sb.append("action").append("=").append(methodName).append("&");
        }
        String key, value;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            // Null values are treated as empty and, like empty ones, appended unencoded, so the
            // pair still appears as key=.
            value = value == null ? "" : value;
            if (!value.equals("")) {
                try {
                    // Non-empty values are percent-encoded as UTF-8, with a space becoming +. For
                    // example, {title: "a b"} becomes title=a+b&. Keys are appended as given.
                    value = URLEncoder.encode(parameters.get(key), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Each pair ends with an ampersand so the default parameter string can follow
            // directly. Pair order follows the map's iteration order.
            sb.append(key).append("=").append(value).append("&");
        }
        sb.append(getDefaultParameter());
        
        return sb.toString();
    }

    /**
     * Takes only action and ListKey from the map, in that order and unencoded, and drops every
     * other entry; both keys are removed from the caller's map. For example, {action: a, ListKey:
     * k, x: 1} gives ...prefix?action=a&ListKey=k& plus the defaults, and leaves {x: 1} in the
     * map.
     */
    protected String buildListUrl(HashMap<String, String> parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://").append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");

        // remove both reads and deletes the entry, so a second call with the same map finds no
        // action and writes none.
        String action = parameters.remove("action");
        if (action != null) {
            sb.append("action").append("=").append(action).append("&");
        }
        
        String listKey = parameters.remove("ListKey");
        if (listKey != null)
            sb.append("ListKey").append("=").append(listKey).append("&");
        sb.append(getDefaultParameter());
        
        return sb.toString();
    
    }

    /**
     * Uses the same prefix as buildListUrl, but every entry left after removing action and ListKey
     * is then appended URL-encoded. Removing the two keys first keeps them from being written
     * twice.
     */
    protected String buildEncodedListUrl(HashMap<String, String> parameters) {
    
        StringBuilder sb = new StringBuilder();
        sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://").append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");
        String action = parameters.remove("action");
        if (action != null) {
            sb.append("action").append("=").append(action).append("&");
        }
        String key, value;
        // ListKey, like action, goes in raw, while the remaining values are encoded below. The
        // caller's map loses both keys.
        String listKey = parameters.remove("ListKey");
        if (listKey != null)
            sb.append("ListKey").append("=").append(listKey).append("&");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            value = value == null ? "" : value;
            // Follows the same value rule as assembleUrl: null becomes empty, empty stays
            // unencoded, and anything else is UTF-8 encoded.
            if (!value.equals("")) {
                try {
                    value = URLEncoder.encode(parameters.get(key), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.append(key).append("=").append(value).append("&");
        }
        // The defaults close the query, so an entry whose key matches a default key appears twice
        // in the URL.
        sb.append(getDefaultParameter());
    
        return sb.toString();
    }

    public abstract String getServiceList(HashMap<String, String> params);

    public abstract String getChannelListInfo(HashMap<String, String> params);

    public abstract String reportChannelInfo(HashMap<String, String> params);

    public abstract String getCategoryList(HashMap<String, String> params);

    public abstract String getSearchList(HashMap<String, String> params);
    public abstract String getCategoryContentList(HashMap<String, String> params);

    public abstract String getPromotionList(HashMap<String, String> params);

    public abstract String getTopicContentList(HashMap<String, String> params);

    /**
     * 排除当前节目频道获取其他节目列表。
     * 
     * @param params
     * @return
     */
    public abstract String getDiffChannelProgList(HashMap<String, String> params);

    /**
     * 获取关联三级频道的节目列表。
     * 
     * @param params
     * @return
     */
    public abstract String getRelatedChannelProgList(HashMap<String, String> params);

    /**
     * 获取指定频道的节目列表。
     * 
     * @param params
     * @return
     */
    public abstract String getChannelProgList(HashMap<String, String> params);
    /**
     * 获取频道预览节目列表。
     * 
     * @param params
     * @return
     */
	@Deprecated
    public abstract String getChannelPreviewProgList(HashMap<String, String> params);
    
    /**
     * 获取节目详情。
     * 
     * @param params
     * @return
     */
    public abstract String getProgDetailInfo(HashMap<String, String> params);
    /**
     * 获取第三方频道信息。
     * 
     * @param params
     * @return
     */
    public abstract String getAllThirdChannelInfo(HashMap<String, String> params);

    /**
     * 获取特定列表的更新列表。
     * 
     * @param params
     * @return
     */
    public abstract String getSpecifiedProgList(HashMap<String, String> params);

    /**
     * 获取特定列表的更新列表（最新）。
     * 
     * @param params
     * @return
     */
    public abstract String getSpecifiedUpdatedProgList(HashMap<String, String> params);

    /**
     * 上传订购节目信息。
     * 
     * @param params
     * @return
     */
    public abstract String reportOrderedProgInfo(HashMap<String, String> params);

    /**
     * 获取匹配频道。
     * 
     * @param params
     * @return
     */
    public abstract String getMatchedChannels(HashMap<String, String> params);

    /**
     * 获取固定节目列表。
     * 
     * @param params
     * @return
     */
    public abstract String getStaticProgList(HashMap<String, String> params);
    
    /**
     * 获取自定义节目列表 
     * @param channelIdList  频道列表
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param start       起始项
     * @param count       列表个数
     * @param picInfo     图片信息
     * @param filterFlag
     * @param types
     * @return  节目列表json字符串
     */
    public abstract String getCustomizedProgList(List<String> channelIdList, long startTime, long endTime,
            int start, int count, List<ChannelPicInfo> picInfo, int filterFlag, List<String> types);

    /**
     * 获取自定义节目列表 
     * @param channelIdList  频道列表
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param start       起始项
     * @param count       列表个数
     * @param picInfo     图片信息
     * @param filterFlag
     * @param types
     * @param timeOffset 时间偏移
     * @return  节目列表json字符串
     */
    public abstract String getCustomizedProgList(List<String> channelIdList, long startTime, long endTime,
            int start, int count, List<ChannelPicInfo> picInfo, int filterFlag, List<String> types, long timeOffset);
    
    /**
     * 获取自定义节目列表（最新）。
     * 
     * @param channelIdList  --
     * @param startTime   --
     * @param endTime     --
     * @param timestamp ---
     * @param start       --
     * @param count       --
     * @param picInfo     --
     * @param filterFlag  --
     * @param types 
     * @return
     */
    public abstract String getCustomizedUpdatedProgList(List<String> channelIdList, long startTime,
            long endTime, long timestamp, int start, int count, List<ChannelPicInfo> picInfo,
            int filterFlag, List<String> types);

    /**
     * 获取自定义节目列表（最新）。
     * 
     * @param channelIdList  --
     * @param startTime   --
     * @param endTime     --
     * @param timestamp ---
     * @param start       --
     * @param count       --
     * @param picInfo     --
     * @param filterFlag  --
     * @param types 
     * @param timeOffset 
     * @return
     */
    public abstract String getCustomizedUpdatedProgList(List<String> channelIdList, long startTime,
            long endTime, long timestamp, int start, int count, List<ChannelPicInfo> picInfo,
            int filterFlag, List<String> types, long timeOffset);
    
    /**
     * 获取分类列表。
     * 
     * @param channelTagId
     *            --
     * @param channelIdList
     *            --
     * @param count
     *            --
     * @param picInfo
     *            --
     * @return
     */
    public abstract String getCategoryProgList(int channelTagId, List<String> channelIdList,
            int count, List<ChannelPicInfo> picInfo);

    /**
     * 获取分类列表。
     * 
     * @param channelTagId
     *            --
     * @param channelIdList
     *            --
     * @param count
     *            --
     * @param picInfo
     *            --
     * @param timeOffset
     *            --
     * @return
     */
    public abstract String getCategoryProgList(int channelTagId, List<String> channelIdList,
            int count, List<ChannelPicInfo> picInfo, long timeOffset);
    
    /**
     * 获取预览列表。
     * 
     * @param channelType
     *            --
     * @param areaId
     *            --
     * @param count
     *            --
     * @param picInfo
     *            --
     * @param index
     *            --
     * @param isSimple
     *            --
     * @return
     */
    public abstract String getPreviewProgList(int channelType, int areaId, int count,
            List<ChannelPicInfo> picInfo, int index, boolean isSimple);

    /**
     * 获取预览列表。
     * 
     * @param channelType
     *            --
     * @param areaId
     *            --
     * @param count
     *            --
     * @param picInfo
     *            --
     * @param index
     *            --
     * @param isSimple
     *            --
     * @param timeOffset
     *            --
     * @return
     */
    public abstract String getPreviewProgList(int channelType, int areaId, int count,
            List<ChannelPicInfo> picInfo, int index, boolean isSimple,long timeOffset);

    public abstract String getPreviewProgList(HashMap<String, String> params);

    public abstract String getCurrentPlayingProgList(List<String> programIdList,
            List<ChannelPicInfo> picInfo, int filterFlag);

    /**
     * 获取区域信息。
     * 
     * @param areaId
     *            --
     * @return
     */
    public abstract String getAreaInfo(int areaId);

    /**
     * 根据区域获取广播信息。
     * 
     * @param areaId
     *            --
     * @param starLevel
     *            --
     * @return
     */
    public abstract String getBCInfo(int areaId, String starLevel);

    /**
     * 根据ID获取广播信息。
     * 
     * @param ircode
     *            --
     * @return
     */
    public abstract String getBCIRCodeInfo(long ircode);

    /**
     * 获取广播频道列表。
     * 
     * @param ircode
     *            --
     * @param areaId
     * @param filterFlag
     * @return
     */
    public abstract String getBCChannelList(long ircode, long areaId,
            long filterFlag, List<ChannelPicInfo> picInfo);

    /**
     * 获取有效的相关跳转服务链接信息。
     * 
     * @param senIds
     *            --
     * @return
     */
    public abstract String getSRVProviderInfo(List<String> senIds);

    /**
     * 获取订购节目。
     * 
     * @param start
     * @param count
     * @return
     */
    public abstract String getOrderedProgList(int start, int count);

    /**
     * 获取最新的服务运营问题信息。
     * 
     * @param latestTimestamp
     * @return
     */
    public abstract String getProblemInfo(long latestTimestamp);

    /**
     * 短信订阅。
     * 
     * @param phoneNo
     * @param addPhoneNo
     * @param delPhoneNo
     * @return
     */
    public abstract String subscribe(String phoneNo, int addPhoneNo, int delPhoneNo);

    /**
     * 获取热点搜索。
     * 
     * @param filterFlag
     * @return
     */
    public abstract String getHotWordList(int filterFlag);

    /**
     * 将压缩后的节目单信息进行解压。
     * 
     * @see
     * com.zalmevik.hitv.hicloud.service.BaseService#postExecute(java.lang.String,
     * int)
     */
    @Override
    protected String postExecute(String result, int errorCode) {
        // A non-zero error code skips decompression and defers to the base class handling of
        // failed results.
        if (errorCode != 0) {
            return super.postExecute(result, errorCode);
        }
        // Null or empty results are returned unchanged rather than passed to deCompressData.
        if (result == null || result.equals("")) {
            return result;
        }

        // ret starts empty, so if deCompressData throws NullPointerException the caller gets an
        // empty string instead of the compressed text. errorCode is always 0 at this point.
        String ret = "";
        try {
        	ret = deCompressData(result, errorCode);
        } catch (NullPointerException e) {
            SDKUtil.log("HiCloudSDK",
                    "error in deCompressData in ChcaService.");
            e.printStackTrace();
        }

        return ret;
    }
}
