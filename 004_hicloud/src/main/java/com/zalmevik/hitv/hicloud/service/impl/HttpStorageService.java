/*
 * Implements the storage service over HTTP. Each operation builds a request URL from the shared
 * HiSDKInfo settings and sends it through HttpHandler. Query-style calls put the caller's params
 * into the URL with buildUrlWithParams and use getDecrypted. Most changing calls use buildUrl and
 * hand the params to postDecrypted instead. The response string then goes to the XmlResponseParser
 * method for the result type. The three list calls also pass each file's picture URL through
 * resolvePicUrl. One shared instance is handed out by getInstance, which refreshes it with new
 * settings on later calls.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DirInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DiskUsageInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DownUrlInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfos;
import com.zalmevik.hitv.hicloud.bean.storage.FileDetailInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.XmlResponseParser;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP协议，文件操作接口实现
 */
public class HttpStorageService extends HiCloudStorageService {	
	
	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static HiCloudStorageService instance;	
	
	/**
	 * Protected, so outside callers obtain the object through getInstance rather than constructing
	 * it directly.
	 */
	protected HttpStorageService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	@Override
	protected void initApiPrefix() {
		// The super call runs first so that the "api" prefix set next overrides any prefix it
		// writes. buildUrl and buildUrlWithParams put this prefix between the domain and the
		// endpoint path.
		super.initApiPrefix();
		getHiSDKInfo().setPrefix("api");
	}
	
	/**
	 * 拼接API地址与公共参数，组成完整的请求地址
	 */
	protected String buildUrl(String path) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		StringBuilder paramString = new StringBuilder();
		// Common parameters are appended in a fixed order with format last. Their values are
		// inserted as returned by HiSDKInfo, without URL encoding.
		paramString.append("language_id").append("=").append(hiSDKInfo.getLanguageId()).append("&")
			.append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
			.append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
			.append("version").append("=").append(hiSDKInfo.getVersion()).append("&")
			.append("format").append("=");
		// getFormat() must be non-null. Exactly "0" selects xml, and any other value, such as "1"
		// or "", selects json.
		if(hiSDKInfo.getFormat().equals("0")) {
			paramString.append("xml");
		} else {
			paramString.append("json");
		}	
		
		StringBuilder url = new StringBuilder();
		// Only the scheme depends on isHttps(). Every other part comes straight from HiSDKInfo or
		// the path argument.
		url.append(hiSDKInfo.isHttps() ? "https://" : "http://").append(hiSDKInfo.getDomainName()).append("/").append(hiSDKInfo.getPrefix()).append("/")
			.append(path).append("?").append(paramString);
		
		return url.toString();
	}
	
    /**
     * 通过给定接口地址和参数，拼接组合成完整的请求地址
     * 
     * @param path 请求API地址
     * @param urlParams 请求参数
     * @return
     */
    protected String buildUrlWithParams(String path, Map<String, String> urlParams) {
		// Same common parameters as buildUrl, but the caller's params are placed before them in
		// the query string.
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		StringBuilder paramString = new StringBuilder();
		paramString.append("language_id").append("=").append(hiSDKInfo.getLanguageId()).append("&")
			.append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
			.append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
			.append("version").append("=").append(hiSDKInfo.getVersion()).append("&")
			.append("format").append("=");
		if(hiSDKInfo.getFormat().equals("0")) {
			paramString.append("xml");
		} else {
			paramString.append("json");
		}	
		
		StringBuilder url = new StringBuilder();
		// The URL ends in "?" here. Caller params follow directly, each ending in "&", so the
		// common block can be appended with no extra separator.
		url.append(hiSDKInfo.isHttps() ? "https://" : "http://").append(hiSDKInfo.getDomainName()).append("/").append(hiSDKInfo.getPrefix()).append("/").append(path).append("?");
		// With a null map no caller params are added, and the result equals what buildUrl would
		// return for the same path.
		if (urlParams != null) {
			for (Map.Entry<String, String> entry: urlParams.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// A null value becomes an empty assignment such as "dir_id=", so the key is still
				// sent.
				if (value == null) {
					value = "";
				} else {
					try {
						// Values are form-encoded as UTF-8, so "a b&c" becomes "a+b%26c". Keys are
						// appended unencoded.
						value = URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						// UTF-8 is a charset every Java platform must support, so this branch is
						// not reached in practice.
						e.printStackTrace();
					}
				}
				// Parameter order follows the map's iteration order, which a HashMap does not fix.
				url.append(key).append("=").append(value).append("&");
			}
		}
		// For params {dir_id=5} and path "dir/content", the query becomes
		// "dir_id=5&language_id=…&format=xml".
		url.append(paramString);
		return url.toString();
	}
    
    /**
     * 单例模式
     * 重新组合数据，刷新HiSDKInfo
     * 
     * @param hiSDKInfo 
     * @return
     */
    public static HiCloudStorageService getInstance(HiSDKInfo hiSDKInfo) {
    	// The first call constructs the instance with the given info. Later calls skip
    	// construction and call refresh with the new info, so every holder of the returned
    	// reference sees the latest settings.
    	if(instance == null) {
    		synchronized(HttpStorageService.class) {
    			// Rechecked inside the class lock so two threads that both passed the first check
    			// create only one instance.
    			if(instance == null) {
    				instance = new HttpStorageService(hiSDKInfo);
    			}
    		}
    	} else {
    		instance.refresh(hiSDKInfo);
    	}
    	
    	return instance;
    }
    

	@Override
	public UploaderInfo getUploaderInfo(HashMap<String, String> params) {
		UploaderInfo info = null;
	
		// get string from http 
		String url = buildUrlWithParams("sys/uploaderIp", params);		
		// Sent as a GET with null as the second argument, because the params are already in the
		// URL.
		String xmlString = HttpHandler.getDecrypted(url,null);

		// paser xml
		try {
			// A parse exception is printed and info stays null, so callers get null on failure.
			info = XmlResponseParser.parseUploaderInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;		
	}

	@Override
	public UploadMetaInfo saveUploadMetaInfo(HashMap<String, String> params) {
		UploadMetaInfo info = null;
		
		// get string from http 
		String url = buildUrl("file/upload_meta");		
		// The params travel as the POST's third argument, and the URL carries only the common
		// parameters.
		String jsonString = HttpHandler.postDecrypted(url,null,params);

		// paser xml
		try {
			// Parsed by XmlResponseParser regardless of the format setting used when building the
			// URL.
			info = XmlResponseParser.parseUploadMetaInfo(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;		
	}

	@Override
	public StatusInfo deleteFile(HashMap<String, String> params) {
		StatusInfo info = null;
		
		// get string from http 
		String url = buildUrl("file/del");		
		// Deletion is a POST to "file/del", and the outcome is reported as a StatusInfo.
		String xmlString = HttpHandler.postDecrypted(url, null, params);

		// paser xml
		try {
			info = XmlResponseParser.parseStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;
	}

	@Override
	public StatusInfo updateFileMetaData(HashMap<String, String> params) {
		StatusInfo info = null;		
		// get string from http
		String url = buildUrl("file/update");
		// Metadata changes go by POST to "file/update" and are parsed like a deletion result.
		String xmlString = HttpHandler.postDecrypted(url, null, params);
		// paser xml
		try {
			info = XmlResponseParser.parseStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return info;
	}

	@Override
	public FileList getFileList(HashMap<String, String> params) {
		FileList fileList = null;
		// get string from http
		String url = buildUrlWithParams("dir/content", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// The parsed list may be null, and its file list may also be null. Both cases skip the
			// picture loop.
			fileList = XmlResponseParser.parseFileList(xmlString);
			if(fileList != null && fileList.getFileInfos() != null){
				for(FileInfo fileInfo : fileList.getFileInfos()){
					FileBaseInfo fileBaseInfo = fileInfo.getFileBaseInfo();
					// Entries without base info or without a picture URL are left unchanged. All
					// other picture URLs are replaced in place with the value resolvePicUrl
					// returns.
					if(fileBaseInfo == null){
						continue;
					}
					String filePicUrl = fileBaseInfo.getFilePicUrl();
					if(filePicUrl == null){
						continue;
					}				
					fileBaseInfo.setFilePicUrl(resolvePicUrl(filePicUrl));
				}
			}
		} catch (Exception e) {
			// If an exception occurs inside the loop, fileList is already assigned. It is returned
			// with only the entries before the failure rewritten.
			e.printStackTrace();
		}
		return fileList;
	}

	@Override
	public FileList searchFileList(HashMap<String, String> params) {
		FileList fileList = null;
		// get string from http
		String url = buildUrlWithParams("file/so", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// Same parsing and picture-URL rewriting as getFileList, applied to the results of the
			// "file/so" request.
			fileList = XmlResponseParser.parseFileList(xmlString);
			if(fileList != null && fileList.getFileInfos() != null){
				for(FileInfo fileInfo : fileList.getFileInfos()){
					FileBaseInfo fileBaseInfo =fileInfo.getFileBaseInfo();
					if(fileBaseInfo == null){
						continue;
					}
					String filePicUrl = fileBaseInfo.getFilePicUrl();
					if(filePicUrl == null){
						continue;
					}				
					fileBaseInfo.setFilePicUrl(resolvePicUrl(filePicUrl));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileList;
	}

	@Override
	public DownUrlInfo obtainEffectiveUrl(HashMap<String, String> params) {
		DownUrlInfo downUrlInfo = null;
		// get string from http
		String url = buildUrlWithParams("file/dlurl", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// Returns the parsed download-URL info for the query built from params, or null if
			// parsing throws.
			downUrlInfo = XmlResponseParser.parseDownUrlInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downUrlInfo;
	}

	@Override
	public FileCountInfo getFileCount(HashMap<String, String> params) {
		FileCountInfo fileCountInfo = null;
		// get string from http
		String url = buildUrlWithParams("dir/content_count", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// Counts come from a GET to "dir/content_count" with params in the query.
			fileCountInfo = XmlResponseParser.parseFileCountInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileCountInfo;
	}

	@Override
	public FileCountInfos getShareFileCounts(HashMap<String, String> params) {
		FileCountInfos fileCountInfos = null;
		// get string from http
		String url = buildUrl("file/shared");
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// Shares parseFileCountInfos with getUnReadFileInfo, so both results have the same
			// structure.
			fileCountInfos = XmlResponseParser.parseFileCountInfos(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileCountInfos;
	}

	@Override
	public FileCountInfos getUnReadFileInfo(HashMap<String, String> params) {
		FileCountInfos fileCountInfos = null;
		// get string from http
		String url = buildUrlWithParams("file/unreads", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			fileCountInfos = XmlResponseParser.parseFileCountInfos(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileCountInfos;
	}

	@Override
	public UpdateInfo copyFile(HashMap<String, String> params) {
		UpdateInfo updateInfo = null;
		// get string from http
		String url = buildUrl("file/cp");
		// Copy results are parsed with parseObjectUpdateInfo, the same parser copyDir uses.
		String xmlString = HttpHandler.postDecrypted(url, null, params);
		// paser xml
		try {
			updateInfo = XmlResponseParser.parseObjectUpdateInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateInfo;
	}

	@Override
	public StatusInfo moveFile(HashMap<String, String> params) {
    	StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("file/mv");
		// Moving a file is a POST to "file/mv" that yields a StatusInfo.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public FileDetailInfo getFileDetail(HashMap<String, String> params) {
		FileDetailInfo fileDetailInfo = null;
		// get string from http
		String url = buildUrlWithParams("file/info", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// File details come from a GET with params in the query, unlike getDirDetail, which
			// POSTs.
			fileDetailInfo = XmlResponseParser.parseFileDetailInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}			
		return fileDetailInfo;
	}
	

	@Override
	public UpdateInfo makeDir(HashMap<String, String> params) {
		UpdateInfo updateInfo = null;
		//get From http
		String url = buildUrl("dir/mkdir");
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			// Directory creation uses parseCatUpdateInfo, a different parser from the one copyFile
			// and copyDir use for the same UpdateInfo type.
			updateInfo = XmlResponseParser.parseCatUpdateInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateInfo;
	}

	@Override
	public StatusInfo updateDirMetaData(HashMap<String, String> params) {
    	StatusInfo statusInfo = null;		
		//get From http
		String url = buildUrl("dir/update");
		// Directory metadata update mirrors updateFileMetaData but targets "dir/update".
		String postResVal =HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return statusInfo;
	}

	@Override
	public StatusInfo deleteDir(HashMap<String, String> params) {
    	StatusInfo statusInfo = null;		
		//get From http
		String url = buildUrl("dir/del");
		// Directory deletion is a POST to "dir/del" that yields a StatusInfo.
		String postResVal =HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return statusInfo;
	}

	@Override
	public DirInfo getDirDetail(HashMap<String, String> params) {
    	DirInfo dirInfo = null;
		//get From http
		String url = buildUrl("dir/info");
		// Directory details are fetched by POST with params in the body, not in the query.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			dirInfo = XmlResponseParser.parseDirInfo(postResVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirInfo;
	}

	@Override
	public UpdateInfo copyDir(HashMap<String, String> params) {
		UpdateInfo updateInfo = null;
		//get From http
		String url = buildUrl("dir/cp");
		// Copies a directory through "dir/cp", parsed like copyFile.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			updateInfo = XmlResponseParser.parseObjectUpdateInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateInfo;
	}

	@Override
	public StatusInfo moveDir(HashMap<String, String> params) {
    	StatusInfo statusInfo = null;		
		//get From http
		String url = buildUrl("dir/mv");
		// Moves a directory by POST to "dir/mv" and reports the result as a StatusInfo.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public DiskUsageInfo getDiskUsageInfo(HashMap<String, String> params) {
    	DiskUsageInfo infos = null;
		//get From http
		String url = buildUrlWithParams("disk/du", params);
		// Disk usage is read with a GET whose params are encoded into the URL.
		String postResVal = HttpHandler.getDecrypted(url,null);
		// paser 
		try {
			infos = XmlResponseParser.parseDiskUsageInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infos;
	}

	@Override
	public FileList getRubbishFileList(HashMap<String, String> params) {
		FileList fileList = null;
		// get string from http
		String url = buildUrlWithParams("rub/list", params);
		// paser xml
		String xmlString = HttpHandler.getDecrypted(url,null);
		try {
			// Applies the same null checks and picture-URL rewriting as getFileList to the
			// "rub/list" results.
			fileList = XmlResponseParser.parseFileList(xmlString);
			if(fileList != null && fileList.getFileInfos() != null){
				for(FileInfo fileInfo : fileList.getFileInfos()){
					FileBaseInfo fileBaseInfo = fileInfo.getFileBaseInfo();
					if(fileBaseInfo == null){
						continue;
					}
					String filePicUrl = fileBaseInfo.getFilePicUrl();
					if(filePicUrl == null){
						continue;
					}				
					fileBaseInfo.setFilePicUrl(resolvePicUrl(filePicUrl));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileList;
	}

	@Override
	public StatusInfo clearRubbish(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/clr");
		// Empties the rubbish area by POST to "rub/clr". A failure to parse the reply returns
		// null.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public StatusInfo recoveryRubbish(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/recover");
		// Restores from the rubbish area via "rub/recover". Per-file and per-directory restores
		// use separate paths below.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public StatusInfo deleteRubbishFile(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/file_clr");
		// Removes individual rubbish files by POST to "rub/file_clr".
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public StatusInfo recoveryRubbishFile(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/file_recover");
		// Restores individual rubbish files by POST to "rub/file_recover".
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public StatusInfo clearRubbishDir(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/dir_clr");
		// Clears rubbish directories by POST to "rub/dir_clr".
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public StatusInfo recoveryRubbishDir(HashMap<String, String> params) {
		StatusInfo statusInfo = null;
		//get From http
		String url = buildUrl("rub/dir_recover");
		// Restores rubbish directories by POST to "rub/dir_recover", parsed into a StatusInfo like
		// the other rubbish operations.
		String postResVal = HttpHandler.postDecrypted(url, null, params);
		// paser 
		try {
			statusInfo = XmlResponseParser.parseStatusInfo(postResVal);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}				
}
