/*
 * Base service for cloud data requests, built on EPGService. Each instance holds a
 * HiCloudDataParserFactory chosen by class names at construction, and getServiceList uses it to
 * fetch the service list. It picks an action name, builds the URL through assembleEPGUrl, fetches
 * the body with HttpClientHandler using encode, and parses it. When the parser yields an EPGInfo,
 * that EPGInfo's action map is folded into the service's own EPGInfo. The other operations are
 * abstract: each takes a parameter map and returns an untyped result that subclasses define.
 */
package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.factory.HiCloudDataParserFactory;
import com.zalmevik.hitv.epg.service.impl.HiCloudDataServiceImpl;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

public abstract class HiCloudDataService extends EPGService {

    /**
     * Set by both constructors from the given parser factory class names; getServiceList takes its
     * service list parser from it.
     */
    protected HiCloudDataParserFactory factory = null;

    @Override
    protected void trace(String methodName) {
        HiLog.v("to do method " + methodName);
    }

    protected HiCloudDataService(EPGInfo epgInfo,
            String ... parserFactoryClassName) {
        super(epgInfo);
        factory = EPGParserFactory
                .getHiCloudDataParserFactory(parserFactoryClassName);
    }

    /**
     * Leaves the EPGInfo to the superclass no-argument constructor; only the parser factory is set
     * here.
     */
    protected HiCloudDataService(String ... parserFactoryClassName) {
        factory = EPGParserFactory
                .getHiCloudDataParserFactory(parserFactoryClassName);
    }

    /**
     * Writes the portal prefix into the caller's EPGInfo before handing it on, so the passed
     * object itself is changed and carries that prefix into HiCloudDataServiceImpl.getInstance.
     */
    public static HiCloudDataService getService(EPGInfo epgInfo,
            String[] parserFactoryClassName) {
        epgInfo.setPrefixUrl("cgi-bin/snsportal_index.fcgi?action=");
        return HiCloudDataServiceImpl.getInstance(epgInfo, parserFactoryClassName);
    }

    public Object getServiceList() {
        trace("getServiceList");
        String servicelistAction = getEpgInfo().getServicelistAction();
        // A null or empty configured action falls back to CS_GetServiceList.
        if (servicelistAction == null || servicelistAction.equals("")) {
            servicelistAction = "CS_GetServiceList";
        }
        String ret = HttpClientHandler.getString(
                assembleEPGUrl(servicelistAction), encode);
        Object object = execute(factory.getServiceListParser(), ret);
        // Callers then get the service's own EPGInfo, now holding the parsed action map, rather
        // than the parsed copy; any other parser result is returned unchanged.
        if (object instanceof EPGInfo) {
            getEpgInfo().setActions(((EPGInfo)object).getActions());
            object = getEpgInfo();
        }
        return object;
    }

    public abstract Object getFileList(HashMap<String, String> params);

    public abstract Object getMediaSignature(HashMap<String, String> params);

    public abstract Object getLatestBlogCount(HashMap<String, String> params);

    public abstract Object get3rdBlogBindingInfo(
            HashMap<String, String> params);

    public abstract Object get3rdBlogConfiguration(
            HashMap<String, String> params);

    public abstract Object unbind3rdBlog(HashMap<String, String> params);

    public abstract Object get3rdBlogBindingAuthURL(
            HashMap<String, String> params);

    public abstract Object bind3rdBlog(HashMap<String, String> params);

    public abstract Object saveUserProfilePicture(HashMap<String, String> params);

    public abstract Object getUserProfilePicture(HashMap<String, String> params);

    public abstract Object saveFileMetaData(HashMap<String, String> params);

    public abstract Object deleteFile(HashMap<String, String> params);

    public abstract Object getUploadPortalInfo(HashMap<String, String> params);

    public abstract Object getUserProfilePictureConfiguration(
            HashMap<String, String> params);

    public abstract Object deleteBlog(HashMap<String, String> params);

    public abstract Object getCollectedBlogList(HashMap<String, String> params);

    public abstract Object getBlogList(HashMap<String, String> params);

    public abstract Object removeBlogCollection(HashMap<String, String> params);

    public abstract Object getBlogComments(HashMap<String, String> params);

    public abstract Object saveBlog(HashMap<String, String> params);

    public abstract Object collectBlog(HashMap<String, String> params);

    public abstract Object modifyFileMetaData(HashMap<String, String> params);
}
