package com.zalmevik.hitv.hicloud.service;

import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.chca.ChannelPicInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.ChcaServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CA业务接口服务，对外提供频道列表、频道节目列表、发起业务订购等接口。
 */
public abstract class ChcaService extends BaseApiService {

    protected ChcaService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    public static ChcaService getService(HiSDKInfo hiSDKInfo) {
        return ChcaServiceImpl.getInstance(hiSDKInfo);
    }

    /**
     * Missing fields are written back into the shared HiSDKInfo before the query string is built
     * from them. The time zone default is the string 8, and sendflag is always 1. Token, language
     * id, filter flag and version have no default here and are appended as they are, so a null
     * becomes the text null.
     */
    @Override
    protected void fillDefaultParameters() {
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
            getHiSDKInfo().setDomainName("api.mediaportal.example");
        }
        StringBuilder param = new StringBuilder();
        param.append("token").append("=").append(getHiSDKInfo().getToken()).append("&");
        param.append("language_id").append("=").append(getHiSDKInfo().getLanguageId()).append("&");
        param.append("tm_zone").append("=").append(getHiSDKInfo().getTimeZone()).append("&");
        param.append("tv_mode").append("=").append(getHiSDKInfo().getTvMode()).append("&");
        param.append("filterflag").append("=").append(getHiSDKInfo().getFilterFlag()).append("&");
        param.append("version").append("=").append(getHiSDKInfo().getVersion()).append("&");
        param.append("sendflag").append("=").append("1");

        setDefaultParameter(param);
        super.fillDefaultParameters();
    }

    /**
     * All requests go to the single prefix endpoint and choose the operation through the action
     * parameter. That parameter comes first in the query and is not encoded. A null action only
     * omits it, while a null map returns an empty string. Null or empty values are sent as "key="
     * with nothing after it, and keys are not encoded. The default query ends the URL.
     */
    protected String buildUrlWithAction(String actionName, Map<String, String> params) {
        if (params == null) return "";
        StringBuilder url = new StringBuilder();
        url.append("http://")
                .append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");
        if (actionName != null) {
            url.append("action").append("=").append(actionName).append("&");
        }
        for (Map.Entry entry : params.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Null is turned into an empty string so that the equals check and the append below
            // never see null.
            value = value == null ? "" : value;
            if (!value.equals("")) {
                try {
                    //编码
                    value = java.net.URLEncoder.encode(params.get(key), "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url.append(key).append("=").append(value).append("&");
        }
        url.append(getDefaultParameter());
        return url.toString();
    }

    /**
     * Only action and ListKey reach the URL, both unencoded. They are removed from the caller's
     * map, and any other entries stay in that map and are not sent. params must not be null.
     */
    protected String buildListUrl(HashMap<String, String> params) {
        StringBuilder url = new StringBuilder();
        url.append("http://")
                .append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");

        //1动作名参数
        String action = params.remove("action");
        if (action != null) {
            url.append("action").append("=").append(action).append("&");
        }
        //2列表名参数
        String listName = params.remove("ListKey");
        if (listName != null) {
            url.append("ListKey").append("=").append(listName).append("&");
        }
        url.append(getDefaultParameter());
        return url.toString();
    }

    /**
     * This works like buildListUrl, but the remaining entries are sent as well. action and ListKey
     * are removed from the caller's map before the loop, so each appears once at the front rather
     * than again among the other pairs. Non-empty values are UTF-8 encoded, and null or empty
     * values are sent as "key=". params must not be null.
     */
    protected String buildListUrlWithParams(HashMap<String, String> params) {
        StringBuilder url = new StringBuilder();
        url.append("http://")
                .append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("?");

        //1动作名参数
        String action = params.remove("action");
        if (action != null) {
            url.append("action").append("=").append(action).append("&");
        }
        //2列表名参数
        String listName = params.remove("ListKey");
        if (listName != null) {
            url.append("ListKey").append("=").append(listName).append("&");
        }
        //3参数部分
        for (Map.Entry entry : params.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            value = value == null ? "" : value;
            if (!value.equals("")) {
                try {
                    //编码
                    value = java.net.URLEncoder.encode(params.get(key), "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url.append(key).append("=").append(value).append("&");
        }
        url.append(getDefaultParameter());
        return url.toString();
    }

    /*
     * 查询服务列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getServiceList(HashMap<String, String> params);

    /*
     * 查询频道列表信息
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getChannelListInfo(HashMap<String, String> params);

    /*
     * 上报用户收看的频道信息
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String reportChannelInfo(HashMap<String, String> params);

    /*
     * 版位分类列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getCategoryList(HashMap<String, String> params);

    /*
     * 查询搜索列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getSearchList(HashMap<String, String> params);

    /*
     * 分类列表内容
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getCategoryContentList(HashMap<String, String> params);

    /*
     * 查询分组下的内容列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getPromotionList(HashMap<String, String> params);

    /*
     * 查询专题下的内容列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getTopicContentList(HashMap<String, String> params);

    /*
     * 差异化的收看频道内容列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getDiffChannelProgList(HashMap<String, String> params);

    /**
     * 查询相关频道的节目列表
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getRelatedChannelProgList(HashMap<String, String> params);

    /*
     * 查询频道下的节目列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getChannelProgList(HashMap<String, String> params);

    /*
     * 查询预览内容列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    @Deprecated
    public abstract String getChannelPreviewProgList(HashMap<String, String> params);

    /*
     * 查询节目详情
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getProgDetailInfo(HashMap<String, String> params);

    /*
     * 查询所有三方频道信息
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getAllThirdChannelInfo(HashMap<String, String> params);

    /*
     * 查询指定的节目列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getSpecifiedProgList(HashMap<String, String> params);

    /*
     * 更新指定的节目列表
     * @params params 请求需要的相关参数
     * @return 返回查询的数据
     */
    public abstract String getSpecifiedUpdatedProgList(HashMap<String, String> params);

    /**
     * 上报预约节目信息
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String reportOrderedProgInfo(HashMap<String, String> params);

    /**
     * 查询匹配的频道列表
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getMatchedChannels(HashMap<String, String> params);

    /**
     * 查询静态节目列表
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getStaticProgList(HashMap<String, String> params);

    /**
     * 查询自定义节目列表
     *
     * @param channelIds 频道Id列表
     * @param beginTime  开始时间戳
     * @param endTime    结束时间戳
     * @param count      单次同步返回的数量
     * @param picSize    返回的图片尺寸
     * @param sortBy     排序字段
     * @param idList     节目Id列表
     * @return json数据
     */
    public abstract String getCustomizedProgList(List<String> channelIds, long beginTime, long endTime, int count, int picSize, List<ChannelPicInfo> picInfo, int sortBy, List<String> idList);


    /**
     * 查询自定义节目列表
     *
     * @param channelIds 频道Id列表
     * @param beginTime  开始时间戳
     * @param endTime    结束时间戳
     * @param count      单次同步返回的数量
     * @param picSize    返回的图片尺寸
     * @param tags       节目标签
     * @return json数据
     */
    public abstract String getCustomizedProgList(List<String> channelIds, long beginTime, long endTime, int count, int picSize, List<ChannelPicInfo> picInfo, int sortBy, List<String> tags, long updateTime);


    /**
     * 查自定义更新的节目列表
     *
     * @param channelIds 频道Id列表
     * @param beginTime  开始时间戳
     * @param endTime    结束时间戳
     * @param count      单次同步返回的数量
     * @param updateTime 本地频道列表的更新时间戳
     * @param picSize    返回的图片尺寸
     * @param sortBy     排序字段
     * @param tags       节目标签
     * @return json数据
     */
    public abstract String getCustomizedUpdatedProgList(List<String> channelIds, long beginTime, long endTime, long updateTime, int count, int picSize, List<ChannelPicInfo> picInfo, int sortBy, List<String> tags);

    /**
     * 查自定义更新的节目列表
     *
     * @param channelIds 频道Id列表
     * @param beginTime  开始时间戳
     * @param endTime    结束时间戳
     * @param count      单次同步返回的数量
     * @param updateTime 本地频道列表的更新时间戳
     * @param picSize    返回的图片尺寸
     * @param tags       节目标签
     * @return json数据
     */
    public abstract String getCustomizedUpdatedProgList(List<String> channelIds, long beginTime, long endTime, long updateTime, int count, int picSize, List<ChannelPicInfo> picInfo, int sortBy, List<String> tags, long picUpdateTime);

    /**
     * 查找指定分类的节目列表
     *
     * @param cateId     分类ID
     * @param channelIds 待查询的频道Id列表
     * @param count      返回的分类数量
     * @param picSize    返回的图片尺寸
     * @return json数据
     */
    public abstract String getCategoryProgList(int cateId, List<String> channelIds, int count, List<ChannelPicInfo> picSize);

    /**
     * 查找指定分类的节目列表
     *
     * @param cateId     分类ID
     * @param channelIds 待查询的频道Id列表
     * @param count      返回的分类数量
     * @param picInfo    返回的图片尺寸
     * @return json数据
     */

    public abstract String getCategoryProgList(int cateId, List<String> channelIds, int count, List<ChannelPicInfo> picInfo, long updateTime);

    /**
     * 预览指定频道的节目列表
     *
     * @param channelId  频道Id
     * @param beginTime  预览开始时间
     * @param count      单次同步返回的数量
     * @param picInfo    返回的图片尺寸
     * @param duration   预览节目覆盖时间
     * @param groupByDay 是否按照天分组
     * @return json数据
     */
    public abstract String getPreviewProgList(int channelId, int beginTime, int count, List<ChannelPicInfo> picInfo, int duration, boolean groupByDay);

    /**
     * 预览指定频道的节目列表
     *
     * @param channelId  频道Id
     * @param beginTime  预览开始时间
     * @param count      单次同步返回的数量
     * @param picInfo    返回的图片尺寸
     * @param duration   预览节目覆盖时间
     * @param groupByDay 是否按照天分组
     * @return json数据
     */
    public abstract String getPreviewProgList(int channelId, int beginTime, int count, List<ChannelPicInfo> picInfo, int duration, boolean groupByDay, long updateTime);


    /**
     * 预览指定频道的节目列表的分页查询接口
     *
     * @param params 参数列表
     * @return json数据
     */
    public abstract String getPreviewProgList(HashMap<String, String> params);

    /**
     * 查询当前播出节目列表
     *
     * @param channelIds 频道Id列表
     * @param picSize    返回的图片尺寸
     * @param count      待查询的频道数量
     * @return json数据
     */
    public abstract String getCurrentPlayingProgList(List<String> channelIds, List<ChannelPicInfo> picSize, int count);

    /**
     * 查询行政区域信息
     *
     * @param situationType 情景模式
     * @return json数据
     */
    public abstract String getAreaInfo(int situationType);

    /**
     * 查询服务提供商信息
     *
     * @param bcId
     * @return json数据
     */
    public abstract String getBCInfo(int bcId, String bcName);

    /**
     * 查询服务提供商的红外编码信息
     *
     * @param bcId 服务代码
     * @return json数据
     */
    public abstract String getBCIRCodeInfo(long bcId);

    /**
     * 查询服务提供商的频道信息
     *
     * @param areaId       行政区域ID
     * @param situationId1 情景模式ID
     * @param situationId2 情景模式ID
     * @param picSize      图片大小
     * @return json数据
     */
    public abstract String getBCChannelList(long areaId, long situationId1, long situationId2, List<ChannelPicInfo> picSize);

    /**
     * 查询服务提供商信息
     *
     * @param bcIdList 服务提供商列表
     * @return json数据
     */
    public abstract String getSRVProviderInfo(List<String> bcIdList);

    /**
     * 查询预约节目列表
     *
     * @param count    查询数量
     * @param userType 用户类型
     * @return json数据
     */
    public abstract String getOrderedProgList(int count, int userType);

    /**
     * 查询上报问题
     *
     * @param problemId 上报问题的ID
     * @return json数据
     */
    public abstract String getProblemInfo(long problemId);

    /**
     * 订购购买商品
     *
     * @param specifiedStartTime 指定的开始使用日期
     * @param period             订购周期
     * @param upperNowFlag       是否立即生效
     * @return json数据
     */
    public abstract String subscribe(String specifiedStartTime, int period, int upperNowFlag);

    /**
     * 获取热词列表
     *
     * @param hotWordType 获取热词类型
     * @return json数据
     */
    public abstract String getHotWordList(int hotWordType);

    /**
     * 对压缩数据进行解压缩，并把结果转换成字符串。
     *
     * @param compressedData        待解压的数据。
     * @param compressedContentType 压缩数据的原始内容类型
     * @return 解压后的数据
     */
    @Override
    protected String decodeData(String compressedData, int compressedContentType) {
        // Only content type 0 is handled here, and every other type is passed to the base class
        // unchanged.
        if (compressedContentType != 0)
            return super.decodeData(compressedData, compressedContentType);
        // Null or empty input is returned as is, without trying to decompress it.
        if (compressedData == null || compressedData.equals(""))
            return compressedData;
        //1、解压缩
        String returnData = "";
        // A NullPointerException from decompression is logged and an empty string is returned. Any
        // other exception propagates to the caller.
        try {
            returnData = decompressData(compressedData, compressedContentType);
        } catch (NullPointerException e) {
            Log.e("HiCloudSDK", "error in deCompressData in ChcaService.");
            e.printStackTrace();
        }
        return returnData;
    }

}
