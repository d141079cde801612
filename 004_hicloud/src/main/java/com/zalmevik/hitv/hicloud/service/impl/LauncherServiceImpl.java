/*
 * Sends launcher catalogue requests to the cloud service and returns the replies. Each method
 * copies its arguments into a string map and always sets compressflag to "1". It then builds the
 * request URL from an action name with buildUrlWithParams and fetches and decrypts the reply as
 * UTF-8 through HttpHandler.getDecrypted. The reply goes through deCompressData with mode 0. Most
 * methods return that expanded text as is; the three that return beans also parse it with
 * LauncherXmlParser and return null when parsing throws. One static instance is shared:
 * getInstance builds it on first use and afterwards applies each new HiSDKInfo through refresh.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.bean.launcher.ContentList;
import com.zalmevik.hitv.hicloud.bean.launcher.VideoInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.LauncherXmlParser;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

public class LauncherServiceImpl extends LauncherService {
    /**
     * The one shared service object; it stays null until the first getInstance call builds it.
     */
    private static LauncherService instance = null;

    protected LauncherServiceImpl(HiSDKInfo info) {
        super(info);
    }

    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test under the class lock stops two threads that both saw null from
     * each building an object. On the creating call, info goes only to the constructor. On every
     * later call the existing object is refreshed with the new info instead of being rebuilt. A
     * thread that reaches the inner test after another thread has built the object returns it
     * without refreshing it.
     */
    public static LauncherService getInstance(HiSDKInfo info) {
        if (instance == null) {
            synchronized (LauncherServiceImpl.class) {
                if (instance == null) {
                    instance = new LauncherServiceImpl(info);
                }
            }
        }else{
            instance.refresh(info) ;
        }
        return instance;
    }

    @Override
    public String getMixedCatContentList(HashMap<String, String> params) {

        // The caller's own map is changed: compressflag "1" replaces any value already there and
        // stays in the map after the call returns.
        params.put("compressflag", "1") ;
        String data = null;
        String result = "";
        // Fetch and decrypt first, then expand with mode 0; the expanded text is what callers
        // receive.
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCatContentList", params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getPictureList(HashMap<String, String> params) {

        // Same flow as getMixedCatContentList(HashMap): the caller's map is reused as the query
        // and gains compressflag.
        params.put("compressflag", "1") ;
        String data = null;
        String result = "";
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetPcitureList", params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getProgProviderList(HashMap<String, String> params) {

        // Provider list request; apart from the action name it is identical to the other
        // map-taking methods.
        params.put("compressflag", "1");
        String data = null;
        String result = "";
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetProgProviderList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    /**
     * Builds a fresh map, so the caller passes no map and nothing of theirs is changed.
     * update_time and categorytype are sent as decimal text; for example 0 and 3 become "0" and
     * "3".
     */
    @Override
    public String getMixedCategoryList(long update_time, int categorytype,
                                       List<String> language_ids) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("update_time", String.valueOf(update_time));
        params.put("categorytype", String.valueOf(categorytype));
        // All language ids are joined into a single query value with "*" as the separator.
        params.put("language_ids", SDKUtil.join(language_ids, "*"));
        params.put("compressflag", "1");

        String data = null;
        String result = "";
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCategoryList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getMixedCategoryList(long update_time,
                                       int categorytype, List<String> language_ids, String areacode) {
        // Same request as the three-argument overload plus areacode, which is stored exactly as
        // passed.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("update_time", String.valueOf(update_time));
        params.put("categorytype", String.valueOf(categorytype));
        params.put("language_ids", SDKUtil.join(language_ids, "*"));
        params.put("areacode", areacode);
        params.put("compressflag", "1");

        String data = null;
        String result = "";
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCategoryList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getMixedCategoryList(HashMap<String, String> params) {
        // Map-taking overload: only compressflag is added, so the caller must supply every other
        // key the action needs.
        String data = null;
        String result = "";

        params.put("compressflag", "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCategoryList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getAddressViaIP(String redundancy_ip, List<String> language_ids) {
        // The address lookup sends the given redundancy_ip and the "*"-joined language ids under
        // the action GetAddressViaIp.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("redundancy_ip", redundancy_ip);
        params.put("language_ids", SDKUtil.join(language_ids, "*"));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetAddressViaIp",
                params), "UTF-8");
        result = deCompressData(data, 0);

        return result;
    }

    @Override
    public String getMixedCatContentList(int category_id, int categorytype,
                                         int tagtype, int offset, int expected_count, int maxnum,
                                         List<String> language_ids) {
        // Paged content request: offset and expected_count select the page, and maxnum is sent as
        // a separate value.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("category_id", String.valueOf(category_id));
        params.put("categorytype", String.valueOf(categorytype));
        params.put("tagtype", String.valueOf(tagtype));
        // machinetype is read from the shared HiSDKInfo at call time, so it reflects the info from
        // the latest getInstance refresh.
        params.put("machinetype", getHiSDKInfo().getMachineType());
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("maxnum", String.valueOf(maxnum));
        params.put("language_ids", SDKUtil.join(language_ids, "*"));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCatContentList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getMixedCatContentList(int category_id, int categorytype,
                                         int tagtype, int offset, int expected_count, int maxnum,
                                         List<String> language_ids, String areacode) {
        // Identical to the previous overload except that areacode is added to the query.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("category_id", String.valueOf(category_id));
        params.put("categorytype", String.valueOf(categorytype));
        params.put("tagtype", String.valueOf(tagtype));
        params.put("machinetype", getHiSDKInfo().getMachineType());
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("maxnum", String.valueOf(maxnum));
        params.put("language_ids", SDKUtil.join(language_ids, "*"));
        params.put("areacode", areacode);
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetMixedCatContentList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String searchViaKeyLetter(String key_letter, int offset,
                                     int expected_count) {

        // Keyword search by key_letter, paged with offset and expected_count.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("key_letter", key_letter);
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("SearchViaKeyLetter",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getHotRecommendList(int offset, int expected_count) {

        // Hot recommendations take only paging values and the forced compressflag.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("HotRecommend", params),
                "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getPersonalRecommendList(int offset, int expected_count) {

        // Same shape as getHotRecommendList but sent to the PersonalRecommend action.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("PersonalRecommend",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getEduCatContentList(int category_id, int categorytype,
                                       int tagtype, int offset, int expected_count, int maxnum) {
        // Same keys as getMixedCatContentList, including machinetype from HiSDKInfo, but with no
        // language_ids and sent to the EDUENV_GetCatContentList action.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("category_id", String.valueOf(category_id));
        params.put("categorytype", String.valueOf(categorytype));
        params.put("tagtype", String.valueOf(tagtype));
        params.put("machinetype", getHiSDKInfo().getMachineType());
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("maxnum", String.valueOf(maxnum));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("EDUENV_GetCatContentList",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }

    @Override
    public String getMixedAlbumContentList(long topicid, int offset, int expected_count) {
        // The topic id is sent as decimal text under topicid, together with paging values.
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null;
        String result = "";
        params.put("topicid", String.valueOf(topicid));
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("compressflag", "1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("EDUENV_GetMixedTopicContent",
                params), "UTF-8");
        result = deCompressData(data, 0);
        return result;
    }
    /**
     * Returns a parsed CategoryList instead of raw text. Any exception from the parser is printed
     * and swallowed, so the caller gets null whenever the reply cannot be parsed. Callers must
     * null-check the result.
     */
    @Override
    public CategoryList getCategoryListForSpecifiedCP(String cpcode, int offset, int expected_count) {
        HashMap<String, String> params = new HashMap<String, String>();
        String data = null ;
        String result = "";
        CategoryList categoryList = null ;
        params.put("cpcode" , cpcode) ;
        params.put("offset", String.valueOf(offset));
        params.put("expected_count", String.valueOf(expected_count));
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("HOWDINI_GetIcspList",
                params), "UTF-8") ;
        // The expanded text, not the raw decrypted data, is what the parser reads.
        result = deCompressData(data , 0 ) ;

        try {
            categoryList = LauncherXmlParser.parseCategoryList(result) ;
        } catch (Exception e) {
            e.printStackTrace() ;
        }
        return categoryList;
    }

    /**
     * Content of one category as a parsed ContentList. categoryid is a String here and is sent
     * unchanged; on any parse exception the method returns null.
     */
    @Override
    public ContentList getContentListForCategory(String categoryid , int offset , int expected_count ) {
        HashMap<String , String> params = new HashMap<String , String >() ;
        String data = null ;
        String result = "" ;
        ContentList contentList = null ;
        params.put("categoryid" , categoryid) ;
        params.put("offset" , String.valueOf(offset)) ;
        params.put("expected_count", String.valueOf(expected_count)) ;
        params.put("compressflag" , "1");
        data  = HttpHandler.getDecrypted(buildUrlWithParams("HOWDINI_GetIcspContentList",
                params), "UTF-8") ;
        result = deCompressData(data , 0) ;

        try {
            contentList = LauncherXmlParser.parseContentList(result) ;
        } catch (Exception e) {
            e.printStackTrace() ;
        }
        return contentList;
    }

    @Override
    public VideoInfo getVideoInfoById(long objectId) {
        HashMap<String , String> params = new HashMap<String, String>() ;
        String data = null ;
        String result = "" ;
        VideoInfo videoInfo = null ;
        params.put("objectId" , String.valueOf(objectId));
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("HOWDINI_GetObjectDetail" , params) , "UTF-8") ;
        result = deCompressData(data , 0) ;
        try {
            videoInfo = LauncherXmlParser.parseVideoInfo(result) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  videoInfo;
    }

    @Override
    public String TERRATV_GetCategoryList(String cpcode , String areacode , String language_ids , int offset , int expected_count ) {
        HashMap<String , String> params = new HashMap<String, String>() ;
        String data = null ;
        String reuslt = "" ;
        params.put("cpcode" , cpcode);
        params.put("areacode" , areacode) ;
        params.put("language_ids" , language_ids) ;
        params.put("offset" , String.valueOf(offset)) ;
        params.put("expected_count" , String.valueOf(expected_count)) ;
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("TERRATV_GetCategoryList" , params) ,"UTF-8") ;
        reuslt = deCompressData(data , 0) ;
        return  reuslt;


    }

    @Override
    public String TERRATV_GetCategoryContentList(int cpId , String cpcode , String areacode , String language_ids , int offset , int expected_count ) {
        HashMap<String , String > params = new HashMap<String, String>() ;
        String data = null ;
        String reuslt = "" ;
        params.put("categoryid" , String.valueOf(cpId)) ;
        params.put("cpcode" , cpcode) ;
        params.put("areacode" , areacode) ;
        params.put("language_ids" , language_ids) ;
        params.put("offset" , String.valueOf(offset)) ;
        params.put("expected_count" , String.valueOf(expected_count)) ;
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("TERRATV_GetCategoryContentList" , params) ,"UTF-8") ;
        reuslt = deCompressData(data , 0) ;
        return  reuslt;
    }

    @Override
    public String TERRATV_GetObjectPlayUrl(String areacode , long objectId ) {
        HashMap<String , String > params = new HashMap<String, String>() ;
        String data = null ;
        String reuslt = "" ;
        params.put("areacode" , areacode) ;
        params.put("objectId" , String.valueOf(objectId)) ;
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("TERRATV_GetObjectPlayUrl" , params) , "UTF-8") ;
        reuslt = deCompressData(data , 0) ;
        return reuslt;
    }
    @Override
    public String TERRATV_GetCatContent(String pcode, String areacode,int order, String language_ids, int offset, int expected_count) {
        HashMap<String , String > params = new HashMap<String, String >() ;
        String data = null ;
        String reuslt = "" ;
        params.put("cpcode" , pcode) ;
        params.put("areacode", areacode) ;
        params.put("categoryorder" , String.valueOf(order)) ;
        params.put("language_ids" , language_ids) ;
        params.put("offset" , String.valueOf(offset)) ;
        params.put("expected_count" , String.valueOf(expected_count)) ;
        params.put("compressflag" , "1") ;
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetTerraTVCatContent" , params) , "UTF-8") ;
        reuslt = deCompressData(data , 0) ;
        return reuslt;
    }
    @Override
    public String  GetTopicDetail(long categoryid , String type,int offset , int  expected_count , int producttype ) {
        HashMap<String , String> params = new HashMap<String, String>() ;
        String data = null ;
        String reuslt = "" ;
        params.put("topic_id", String.valueOf(categoryid));
        params.put("topic_code", type);
        params.put("offset" , String.valueOf(offset)) ;
        params.put("expected_count" , String.valueOf(expected_count)) ;
        params.put("product_type" , String.valueOf(producttype)) ;
        params.put("compressflag","1");
        data = HttpHandler.getDecrypted(buildUrlWithParams("GetTopicDetail",params),"UTF-8") ;
        reuslt = deCompressData(data ,0) ;
        return reuslt;
    }
}
