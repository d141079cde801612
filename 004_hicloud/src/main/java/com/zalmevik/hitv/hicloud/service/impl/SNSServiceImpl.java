/*
 * Implements the social-network client of the cloud SDK: the blog, favourite, profile, comment and
 * share calls turn a parameter map into a request URL, send it through HttpHandler and convert the
 * reply with ResponseParser3, giving null when parsing throws. GET calls put the caller's map into
 * the query string via buildUrlWithParams, while POST calls build a URL with buildBaseUrl and hand
 * the map to HttpHandler.postDecrypted. Sharing a local picture is a chain: uploadImage gets
 * uploader details from the storage service and runs an UploadTask, saveUploadMeta records the
 * uploaded object, and only then is the share posted. The uploaderInfo and uploaderParam fields
 * carry state between those steps, so buildMetaData and saveUploadMeta depend on uploadImage
 * having run first. The four video methods at the end skip parsing and return the raw response
 * string.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.sns.CommentList;
import com.zalmevik.hitv.hicloud.bean.sns.DelBlogCommentResult;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentList;
import com.zalmevik.hitv.hicloud.bean.sns.FileFormatException;
import com.zalmevik.hitv.hicloud.bean.sns.ForwardBlogResult;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileList;
import com.zalmevik.hitv.hicloud.bean.sns.ShareResultInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ShareType;
import com.zalmevik.hitv.hicloud.bean.sns.SpecifiedBlogCount;
import com.zalmevik.hitv.hicloud.bean.sns.UploadInfo;
import com.zalmevik.hitv.hicloud.bean.sns.UploaderParam;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.ResponseParser3;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Used as one shared instance obtained through getInstance; the constructor is protected, so
 * outside the package and subclasses callers go through that factory method.
 */
public class SNSServiceImpl extends HiCloudSNSService {

    /**
     * Created on the first getInstance call and reused by every later call in the process.
     */
    private static HiCloudSNSService instance;

    /*
     * 用于上传文件
     * */
    private HiCloudStorageService storageService = null;

    /**
     * Uploader details cached across uploads; uploadImage fetches them again only when nothing is
     * cached or the cached status does not parse to 0.
     */
    UploaderInfo uploaderInfo = null;

    HashMap<String, String[]> fileTypeCache = new HashMap<String, String[]>();

    /**
     * Written by uploadImage for the current upload; buildMetaData reads its file name and
     * saveUploadMeta its share type, so both need an upload to have started first.
     */
    private UploaderParam uploaderParam;

    String logTag = "SNSService";

    protected SNSServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Runs the parent's prefix setup first and then replaces the prefix with "api", which both URL
     * builders place between the domain and the endpoint path.
     */
    @Override
    protected void initApiPrefix() {
        super.initApiPrefix();

        HiSDKInfo hiSDKInfo = this.getHiSDKInfo();
        hiSDKInfo.setPrefix("api");
    }

    /**
     * Returns the parameters stored by the most recent uploadImage call, or null before any upload
     * has reached that point.
     */
    final UploaderParam getUploaderParam() {
        return uploaderParam;
    }

    private void setUploaderParam(UploaderParam uploaderParam) {
        this.uploaderParam = uploaderParam;
    }

    /**
     * Builds the URL for POST calls: scheme, domain, prefix and endpoint path, followed only by
     * the five common query parameters taken from the SDK info; the caller's own parameters do not
     * go into this URL.
     */
    protected String buildBaseUrl(String path) {
        HiSDKInfo hiCloudInfo = this.getHiSDKInfo();
        StringBuilder parsBuilder = new StringBuilder();
        // The common values are appended as they are, without URL encoding, unlike the caller's
        // values in buildUrlWithParams.
        parsBuilder.append("language_id").append("=")
                .append(hiCloudInfo.getLanguageId()).append("&")
                .append("appPakageName").append("=")
                .append(hiCloudInfo.getPackageName()).append("&")
                .append("oauthToken").append("=")
                .append(hiCloudInfo.getToken()).append("&")
                .append("version").append("=")
                .append(hiCloudInfo.getVersion()).append("&")
                .append("format").append("=");

        // Exactly "0" selects xml; any other format value selects json.
        if (hiCloudInfo.getFormat().equals("0"))
            parsBuilder.append("xml");
        else
            parsBuilder.append("json");

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(hiCloudInfo.isHttps() ? "https://" : "http://").append(hiCloudInfo.getDomainName())
                .append("/").append(hiCloudInfo.getPrefix()).append("/").append(path)
                .append("?").append(parsBuilder);
        return urlBuilder.toString();
    }

    /**
     * Builds the URL for GET calls: each caller parameter becomes key=value& in the query string,
     * and the same common parameters as in buildBaseUrl are appended after them.
     */
    protected String buildUrlWithParams(String path, Map<String, String> params) {

        HiSDKInfo hiCloudInfo = this.getHiSDKInfo();

        StringBuilder parsBuilder = new StringBuilder();
        parsBuilder.append("language_id").append("=")
                .append(hiCloudInfo.getLanguageId()).append("&")
                .append("appPakageName").append("=")
                .append(hiCloudInfo.getPackageName()).append("&")
                .append("oauthToken").append("=")
                .append(hiCloudInfo.getToken()).append("&")
                .append("version").append("=")
                .append(hiCloudInfo.getVersion()).append("&")
                .append("format").append("=");

        if (hiCloudInfo.getFormat().equals("0"))
            parsBuilder.append("xml");
        else
            parsBuilder.append("json");

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(hiCloudInfo.isHttps() ? "https://" : "http://").append(hiCloudInfo.getDomainName())
                .append("/").append(hiCloudInfo.getPrefix()).append("/").append(path)
                .append("?");

        // A null map is allowed and yields just the "?" followed directly by the common
        // parameters.
        if (params != null) {
            // HashMap iteration order is not fixed, so the order of the caller's parameters in the
            // URL can vary; keys are appended unencoded.
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                try {
                    // A null value becomes an empty string, so the key still appears as key=;
                    // other values are UTF-8 URL-encoded, and if encoding throws, the raw value is
                    // kept.
                    value = value == null ? "" : URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                urlBuilder.append(key).append("=").append(value).append("&");
            }
        }
        // The common parameters come last, so the trailing & left by the loop joins straight onto
        // language_id; for example {count=10} gives …/path?count=10&language_id=….
        urlBuilder.append(parsBuilder);
        return urlBuilder.toString();
    }

    /**
     * Lazily creates the shared instance with double-checked locking on the class; the very first
     * call builds it from the given info.
     */
    public static HiCloudSNSService getInstance(HiSDKInfo hiSDKInfo) {
        if (instance == null) {
            synchronized (SNSServiceImpl.class) {
                if (instance == null) {
                    instance = new SNSServiceImpl(hiSDKInfo);
                }
            }
        } else {
            // Every call after the instance exists passes the new SDK info to refresh instead of
            // building a new object.
            instance.refresh(hiSDKInfo);
        }
        return instance;
    }

    @Override
    public StatusInfo deleteBlog(HashMap<String, String> map) {
        // The POST wrappers below all follow this shape: postDecrypted on a base URL carrying the
        // map, then a parser call whose exception is printed, leaving the result null.
        StatusInfo statusInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("weibo/del"), null, map);

        try {
            // A reply that fails to parse, for example because the request produced no usable
            // text, gives null rather than an exception to the caller.
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusInfo;
    }

    @Override
    public StatusInfo repostBlog(HashMap<String, String> map) {
        StatusInfo statusInfo = null;
        // Same endpoint as forwardBlog; this variant only reads the reply as a StatusInfo.
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("weibo/repost"), null, map);
        try {
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusInfo;
    }

    @Override
    public BlogList getHotBlogList(HashMap<String, String> map) {
        BlogList blogList = null;
        // GET wrappers like this one send the map in the query string through buildUrlWithParams
        // rather than as POST data.
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("weibo/hot", map), null);
        try {
            blogList = ResponseParser3.parseBlogList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }

    @Override
    public SpecifiedBlogCount getSpecifiedBlogCount(HashMap<String, String> map) {
        SpecifiedBlogCount specifiedBlogCount = null;
        // Returns null when the count reply cannot be parsed.
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("weibo/tmline_count", map), null);

        try {
            specifiedBlogCount = ResponseParser3.parseSpecifiedBlogCount(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return specifiedBlogCount;
    }

    @Override
    public BlogList searchBlogList(HashMap<String, String> map) {
        BlogList blogList = null;
        // Search goes out as a POST on weibo/so, whereas the plain listing in getBlogList is a GET
        // on weibo/list; both replies are parsed as a BlogList.
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("weibo/so"), null, map);
        try {
            blogList = ResponseParser3.parseBlogList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }

    @Override
    public BlogList getBlogList(HashMap<String, String> map) {
        BlogList blogList = null;
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("weibo/list", map), null);
        try {
            blogList = ResponseParser3.parseBlogList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }

    @Override
    public StatusInfo markBlogViewTimes(HashMap<String, String> map) {
        StatusInfo statusInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("weibo/mark"), null, map);
        try {
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusInfo;
    }

    @Override
    public UpdateInfo collectBlog(HashMap<String, String> map) {
        UpdateInfo updateInfo = null;
        // Adding a favourite is parsed as an UpdateInfo, while removing one in cancelBlog and
        // batchCancelBlog gives a StatusInfo.
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("fav/add"), null, map);
        try {
            updateInfo = ResponseParser3.parseUpdateInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateInfo;
    }

    @Override
    public StatusInfo cancelBlog(HashMap<String, String> map) {
        StatusInfo statusInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("fav/del"), null, map);
        try {
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusInfo;
    }

    @Override
    public StatusInfo batchCancelBlog(HashMap<String, String> map) {
        StatusInfo statusInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("fav/del_batch"), null, map);
        try {
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusInfo;
    }

    @Override
    public BlogList getCollectionBlogList(HashMap<String, String> map) {
        BlogList blogList = null;
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("fav/list", map), null);

        try {
            blogList = ResponseParser3.parseBlogList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return blogList;
    }

    @Override
    public ProfileList getUserProfilePictureList(HashMap<String, String> map) {
        ProfileList profileList = null;
        // Returns null when the picture list cannot be parsed.
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("user/pro_pics", map), null);

        try {
            profileList = ResponseParser3.parseProfileList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profileList;
    }

    @Override
    public StatusInfo saveUserProfilePicture(HashMap<String, String> map) {
        StatusInfo statusInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("user/pro_save"), null, map);
        try {
            statusInfo = ResponseParser3.parseStatusInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusInfo;
    }

    @Override
    public ProfileInfo getUserProfileConf(HashMap<String, String> map) {
        ProfileInfo profileInfo = null;
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("user/pro_conf", map), null);
        try {
            profileInfo = ResponseParser3.parseProfileInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profileInfo;
    }

    @Override
    public CommentList getCommentList(HashMap<String, String> map) {
        CommentList commentList = null;
        String responseStr = HttpHandler.getDecrypted(buildUrlWithParams("comment/default", map), null);
        try {
            commentList = ResponseParser3.parseCommentList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }

    @Override
    public ShareResultInfo shareVideoLink(HashMap<String, String> map) {
        ShareResultInfo resultInfo = null;
        // Posts the caller's map unchanged; the typed overload below fills it in and delegates
        // here.
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("share/video"), null, map);
        try {
            resultInfo = ResponseParser3.parseShareResultInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    @Override
    public ShareResultInfo shareVideoLink(String content, String v3rdVideoValue, String v3rdVideoType, List<String> v3rdBlogIds, String picUrl, String metaData) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty or null text arguments are sent as empty strings so every key is always present in
        // the request.
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        params.put("3rdVValue", TextUtils.isEmpty(v3rdVideoValue) ? "" : v3rdVideoValue);
        params.put("3rdVType", TextUtils.isEmpty(v3rdVideoType) ? "" : v3rdVideoType);
        // The blog ids are joined with "*" by SDKUtil.join before sending.
        params.put("3rdBlogIds", SDKUtil.join(v3rdBlogIds, "*"));//separated by '*'
        params.put("picUrl", TextUtils.isEmpty(picUrl) ? "" : picUrl);
        params.put("metaData", TextUtils.isEmpty(metaData) ? "" : metaData);
        // The share type is sent as the enum ordinal, so reordering ShareType constants changes
        // the number the server receives.
        params.put("shareType", String.valueOf(ShareType.VIDEO_LINK.ordinal()));//type
        return shareVideoLink(params);
    }

    @Override
    public ShareResultInfo sharePic(HashMap<String, String> map) {
        ShareResultInfo resultInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("share/pic"), null, map);

        try {
            resultInfo = ResponseParser3.parseShareResultInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    @Override
    public ShareResultInfo sharePic(String content, String picUrl, List<String> v3rdBlogIds) throws FileNotFoundException, FileFormatException {
        // The SDK info is captured once here so the upload, the metadata save and the final share
        // all start from this same object.
        HiSDKInfo hiCloudInfo = this.getHiSDKInfo();
        SDKUtil.log(logTag, "first: " + hiCloudInfo.getDomainName());
        ShareResultInfo shareResultInfo = new ShareResultInfo();

        // Step one: upload the local file; this also sets uploaderParam, which buildMetaData and
        // saveUploadMeta rely on below.
        UploadInfo uploadInfo = uploadImage(picUrl, ShareType.LOCAL_IMG.ordinal(), hiCloudInfo, v3rdBlogIds);
        // Error info is only examined when an object id came back; a missing result or an empty
        // object id ends the share with null.
        if (uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getObjectId())) {
            // An upload that reports an error returns a ShareResultInfo holding only that error,
            // and no metadata is saved.
            if (uploadInfo.getErrorInfo() != null) {
                SDKUtil.log(logTag, "result is errorInfo, do not save meta data . ");
                shareResultInfo.setErrorInfo(uploadInfo.getErrorInfo());
                return shareResultInfo;
            }

            SDKUtil.log(logTag, "second: " + this.getHiSDKInfo().getDomainName());
            // Step two: record the uploaded object with the storage service before the share is
            // posted.
            UploadMetaInfo uploadMetaInfo = saveUploadMeta(uploadInfo, hiCloudInfo);
            if (uploadMetaInfo != null && !TextUtils.isEmpty(uploadMetaInfo.getObjectId())) {

                // As with the upload, a metadata error is returned inside an otherwise empty
                // ShareResultInfo.
                if (uploadMetaInfo.getErrorInfo() != null) {
                    shareResultInfo.setErrorInfo(uploadMetaInfo.getErrorInfo());
                    return shareResultInfo;
                }

                // restore the SDK info this share started with
                setHiSDKInfo(hiCloudInfo);
                SDKUtil.log(logTag, "third: " + this.getHiSDKInfo().getDomainName());

                String filePath = uploadInfo.getFilePath();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("content", TextUtils.isEmpty(content) ? "" : content);
                // Built from the file name kept in uploaderParam, the same metadata that
                // saveUploadMeta sent.
                params.put("metaData", buildMetaData());
                // The share refers to the object id returned by the metadata save, not to the one
                // from the upload, while picUrl uses the upload's file path.
                params.put("objectId", uploadMetaInfo.getObjectId());
                params.put("picUrl", TextUtils.isEmpty(filePath) ? "" : filePath);
                params.put("3rdBlogIds", SDKUtil.join(v3rdBlogIds, "*"));
                params.put("shareType", String.valueOf(ShareType.LOCAL_IMG.ordinal()));

                // Step three: post the share through the map-based sharePic on share/pic.
                return sharePic(params);
            } else {
                SDKUtil.log(logTag, "uploadMetaInfon is null ");
                // A missing metadata result or one without an object id also ends the share with
                // null.
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ShareResultInfo shareApp(HashMap<String, String> map) {
        ShareResultInfo shareResultInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("share/app"), null, map);

        try {
            shareResultInfo = ResponseParser3.parseShareResultInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareResultInfo;
    }

    @Override
    public ShareResultInfo shareWeb(HashMap<String, String> map) {
        ShareResultInfo shareResultInfo = null;
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("share/web"), null, map);
        try {
            shareResultInfo = ResponseParser3.parseShareResultInfo(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareResultInfo;
    }

    @Override
    public ForwardBlogResult forwardBlog(HashMap<String, String> map) {
        ForwardBlogResult forwardBlogResult = null;
        // Same endpoint as repostBlog, but the reply is read as a ForwardBlogResult.
        String responseStr = HttpHandler.postDecrypted(buildBaseUrl("weibo/repost"), null, map);
        try {
            forwardBlogResult = ResponseParser3.parseForwardBlogResult(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return forwardBlogResult;
    }

    @Override
    public DesignCommentList getDesignCommentList(HashMap<String, String> map) {
        DesignCommentList designCommentList = null;
        // Comment details come from comment/show by GET, while the plain list in getCommentList
        // uses comment/default.
        String responseStr = HttpHandler.getDecrypted(
                this.buildUrlWithParams("comment/show", map), null);

        try {
            designCommentList = ResponseParser3.parseDesignCommentList(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return designCommentList;
    }

    @Override
    public DelBlogCommentResult delBlogComment(HashMap<String, String> map) {
        DelBlogCommentResult delBlogCommentResult = null;
        // Deletion is a POST on comment/del and returns null when the reply cannot be parsed.
        String responseStr = HttpHandler.postDecrypted(this.buildBaseUrl("comment/del"), null, map);
        try {
            delBlogCommentResult = ResponseParser3.parseDelBlogCommentResult(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return delBlogCommentResult;
    }

    /*
     * 获取uploadinfo并上传文件
     * */
    private UploadInfo uploadImage(String filePath, int shareType, HiSDKInfo hiCloudInfo, List<String> v3rdBlogIds) throws FileNotFoundException, FileFormatException {

        // The uploader lookup is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<String, String>();
        // The storage service is fetched from the factory on every upload, using the SDK info
        // captured by sharePic.
        storageService = HiCloudServiceFactory.getCloudStorageService(hiCloudInfo);

        SDKUtil.log(logTag, "begin to upload " + hiCloudInfo.getDomainName());
        // Cached uploader details are reused while their status is 0; otherwise they are requested
        // again.
        if (uploaderInfo == null || Integer.parseInt(uploaderInfo.getStatus()) != 0) {
            uploaderInfo = storageService.getUploaderInfo(params);
        }

        // A failed lookup leaves uploaderInfo null, so the next upload will ask again.
        if (uploaderInfo == null) {
            return null;
        }

        SDKUtil.log(logTag, "upip" + uploaderInfo.getUploaderIP() + uploaderInfo.getUploaderPort());
        // Only status 0 leads to an upload; any other status returns null without touching
        // uploaderParam.
        if (Integer.parseInt(uploaderInfo.getStatus()) == 0) {
            //build uploaderParam
            UploaderParam uploaderParam = new UploaderParam();
            uploaderParam.setIp(uploaderInfo.getUploaderIP());
            uploaderParam.setPort(uploaderInfo.getUploaderPort());
            uploaderParam.setFileName(filePath);
            uploaderParam.setShareType(shareType);
            uploaderParam.setAction("upload");

            SDKUtil.log(logTag, "get ip port from EPG ...  ");
            // Stored on the instance so later steps of the same share can read the file name and
            // share type.
            this.setUploaderParam(uploaderParam);
            SDKUtil.log(logTag, "--" + uploaderParam.toString());

            //upload to Hicloud
            UploadInfo uploadInfo = null;
            // A new single-thread executor runs one UploadTask for this call, and the caller waits
            // on get, so the upload stays synchronous for the caller.
            ExecutorService easyThreadPool = Executors.newSingleThreadExecutor();
            Future<UploadInfo> futureUploadInfo = easyThreadPool.submit(new UploadTask(this, filePath, hiCloudInfo, v3rdBlogIds));
            try {
                // Interruption or an exception inside the task is printed and leaves the result
                // null.
                uploadInfo = futureUploadInfo.get();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } finally {
                // The executor is shut down in every case, so no worker thread outlives this call.
                easyThreadPool.shutdown();
            }
            return uploadInfo;
        } else {
            return null;
        }
    }

    /*
     * 构建metadata
     * */
    private String buildMetaData() {

        // A null file name is treated as empty before splitting.
        String fileName = uploaderParam.getFileName();
        fileName = fileName == null ? "" : fileName;

        String[] filter = fileName.split("/");
        // Keeps the part after the last "/": "/sdcard/a.jpg" gives "a.jpg"; a name of only slashes
        // such as "/" splits into an empty array, so the name itself is used.
        String pictureName = filter.length == 0 ? fileName : filter[filter.length - 1];
        StringBuilder strBuilder = new StringBuilder();
        // create time
        strBuilder.append("{").append("\"pic\":{").append("\"creatTime\":\"\",").append("\"name\":\"")
                .append(pictureName).append("\"").append("}").append("}");
        // For "a.jpg" this returns {"pic":{"creatTime":"","name":"a.jpg"}}; the name is inserted
        // as it is, without JSON escaping.
        return strBuilder.toString();
    }

    /*
     * save upload meta info ,use the objId to get the upload meta info object
     * */
    private UploadMetaInfo saveUploadMeta(UploadInfo uploadInfo, HiSDKInfo hiCloudInfo) {
        UploadMetaInfo uploadMetaInfo = null;
        // With a null upload result nothing is sent and null is returned.
        if (uploadInfo != null) {
            // Reads the share type stored by uploadImage, so this must run after that method.
            int shareType = uploaderParam.getShareType();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("objectId", uploadInfo.getObjectId());
            params.put("metaData", buildMetaData());

            // Share type 99 is sent as shareType 1 with usedType 1; any other share type is sent
            // unchanged with usedType 2.
            if (shareType == 99) {
                params.put("shareType", String.valueOf(1));
                params.put("usedType", "1");
            } else {
                params.put("shareType", String.valueOf(uploaderParam.getShareType()));
                params.put("usedType", "2");
            }

            // shareFlag is always sent as 1, and filePath comes from the upload result.
            params.put("shareFlag", "1");
            params.put("filePath", uploadInfo.getFilePath());
            // The storage service is fetched again from the factory with the same captured SDK
            // info before saving.
            storageService = HiCloudServiceFactory.getCloudStorageService(hiCloudInfo);

            SDKUtil.log(logTag, "save metainfo begin:" + uploadInfo.getObjectId() + " " + this.getHiSDKInfo().getDomainName() + " storageService:"
                    + storageService.getHiSDKInfo().getDomainName());
            // The storage service's result is returned as it is; sharePic checks its object id and
            // error info.
            uploadMetaInfo = storageService.saveUploadMetaInfo(params);
        }
        return uploadMetaInfo;
    }

    String buildUploadUrl(UploaderParam uploaderParam) {
        StringBuilder urlSB = new StringBuilder();
        StringBuilder masterBuilder = new StringBuilder();
        masterBuilder.append("http://").append(uploaderParam.getIp())
                .append(":").append(uploaderParam.getPort()).append("/");

        urlSB.append(masterBuilder.toString()).append(uploaderParam.getAction()).append("?");
        SDKUtil.log(logTag, "upload url  " + urlSB.toString());
        return urlSB.toString();
    }

    /**
     * Decides whether a file is an accepted image by its first two bytes and, failing that, by its
     * extension; returns true when accepted, throws FileFormatException when rejected, and returns
     * false when reading fails.
     */
    final boolean checkImageFormat(File file, String[] supportedFileTypes, String identify) throws FileNotFoundException, FileFormatException {
        String type = "";
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // The first two bytes are turned into unsigned values and concatenated as decimal
            // text: bytes 255 and 216 give "255216", which the switch maps to jpg.
            byte[] magic = new byte[2];
            if ((is.read(magic)) != -1) {
                for (int i = 0; i < magic.length; i++) {
                    int unsignedByte = magic[i] & 0xFF;
                    type += Integer.toString(unsignedByte);
                }
                // Known pairs become jpg, png, gif or bmp; any other pair becomes "unknown type: "
                // followed by the digits.
                switch (Integer.parseInt(type)) {
                    case 255216:
                        type = "jpg";
                        break;
                    case 13780:
                        type = "png";
                        break;
                    case 7173:
                        type = "gif";
                        break;
                    case 6677:
                        type = "bmp";
                        break;
                    default:
                        type = "unknown type: " + type;
                        break;
                }
            }

            String fileName = file.getName();
            String supportedTypeStr = "";

            // check file extension name
            if (supportedFileTypes == null || supportedFileTypes.length == 0) {
                // With no list of supported types, any recognised picture format is accepted and
                // only an unknown one is rejected.
                if (type.indexOf("unknown type: ") != -1) {// this picture is unknow type
                    throw new FileFormatException(fileName + " error file format " +
                            type + ",must be a picture, that " + identify + " only allow below pictures:" + supportedTypeStr);
                }
                SDKUtil.log(logTag, "support image format  " + type + " " + fileName);
                return true;
            } else {
                // With a list, the detected type is compared case-insensitively against each entry
                // first.
                for (int j = 0; j < supportedFileTypes.length; j++) {
                    if (type.equalsIgnoreCase(supportedFileTypes[j])) {
                        SDKUtil.log(logTag, "support image format  " + supportedFileTypes[j] + " " + fileName);
                        return true;
                    }
                }

                // If the content did not match, the file name is cut to its lower-case extension,
                // but only when a dot sits after the first character and before the last one.
                if (!TextUtils.isEmpty(fileName)) {
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
                        // fileName now holds only the extension, so the exception message below
                        // reports the extension instead of the full name.
                        fileName = fileName.substring(dotIndex + 1).toLowerCase();
                    }

                    for (int j = 0; j < supportedFileTypes.length; j++) {
                        // The supported list for the error message is built while comparing, so it
                        // is only filled once this loop runs.
                        supportedTypeStr += supportedFileTypes[j] + ",";
                        if (fileName.equalsIgnoreCase(supportedFileTypes[j])) {
                            SDKUtil.log(logTag, "support image format  " + supportedFileTypes[j] + " " + fileName);
                            return true;
                        }
                    }
                }
                // Reached when neither the content nor the extension matches any supported type.
                throw new FileFormatException(fileName + " error file format " +
                        type + ",must be a picture, that " + identify + " only allow below pictures:" + supportedTypeStr);
            }
        } catch (IOException e1) {
            // FileNotFoundException is itself an IOException, so a missing file is caught here as
            // well and the method returns false.
            e1.printStackTrace();
        } finally {
            try {
                // The stream is closed on every path, including after a FileFormatException is
                // thrown.
                if (is != null)
                    is.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /*
     * 发送图片
     * */
    String postImageFile(File file, String masterURL) {
        // A fresh random boundary per request keeps the part delimiter from matching bytes inside
        // the file.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识
        String PREFIX = "--";
        String LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "utf-8";

        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        String result = null;

        String urlStr = masterURL;
        try {
            URL url = new URL(urlStr);
            SDKUtil.log(logTag, "begin to connect  ");
            conn = (HttpURLConnection) url.openConnection();
            // Both read and connect time out after 10 seconds.
            conn.setReadTimeout(10 * 1000); // 读取超时
            conn.setConnectTimeout(10 * 1000);
            conn.setDoInput(true);  // 输入流
            conn.setDoOutput(true); // 输出流
            conn.setUseCaches(false);  // 不允许缓存
            conn.setRequestMethod("POST");  // 设置请求方式
            conn.setRequestProperty("Charset", CHARSET);  // 设置编码
            conn.setRequestProperty("connection", "keep-alive");
            // The boundary declared in Content-Type must match the one written around the part
            // below.
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

            // With a null file no body is written and the method returns null.
            if (file != null) {
                dos = new DataOutputStream(conn.getOutputStream());  //获取输出流
                StringBuffer sb = new StringBuffer();    //创建StringBuffer对象
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                // The single part is named "img" and carries the file's own name.
                sb.append("Content-Disposition: form-data; name=\""
                        + "img" + "\"; filename=\""
                        + file.getName() + "\"" + LINEND);
                sb.append("Content-Type: application/octet-stream; charset="
                        + CHARSET + LINEND);
                sb.append(LINEND);
                // The part headers are encoded with the platform default charset.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);  //取得文件
                byte[] buffer = new byte[1024];   //创建Buffer
                int len = 0;
                // The file is copied in chunks of at most 1024 bytes, logging each chunk length.
                while ((len = is.read(buffer)) != -1) {  //将is的数据写入buffer
                    dos.write(buffer, 0, len);   //dos上传流对象写入数据
                    SDKUtil.log(logTag, "upload   " + len);
                }
                is.close();

                // The CRLF closes the file data, and "--" + boundary + "--" marks the end of the
                // multipart body.
                dos.write(LINEND.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
                dos.write(end_data);
                dos.flush();

                // Reading the response code sends the request and waits for the reply.
                int res = conn.getResponseCode();
                SDKUtil.log(logTag, "response code:" + res);

                // Only HTTP 200 yields a result; any other code leaves the result null.
                if (res == 200) {
                    SDKUtil.log(logTag, "request success");

                    InputStream input = conn.getInputStream();
                    StringBuffer responseText = new StringBuffer();
                    int ch;
                    // The body is read one byte at a time and each byte becomes one char.
                    while ((ch = input.read()) != -1) {
                        responseText.append((char) ch);
                    }
                    result = responseText.toString();
                    SDKUtil.log(logTag, "result : " + result);
                } else {
                    SDKUtil.log(logTag, "request error");
                }
            }
        } catch (MalformedURLException e) {
            // URL and IO errors are logged and leave the result null.
            e.printStackTrace();
            SDKUtil.log(logTag, "URL: " + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            SDKUtil.log(logTag, "IO: " + e.toString());
        }

        SDKUtil.log(logTag, "conn.disconnect() begin");
        // The connection is disconnected before the output stream is closed.
        if (conn != null ) {
            conn.disconnect();
            conn = null;
        }
        SDKUtil.log(logTag, "conn.disconnect() end");

        if (dos != null) {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SDKUtil.log(logTag, "dos.close() end");
        return result;
    }

    /*
 * 获取对应频道的推荐列表
 *
 * @param platformId一级频道号
 * @param count 每页显示数量
  * */
    @Override
    public String getRecommendVideo(int platformId, int count) {
        String api = "video/recommend_list";
        // Negative count or platform id returns null; zero is accepted for both.
        if (count < 0 || platformId < 0) {
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The platform id is wrapped in a small JSON text: id 3 gives {"platFormId": [{"id":
        // "3"}]}, which buildUrlWithParams then URL-encodes.
        params.put("thirdPlatformId", "{\"platFormId\": [{" +
                "\"id\": " + "\"" + platformId + "\"}]}");
        params.put("count", String.valueOf(count));
        // Returns the raw response text, passing "UTF-8" to the handler, without parsing.
        return HttpHandler.getDecrypted(this.buildUrlWithParams(api, params), "UTF-8");
    }

    /*
     * 获取朋友分享列表
     *
     * @param platformId 平台id
     * @param count 每页显示数量
      * */
    @Override
    public String getFriendsSharedVideo(int platformId, int count){
        // Unlike getRecommendVideo, a platform id of zero is rejected here; only count may be
        // zero.
        if(count < 0 || platformId <= 0 ){
            return null;
        }

        String api = "video/friendsShare_list";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("thirdPlatformId", String.valueOf(platformId));
        params.put("count", String.valueOf(count));
        return HttpHandler.getDecrypted(this.buildUrlWithParams(api, params), "UTF-8");
    }

    /*
    * @param platformId：平台id
    * @param shareId：分享的id
    * @param authorId ：作者的id
    * @param exInfo：自定义的字段(可选)
    *
    * @return 数据的详细信息
    * */
    @Override
    public String getVideoHits(int platformId, String shareId, String authorId, String exInfo){
        // Requires a positive platform id and non-empty share and author ids; otherwise returns
        // null without a request.
        if(platformId <= 0 || TextUtils.isEmpty(authorId) || TextUtils.isEmpty(shareId)) {
            return null;
        }

        String api = "video/hits";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("thirdPlatformId", String.valueOf(platformId));
        params.put("shareId", shareId);
        params.put("authorId", authorId);
        // The optional extra info is always sent, as an empty string when not given.
        params.put("exInfo", TextUtils.isEmpty(exInfo)?"" : exInfo);
        return HttpHandler.getDecrypted(this.buildUrlWithParams(api, params), "UTF-8");
    }

    /*
    * @param platformId：平台id
    * @param shareId：分享的id
    * @param authorId ：作者的id
    * @param exInfo：自定义的字段(可选)
    * */
    @Override
    public String upVideo(int platformId, String shareId, String authorId, String exInfo){
        // Same checks and parameters as getVideoHits, sent to video/up instead of video/hits.
        if(platformId <= 0 || TextUtils.isEmpty(authorId) || TextUtils.isEmpty(shareId)) {
            return null;
        }

        String api = "video/up";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("thirdPlatformId", String.valueOf(platformId));
        params.put("shareId", shareId);
        params.put("authorId", authorId);
        params.put("exInfo", TextUtils.isEmpty(exInfo)?"" : exInfo);
        return HttpHandler.getDecrypted(this.buildUrlWithParams(api, params), "UTF-8");
    }
}
