/*
 * Gives one shared data service for the HiCloud platform, covering file metadata, blogs,
 * third-party blog binding, media signatures and profile pictures. Like the FMSP service,
 * getInstance builds the object once and refreshes it with the given EPGInfo on every call. Each
 * data method finds its URL under a fixed key in the actions map of the current EPGInfo. If the
 * key is missing or empty, the method returns "" without any request. Methods whose names start
 * with get send params in a GET URL, and all the others POST params to a URL built without them.
 * The reply text is then parsed by execute with a parser from the inherited factory.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.HiCloudDataService;
import com.zalmevik.hitv.http.HttpClientHandler;

import java.util.HashMap;

/**
 * 惠视云平台数据服务实现类
 */
public class HiCloudDataServiceImpl extends HiCloudDataService {
	
	/**
	 * 自身实例
	 */
	private static HiCloudDataService instance = null;
	
	/**
	 * 无参数构造方法
	 */
	private HiCloudDataServiceImpl() {
		// Nothing here calls this constructor; getInstance always goes through the two-argument
		// constructor below.
		super();
	}	
	
	/**
	 * 有参数构造方法
	 * @param epgInfo EPG基础设施信息封装
	 * @param parserFactoryClassName 解析器工厂实现类的全类名
	 */
	private HiCloudDataServiceImpl(EPGInfo epgInfo, String... parserFactoryClassName) {
		// The parser factory class names reach the parent only through this constructor, so names
		// passed to later getInstance calls have no effect.
		super(epgInfo, parserFactoryClassName);
	}
	
	/**
	 * 获取实例
	 * @param epgInfo EPG基础设施信息封装
	 * @param parserFactoryClassName 解析器工厂实现类的全类名
	 * @return 自身实例
	 */
	public static synchronized HiCloudDataService getInstance(EPGInfo epgInfo, String... parserFactoryClassName) {
		// This is the same lazy singleton as the other service. Only the first call's parser
		// factory names are used.
		if (instance == null) {
			// This takes the class lock that the static synchronized method already holds, so the
			// inner check runs under the same lock as the outer one.
			synchronized (HiCloudDataServiceImpl.class) {
				if (instance == null) {
					instance = new HiCloudDataServiceImpl(epgInfo, parserFactoryClassName);
					// Refreshes right after construction, so the first returned instance has
					// already seen the first caller's epgInfo.
					instance.refresh(epgInfo);
				}
			}
		} else {
			// Later calls swap in the new epgInfo and rebuild the URL and default params from it.
			instance.refresh(epgInfo);
		}
		// Returns the shared object; a refresh triggered by one caller is seen by every holder of
		// this reference.
		return instance;
	}

	@Override
	public Object getUploadPortalInfo(HashMap<String, String> params) {
		// The empty String default means that a missing action looks the same to callers for every
		// method in this class.
		Object result = "";
		// "GetUploaderIp" is the key for the upload portal lookup; its reply is parsed by the
		// upload portal info parser.
		String url = getEpgInfo().getActions().get("GetUploaderIp");
		if (url != null && !url.equals("")) {
			// For a GET, the params map goes into assembleEPGUrl, so each entry is expected to
			// become part of the request URL.
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getUploadPortalInfoParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object saveFileMetaData(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("SaveFile");
		if (url != null && !url.equals("")) {
			// Saving metadata builds the URL without params, because the next line sends them as
			// the POST body.
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getFileMetaDataSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object modifyFileMetaData(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("ModifyMetaData");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Modify and save use different action keys and different result parsers, even though
			// both POST the same kind of params map.
			result = execute(factory.getFileMetaDataModifyResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object deleteFile(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("DelFile");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Deleting a file is a POST; the returned object is whatever the file delete result
			// parser makes of the reply.
			result = execute(factory.getFileDeleteResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getFileList(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetFileList");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// A file list read takes its params in the URL; an empty params map still gives a call
			// to the bare action URL after assembly.
			result = execute(factory.getFileListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object get3rdBlogConfiguration(HashMap<String, String> params) {
		Object result = "";
		// The key "GetThirdBlogServerConf" must be present in the actions map exactly as spelled,
		// or the method returns "".
		String url = getEpgInfo().getActions().get("GetThirdBlogServerConf");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.get3rdBlogConfigurationParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getBlogComments(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetSystemBlogComments");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getBlogCommentListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object get3rdBlogBindingAuthURL(HashMap<String, String> params) {
		Object result = "";
		// The key is used exactly as spelled here, "GetThirdBlogServerAhthUrl"; an actions map
		// that spells it any other way makes this method return "".
		String url = getEpgInfo().getActions().get("GetThirdBlogServerAhthUrl");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.get3rdBlogBindingAuthURLParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object bind3rdBlog(HashMap<String, String> params) {
		Object result = "";
		// Binding is a POST sent to the "ThirdBlogServerAuthVerifier" action, while reading the
		// binding state below is a GET to "QueryBindingInfo".
		String url = getEpgInfo().getActions().get("ThirdBlogServerAuthVerifier");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.get3rdBlogBindResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object get3rdBlogBindingInfo(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("QueryBindingInfo");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.get3rdBlogBindingInfoParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object unbind3rdBlog(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("UnbindToThirdBlogServer");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Unbinding mirrors bind3rdBlog: the same POST shape, but with its own action key and
			// its own result parser.
			result = execute(factory.get3rdBlogUnbindResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object collectBlog(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("BlogCollect");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Collecting a blog and removing a collected blog are both POSTs, each with its own
			// key and parser.
			result = execute(factory.getBlogCollectResultParser(), returnStr);
		}		
		return result;
	}

	@Override
	public Object removeBlogCollection(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("BlogUncollect");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getBlogCollectionRemoveResultParser(), returnStr);
		}		
		return result;
	}

	@Override
	public Object getBlogList(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetBlogList");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// The blog list and the collected blog list use separate keys and separate parsers,
			// although both are GET reads.
			result = execute(factory.getBlogListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object saveBlog(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("SaveBlog");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Saving a blog posts the params as the body, and the save result parser reads the
			// reply.
			result = execute(factory.getBlogSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getCollectedBlogList(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetBlogCollectionList");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getCollectedBlogListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object deleteBlog(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("DelBlog");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Deleting a blog is a POST to "DelBlog", which is separate from "DelFile" used by
			// deleteFile.
			result = execute(factory.getBlogDeleteResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getLatestBlogCount(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetNewArrivalBlogCount");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// The new arrival count is a GET read under the key "GetNewArrivalBlogCount"; the
			// latest blog count parser turns the reply into the result.
			result = execute(factory.getLatestBlogCountParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getMediaSignature(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetCloudStorageSignatureInfo");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// The cloud storage signature is fetched with a GET, with the caller's params in the
			// URL.
			result = execute(factory.getMediaSignatureParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getUserProfilePicture(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetUserProfilePicList");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getUserProfilePictureParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object saveUserProfilePicture(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("SaveUserProfilePicConf");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Saving the profile picture configuration is a POST, while both picture reads in this
			// class are GETs.
			result = execute(factory.getUserProfilePictureSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getUserProfilePictureConfiguration(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetUserProfilePicConf");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// Profile picture configuration and the profile picture list use different keys and
			// different parsers.
			result = execute(factory.getUserProfilePictureConfigurationParser(), returnStr);
		}	
		return result;
	}
	
}
