/*
 * Serves a bound AIDL interface that lets other apps share pictures, web pages, apps and videos,
 * query and change cloud files, blogs and profile pictures, sign on or register, and set two
 * YES/NO preferences. Most remote methods first check the stored sign-on status through preShare,
 * then send the request through a new HiCloudEPGService. When the reply reports error code "1" (or
 * returns 1), they call resignon with the last saved login, check the status again, and send the
 * same request once more. Share methods open HiManagerShare with a numeric SHARE_TYPE extra and
 * type-specific extras. The two preferences are stored as serialized strings in private files and
 * copied into static fields.
 */
package com.zalmevik.hitv.hisdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.ErrorInfo;
import com.zalmevik.hitv.appstore.service.aidl.FileList;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.LatestBlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.MetaInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfilePictureList;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.appstore.service.aidl.UploaderInfo;
import com.zalmevik.hitv.appstore.service.aidl.UserInfo;
import com.zalmevik.hitv.hisdk.activity.HiManagerPhoneSetting;
import com.zalmevik.hitv.hisdk.activity.HiManagerSettingActivity;
import com.zalmevik.hitv.hisdk.activity.HiManagerShare;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HiCloudService extends Service {
	/**
	 * 创建一个数据库帮助类对象
	 */
	private DatabaseUtil dbUtil;
	/**
	 * Static copies of the last value written for each preference. Reads for isAllowed3G and
	 * isAllowedSyncUpload go to the files, so within this class these fields are only used in log
	 * lines.
	 */
	private static String netWork3G;
	private static String syncUpload;

	/**
	 * The single binder handed out by onBind; onCreate also stores it in HiTVServiceContext, so
	 * in-process code reaches the same instance.
	 */
	private HiCloudSDKService.Stub stub = new HiCloudSDKService.Stub() {

		@Override
		public int applicationShare(String appPackName, String appName,
				String iconFilePath) throws RemoteException {

			// Stays -1 only when not signed on; once signed on it becomes 0 even if the app lookup
			// or startActivity threw, because the assignment sits after the catch.
			int i = -1;

			/*
			 * 处理第三方应用分享信息及回调处理
			 */
			if (preShare() == 1) {
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// A non-null appId marks the package as known to the server and selects
					// SHARE_TYPE 3 with the id; otherwise SHARE_TYPE 4 passes the package name
					// instead.
					String appId = hiCloudSDKAPI
							.getAppIdByPackageName(appPackName);
					if (appId != null) {
						// 应用属于已知应用,分享传入为appId、appUrl
						Log.d("applicationShare : ",
								"start Share know application ... ");
						Log.d("applicationShare", "appId is : " + appId);
						Intent intent = new Intent(HiCloudService.this,
								HiManagerShare.class);
						// Starting an activity from a Service context requires
						// FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK replaces any share screen already in
						// that task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("ApplicationShare_AppId", appId);
						// The same icon path is passed under both the AppIconUrl key and the
						// IconFilePath key.
						intent.putExtra("ApplicationShare_AppIconUrl",
								iconFilePath);
						// the share screen uploads the icon and names the app from these two
						intent.putExtra("ApplicationShare_IconFilePath", iconFilePath);
						intent.putExtra("ApplicationShare_appName", appName);
						intent.putExtra("SHARE_TYPE", 3);
						startActivity(intent);
					} else {
						// 应用属于不可知应用,分享传入为appPackage、appName、appUrl
						Log.d("applicationShare : ",
								"start Share unknown application ... ");
						Intent intent = new Intent(HiCloudService.this,
								HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("ApplicationShare_AppPackName",
								appPackName);
						intent.putExtra("ApplicationShare_appName", appName);
						intent.putExtra("ApplicationShare_IconFilePath",
								iconFilePath);
						intent.putExtra("SHARE_TYPE", 4);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				i = 0;
			}
			/*
			 * 已登录则返回（0），未登录则返回（-1）
			 */
			return i;
		}

		@Override
		public void login() throws RemoteException {
			try {
				// Same steps as the outer login(), but only RemoteException is caught here.
				HiCloudEPGService.setHiCloudDataService(null);
				HiTVServiceContext.getInstance().aaaService.hiPadLogin("");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public int videoShare(String videoType, String VideoBaseInfo)
				throws RemoteException {
			
			// Starts at 0, so a signed-on caller gets 0 for an unknown type number and also after
			// a JSON failure. A non-numeric videoType throws NumberFormatException from the next
			// line, before the sign-on check, because the parse is outside the try.
			int i = 0;
			int type = Integer.parseInt(videoType);
			Log.d("videoShare : ", "start videoShare ... ");
			if (preShare() == 1) { //用户已登录
				
				Log.d("webShare : ", "start Share Activity ... ");
				Intent intent=null;
				Resources r =HiCloudService.this.getResources();
				try {
					JSONObject jsonObject = new JSONObject(VideoBaseInfo);
					
					// Each type reads the picture from a different JSON key: 1 "img", 2 and 5
					// "pic", 4 "coverpic", and 3 none. If the key is missing, getString throws
					// JSONException, no screen opens, and the method still returns 0.
					switch (type) {
					case 1:
						intent = new Intent(HiCloudService.this,HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("VideoShare_VideoType", videoType);
						intent.putExtra("VideoShare_Json", VideoBaseInfo);
						intent.putExtra("SHARE_TYPE",6);
						intent.putExtra("VideoShare_BlogPicUrl",
								jsonObject.getString("img"));
						// Type 1 uses a literal application name; types 2 to 5 take theirs from
						// string resources.
						intent.putExtra("VideoShare_ApplicationName", "CNTV");
						startActivity(intent);
						break;
					case 2:
						intent = new Intent(HiCloudService.this,HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("VideoShare_VideoType", videoType);
						intent.putExtra("VideoShare_Json", VideoBaseInfo);
						intent.putExtra("SHARE_TYPE",6);
						intent.putExtra("VideoShare_BlogPicUrl",jsonObject.getString("pic"));
						intent.putExtra("VideoShare_ApplicationName",r.getString(R.string.vide_share_huashu));
						startActivity(intent);
						break;
					case 3:
						intent = new Intent(HiCloudService.this,HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("VideoShare_VideoType", videoType);
						intent.putExtra("VideoShare_Json", VideoBaseInfo);
						intent.putExtra("SHARE_TYPE",6);
						// Type 3 reads no picture key, so its JSON needs no image field.
						intent.putExtra("VideoShare_BlogPicUrl","");
						intent.putExtra("VideoShare_ApplicationName",r.getString(R.string.vide_share_baishitong));
						startActivity(intent);
						break;
					case 4:
						intent = new Intent(HiCloudService.this,HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("VideoShare_VideoType", videoType);
						intent.putExtra("VideoShare_Json", VideoBaseInfo);
						intent.putExtra("SHARE_TYPE",6);
						intent.putExtra("VideoShare_BlogPicUrl",jsonObject.getString("coverpic"));
						intent.putExtra("VideoShare_ApplicationName",r.getString(R.string.vide_share_qiyi));
						startActivity(intent);
						break;
					case 5:
						intent = new Intent(HiCloudService.this,HiManagerShare.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("VideoShare_VideoType", videoType);
						intent.putExtra("VideoShare_Json", VideoBaseInfo);
						intent.putExtra("SHARE_TYPE",6);
						
						intent.putExtra("VideoShare_BlogPicUrl",jsonObject.getString("pic"));
						intent.putExtra("VideoShare_ApplicationName",r.getString(R.string.vide_share_leshi));
						startActivity(intent);
						break;
					default:
						break;
					}
					i = 0;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				i = -1;
			}
			/*
			 * 已登录则返回（0），未登录则返回（-1）
			 */
			return i;
		}

		@Override
		public MetaInfo uploadCloudPicture(String relativePath,
				String localPath) throws RemoteException {
			MetaInfo metaInfo = null;
			if (preShare() == 1) {
				try {
					HiCloudEPGService hiCloudAPI = new HiCloudEPGService();
					metaInfo = hiCloudAPI.uploadCloudPicture(relativePath,
							localPath);
					// Error code "1" is the expired-session reply, as the log says. The request is
					// repeated only once, so a second "1" reply goes back to the caller unchanged.
					if (metaInfo != null && metaInfo.getErrorInfo() != null) {
						ErrorInfo errorInfo = metaInfo.getErrorInfo();
						if (errorInfo.getErrorCode() != null
								&& errorInfo.getErrorCode().equals("1")) {
							Log.d("uploadCloudPicture",
									"sessionId expired, start resignon ... ");
							resignon();
							
							// Checked again because the re-sign-on can fail silently; resignon
							// swallows its own exceptions.
							int i = preShare();
							if (i != 1) {
								//未登录
								return null;
							}
							
							metaInfo = hiCloudAPI.uploadCloudPicture(
									relativePath, localPath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return metaInfo;
		}

		@Override
		public int getFileCount(int fileType) throws RemoteException {
			int i = -1;

			Log.d("getFileCount : ", "start getFileCount ... ");
			if (preShare() == 1) {
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					FileList fileList = hiCloudSDKAPI.getFileCount(fileType);
					if (fileList != null && fileList.getErrorInfo() != null) {
						ErrorInfo errorInfo = fileList.getErrorInfo();
						if (errorInfo.getErrorCode() != null
								&& errorInfo.getErrorCode().equals("1")) {
							Log.d("getFileCount",
									"sessionId expired, start resignon ... ");
							resignon();
							
							int status = preShare();
							if (status != 1) {
								//未登录
								return -1;
							}
							
							fileList = hiCloudSDKAPI.getFileCount(fileType);
						}
					}
					// The total arrives as a string, for example "12" becomes 12. A null list or a
					// non-numeric count throws inside the try, and the method returns -1.
					i = Integer.parseInt(fileList.getTotalCount());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return i;
		}

		@Override
		public FileList getFileList(int cloudFileType, int currentPage,
				int countPerPage, int PrePage, String maxSeqId, long totalNum)
				throws RemoteException {
			FileList fileList = null;
			Log.d("getFileList : ", "start getFileList ... ");
			if (preShare() == 1) {
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					fileList = hiCloudSDKAPI.getFileList(cloudFileType,
							currentPage, countPerPage, PrePage, maxSeqId,
							totalNum);
					if (fileList != null && fileList.getErrorInfo() != null) {
						ErrorInfo errorInfo = fileList.getErrorInfo();
						if (errorInfo.getErrorCode() != null
								&& errorInfo.getErrorCode().equals("1")) {
							Log.d("getFileList",
									"sessionId expired, start resignon ... ");
							resignon();
							// Returns null instead of a stale expired-session list when the
							// re-sign-on did not bring the status back to 1.
							if (preShare() == 1) {
								fileList = hiCloudSDKAPI.getFileList(
										cloudFileType, currentPage,
										countPerPage, PrePage, maxSeqId,
										totalNum);
							} else {
								//未登录
								fileList = null;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return fileList;
		}

		@Override
		public int getBlogCount(int BlogType) throws RemoteException {
			int i = -1;
			Log.d("getBlogCount : ", "start getBlogCount ... ");
			if (preShare() == 1) {
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					BlogList fileList = hiCloudSDKAPI.getBlogCount(BlogType);
					if (fileList != null && fileList.getErrorInfo() != null) {
						ErrorInfo errorInfo = fileList.getErrorInfo();
						if (errorInfo.getErrorCode() != null
								&& errorInfo.getErrorCode().equals("1")) {
							Log.d("getBlogCount",
									"sessionId expired, start resignon ... ");
							resignon();
							
							int status = preShare();
							if (status != 1) {
								//未登录
								return -1;
							}
							
							fileList = hiCloudSDKAPI.getBlogCount(BlogType);
						}
					}
					// A null list here throws a NullPointerException that the catch absorbs, and
					// the method returns -1.
					i = fileList.getBlogCount();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public BlogList getBlogList(int BlogType, int currentPage,
				int countPerPage, int PrePage, long MaxSeqld,
				int BlogRange, int TotalNum) throws RemoteException {
			BlogList fileList = null;
			// A BlogRange of 0 skips the sign-on check and sends the request anyway; any other
			// value requires status 1 first.
			if (BlogRange != 0) {
				if (preShare() != 1) {
					return null;
				}
			}
			Log.d("getBlogList : ", "start getBlogList ... ");

			try {
				HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
				fileList = hiCloudSDKAPI.getBlogList(BlogType, currentPage,
						countPerPage, PrePage, MaxSeqld, BlogRange,
						TotalNum);
				if (fileList != null && fileList.getErrorInfo() != null) {
					ErrorInfo errorInfo = fileList.getErrorInfo();
					if (errorInfo.getErrorCode() != null
							&& errorInfo.getErrorCode().equals("1")) {
						Log.d("getBlogList",
								"sessionId expired, start resignon ... ");
						// Even the BlogRange 0 path re-signs on after an expired-session reply,
						// and returns null if the status is still not 1.
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return null;
						}
						
						fileList = hiCloudSDKAPI.getBlogList(BlogType,
								currentPage, countPerPage, PrePage,
								MaxSeqld, BlogRange, TotalNum);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return fileList;
		}

		/**
		 * 分享web页面，传入url地址，用于分享的截屏
		 */
		@Override
		public int webShare(String url, String ThumbnailFilePath)
				throws RemoteException {
			int i = -1;
			Log.d("webShare : ", "start webShare ... ");

			// 记录分享相关的URL信息
			Log.d("webShare : ", "url is : " + url + ", thumbnailFilePath is : "
					+ ThumbnailFilePath);
			if (preShare() == 1) {
				Log.d("webShare : ", "start Share Activity ... ");
				Intent intent = new Intent(HiCloudService.this,
						HiManagerShare.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("SHARE_TYPE", 7);
				intent.putExtra("webShare_url", url);
				intent.putExtra("WEBSHAR_ThumbnailFilePath", ThumbnailFilePath);
				startActivity(intent);
				i = 0;
			}

			/*
			 * 已登录则返回（0），未登录则返回（-1）
			 */
			return i;
		}

		@Override
		public boolean selfTest() throws RemoteException {
			// Returns true unconditionally, so a client can only learn from it that the binder
			// answers.
			return true;
		}

		@Override
		public int saveUserProfilePicture(int userProfileID, String nickName)
				throws RemoteException {
			int i = -1;
			if (preShare() == 1) {
				Log.d("saveUserProfilePicture : ",
						"start saveUserProfilePicture ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Here the server result is an int, and 1 means an expired session. Other
					// values, including failures, go back as received; -1 means not signed on or
					// an exception.
					i = hiCloudSDKAPI.saveUserProfilePicture(userProfileID,
							nickName);
					if (i == 1) {
						Log.d("saveUserProfilePicture",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return -1;
						}
						
						i = hiCloudSDKAPI.saveUserProfilePicture(userProfileID,
								nickName);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public int collectBlog(int blogId) throws RemoteException {
			int i = -1;
			if (preShare() == 1) {
				Log.d("collectBlog : ", "start collectBlog ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Same int-result retry pattern as saveUserProfilePicture.
					i = hiCloudSDKAPI.collectBlog(blogId);
					if (i == 1) {
						Log.d("collectBlog",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return -1;
						}
						
						i = hiCloudSDKAPI.collectBlog(blogId);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public int cancelBlog(int blogId) throws RemoteException {
			int i = -1;

			if (preShare() == 1) {
				Log.d("cancelBlog : ", "start cancelBlog ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Same int-result retry pattern as collectBlog.
					i = hiCloudSDKAPI.cancelBlog(blogId);
					if (i == 1) {
						Log.d("cancelBlog",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return -1;
						}
						
						i = hiCloudSDKAPI.cancelBlog(blogId);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public int deleteBlog(int blogId) throws RemoteException {
			int i = -1;
			if (preShare() == 1) {
				Log.d("deleteBlog : ", "start deleteBlog ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Same int-result retry pattern as collectBlog.
					i = hiCloudSDKAPI.deleteBlog(blogId);
					if (i == 1) {
						Log.d("deleteBlog",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return -1;
						}
						
						i = hiCloudSDKAPI.deleteBlog(blogId);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public LatestBlogInfo getLatestBlogCount(int BlogType, String blogSeparate)
				throws RemoteException {
			// No up-front sign-on check. A sign-on check happens only after an expired-session
			// reply, and then null is returned if re-sign-on fails.
			LatestBlogInfo latestBlogInfo = null;
			Log.d("getLatestBlogCount : ", "start getLatestBlogCount ... ");
			try {
				HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
				latestBlogInfo = hiCloudSDKAPI.getLatestBlogCount(BlogType,
						blogSeparate);
				if (latestBlogInfo != null
						&& latestBlogInfo.getErrorInfo() != null) {
					ErrorInfo errorInfo = latestBlogInfo.getErrorInfo();
					if (errorInfo.getErrorCode() != null
							&& errorInfo.getErrorCode().equals("1")) {
						Log.d("getLatestBlogCount",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return null;
						}
						
						latestBlogInfo = hiCloudSDKAPI.getLatestBlogCount(
								BlogType, blogSeparate);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return latestBlogInfo;
		}

		@Override
		public int getStatus() throws RemoteException {
			try {
				// Returns the parsed stored status, or -1 if there is no sign-on info or the
				// status is not numeric. getSignOnStatus returns 0 in those cases.
				SignonInfo info = Global.generateInfo();
				if (info != null) {
					return Integer.parseInt(info.getStatus());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public int cloudPictureShare(String pictureUrl) throws RemoteException {
			// 传入CloudPictureUrl到分享
			int i = -1;
			// SHARE_TYPE 2 carries only the picture URL.
			if (preShare() == 1) {
				Log.d("cloudPictureShare : ", "start Share Activity ... ");
				Intent intent = new Intent(HiCloudService.this,
						HiManagerShare.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("CloudPictureShare_PicUrl", pictureUrl);
				intent.putExtra("SHARE_TYPE", 2);
				startActivity(intent);
				i = 0;
			}
			/*
			 * 已登录则返回（0），未登录则返回（-1）
			 */
			return i;
		}

		@Override
		public boolean isAllowed3G() throws RemoteException {
			Log.d("isAllowed3G : ", "start isAllowed3G ... ");
			// Read from the file on every call. A missing file gives null and therefore false, so
			// 3G stays off until set3GNetwork(true) has been called.
			String netWork3G = readObjectNetWork3G();
			if (netWork3G != null && netWork3G.equals("YES")) {
				return true;
			}else{
				return false;
			}
		}

		@Override
		public int localPictureShare(String path) throws RemoteException {
			int i = -1;
			// 传路径并调用分享
			if (preShare() == 1) {
				Log.d("localPictureShare : ", "start Share Activity ... ");
				Intent intent = new Intent(HiCloudService.this,
						HiManagerShare.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// SHARE_TYPE 1 carries the local file path.
				intent.putExtra("LocalPictureShare_FilePath", path);
				intent.putExtra("SHARE_TYPE", 1);
				startActivity(intent);
				i = 0;
			}

			/*
			 * 已登录则返回（0），未登录则返回（-1）
			 */
			return i;
		}

		@Override
		public ProfilePictureList getUserProfilePictureList()
				throws RemoteException {
			ProfilePictureList pictureList = null;

			if (preShare() == 1) {
				Log.d("getUserProfilePictureList : ",
						"start getUserProfilePictureList ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Same ErrorInfo retry pattern as getFileList, returning null on failure.
					pictureList = hiCloudSDKAPI.getUserProfilePictureList();
					if (pictureList != null
							&& pictureList.getErrorInfo() != null) {
						ErrorInfo errorInfo = pictureList.getErrorInfo();
						if (errorInfo.getErrorCode() != null
								&& errorInfo.getErrorCode().equals("1")) {
							Log.d("getUserProfilePictureList",
									"sessionId expired, start resignon ... ");
							resignon();
							
							int status = preShare();
							if (status != 1) {
								//未登录
								return null;
							}
							
							pictureList = hiCloudSDKAPI
									.getUserProfilePictureList();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return pictureList;
		}

		@Override
		public int cloudFileDelete(String fileId) throws RemoteException {
			int i = -1;

			if (preShare() == 1) {
				Log.d("cloudFileDelete : ", "start cloudFileDelete ... ");
				try {
					HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
					// Same int-result retry pattern: 1 triggers one re-sign-on and one repeat, and
					// -1 means not signed on.
					i = hiCloudSDKAPI.cloudFileDelete(fileId);
					if (i == 1) {
						Log.d("cloudFileDelete",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int status = preShare();
						if (status != 1) {
							//未登录
							return -1;
						}
						
						i = hiCloudSDKAPI.cloudFileDelete(fileId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		public SignonInfo phoneSignon(String usr, String password,
				boolean exchange) throws RemoteException {
			SignonInfo signonInfo = null;
			int count = 0;
			// Up to three attempts. An attempt is retried when the map is null,
			// Global.generateInfo returns null, or anything throws; the first non-null info breaks
			// out. For example, attempt one throws and attempt two succeeds, which gives two
			// calls. After three failures it returns null.
			int reTry = 3;
			// 最多尝试三次，直到获得登录信息
			while (count < reTry) {
				count++;
				try {
					Map<String, Object> map = HiTVServiceContext.getInstance().aaaService
							.hiPadSignon(usr, password, exchange);
					if (map != null) {
						signonInfo = Global.generateInfo(map);
					}
					if (signonInfo == null) {
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				break;
			}
			return signonInfo;
		}

		@Override
		public SignonInfo phoneRegister(String usr, String password,
				String email) throws RemoteException {
			SignonInfo signonInfo = null;
			int count = 0;
			// Same three-attempt loop as phoneSignon, using the register call.
			int retry = 3;
			// 最多尝试三次，直到获得注册结果
			while (count < retry) {
				count++;
				try {
					Map<String, Object> map = HiTVServiceContext.getInstance().aaaService
							.hiPadRegister(usr, password, email);
					if (map != null) {
						signonInfo = Global.generateInfo(map);
					}
					if (signonInfo == null) {
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				break;
			}
			return signonInfo;
		}

		@Override
		public String getDeviceId() throws RemoteException {
			// Returns the static Global.deviceid as it stands, with no sign-on check.
			return Global.deviceid;
		}

		@Override
		public String effectiveUrlObtain(String originalUrl)
				throws RemoteException {
			String effectiveUrl = null;
			Log.d("effectiveUrlObtain : ", "start effectiveUrlObtain ... ");
			try {
				HiCloudEPGService hiCloudSDKAPI = new HiCloudEPGService();
				effectiveUrl = hiCloudSDKAPI.effectiveUrlObtain(originalUrl);
				// A "1" result triggers one identical repeat with no re-sign-on in between, and
				// the second result is returned whatever it is.
				if (effectiveUrl != null && effectiveUrl.equals("1")) {
					effectiveUrl = hiCloudSDKAPI.effectiveUrlObtain(originalUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return effectiveUrl;
		}

		@Override
		public void startSettingActivity() throws RemoteException {
			// Nothing opens and nothing is reported to the caller when not signed on.
			if (preShare() == 1) {
				// 显示设置界面
				Intent intent = new Intent(HiCloudService.this,
						HiManagerSettingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		}

		@Override
		public UserInfo getUserInfo() throws RemoteException {
			// Usually returned non-null, even when some calls fail. Name and status come from
			// sign-on info, and profile fields come from getUserProfilePictureConf. It is null
			// only when re-sign-on after an expired session fails.
			UserInfo userInfo = new UserInfo();
			
			//获取用户信息的方法，主要包括注册信息和当前在线用户的系统形象设定
			try {
				//获取用户注册信息
				SignonInfo signonInfo = Global.generateInfo();
				if (signonInfo != null) {
					userInfo.setUserName(signonInfo.getLoginname());
					userInfo.setStatus(signonInfo.getStatus());
				}
				
				UserInfo info = null;
				// 获取用户形象信息
				HiCloudEPGService hiCloudEPGService = new HiCloudEPGService();
				info = hiCloudEPGService.getUserProfilePictureConf();
				if (info != null
						&& info.getErrorInfo() != null) {
					ErrorInfo errorInfo = info.getErrorInfo();
					if (errorInfo.getErrorCode() != null
							&& errorInfo.getErrorCode().equals("1")) {
						Log.d("getUserInfo",
								"sessionId expired, start resignon ... ");
						resignon();
						
						int state = preShare();
						if (state != 1) {
							//未登录
							return null;
						}
						
						info = hiCloudEPGService
								.getUserProfilePictureConf();
					}
				}
				
				if (info != null) {
					
					userInfo.setUserProfileID(info.getUserProfileID());
					userInfo.setUserNickName(info.getUserNickName());
					userInfo.setPictureURL(info.getPictureURL());
					// The profile call's ErrorInfo is passed through, so the caller can see a
					// server error next to the filled fields.
					userInfo.setErrorInfo(info.getErrorInfo());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			return userInfo;
		}

		@Override
		public void startPhoneSetting() throws RemoteException {
			if (preShare() == 1) {
				// 通过跳转Activity方式显示个人设置
				Intent intent = new Intent(HiCloudService.this,
						HiManagerPhoneSetting.class);
				// Only NEW_TASK is set here, so an existing task is not cleared, unlike the share
				// screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}

		@Override
		public void set3GNetWork(boolean flag) throws RemoteException {
			// The boolean is stored as the string "YES" or "NO", which the isAllowed methods
			// compare against.
			if (flag) {
				writeObjectNetWork3G("YES");
			} else {
				writeObjectNetWork3G("NO");
			}
		}

		@Override
		public boolean getNetWorkStatus() throws RemoteException {
			return NetworkUtil.getInstance().isNetworkAvailable();
		}

		@Override
		public void setSyncUpload(boolean flag) throws RemoteException {
			if (flag) {
				writeObjectSyncUpload("YES");
			} else {
				writeObjectSyncUpload("NO");
			}
		}

		@Override
		public boolean isAllowedSyncUpload() throws RemoteException {
			String readObjectSyncUpload = readObjectSyncUpload();
			if (readObjectSyncUpload != null && readObjectSyncUpload.equals("YES")) {
				return true;
			}else{
				return false;
			}
		}
	};

	@Override
	public void onCreate() {
		// Opens the database connection and publishes the stub before any bind can use it.
		super.onCreate();
		/*
		 * 创建云服务时，创建一个数据库帮助类
		 */
		dbUtil = DatabaseUtil.getConnection(this);
		// 绑定服务
		HiTVServiceContext.getInstance().hiCloudSDKService = stub;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public Integer getSubscriberId() {
		// When no subscriber id is stored it starts a sign-on as a side effect, but still returns
		// null for this call.
		SignonInfo info = Global.generateInfo();
		Integer id = null;
		if (info != null && info.getSubscriberid() != null) {
			id = info.getSubscriberid();
		} else {
			signon();
		}
		return id;
	}

	public int getSignOnStatus() {
		// Defaults to 0 when there is no info or the status cannot be parsed. preShare treats any
		// value but 1 as not signed on.
		int status = 0;
		try {
			SignonInfo info = Global.generateInfo();
			if (info != null) {
				status = Integer.parseInt(info.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 创建一个内部登陆方法 进行内部登陆
	 */
	public void signon() {
		try {
			// Clears HiCloudEPGService's data service before requesting sign-on info with the flag
			// set to true.
			HiCloudEPGService.setHiCloudDataService(null);
			HiTVServiceContext.getInstance().aaaService.getSignonInfo(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 会话过期时，使用上次登录的账号信息重新登录
	 */
	public void resignon() {
		try {
			// the finally below closes the connection, so take it again for each re-sign-on
			dbUtil = DatabaseUtil.getConnection(this);
			// Element 0 is used as the user and element 1 as the password. A null array or short
			// array throws, the exception is logged, and the finally still closes the connection.
			String[] strings = dbUtil.getLastLogin();
			HiTVServiceContext.getInstance().aaaService.hiPadSignon(strings[0],
					strings[1], false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			dbUtil.close();
		}
	}

	public void login() {
		try {
			HiCloudEPGService.setHiCloudDataService(null);
			HiTVServiceContext.getInstance().aaaService.hiPadLogin("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int preShare() {
		try {
			// Maps the status to 1 or -1 and never signs on itself. Callers that need a session
			// call resignon and then check again.
			int status = getSignOnStatus();
			if (status != 1) {
				Log.d("preShare : ", "try signon ... ");
				return -1;
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same stub instance.
		return stub;
	}

	public void writeObjectSyncUpload(String sync) {
		// The static copy is set first, then the file is rewritten in MODE_PRIVATE, replacing any
		// earlier value.
		setSyncUpload(sync);
		Log.d("writeObjectSyncUpload", "writeObjectSyncUpload is : "
				+ getSyncUpload());
		try {
			ObjectOutputStream out = new ObjectOutputStream(
					openFileOutput("SyncUpload", Context.MODE_PRIVATE));
			out.writeObject(syncUpload);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String readObjectSyncUpload() {
		// Returns null when the file has not yet been written (this is logged, not printed as a
		// stack trace) or cannot be read as a String.
		String sync = null;
		try {
			ObjectInputStream in = new ObjectInputStream(
					openFileInput("SyncUpload"));
			sync = (String) in.readObject();
			Log.d("readObjectSyncUpload", "readObjectSyncUpload is : " + sync);
			in.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Log.d("readObjectSyncUpload : ", "file readObjectSyncUpload not found ... ");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sync;
	}

	public void writeObjectNetWork3G(String netWork) {
		// Same write path as writeObjectSyncUpload, using the netWork3G file.
		setNetWork3G(netWork);
		Log.d("writeObjectNetWork3G", "writeObjectNetWork3G is : "
				+ getNetWork3G());
		try {
			ObjectOutputStream out = new ObjectOutputStream(
					openFileOutput("netWork3G", Context.MODE_PRIVATE));
			out.writeObject(netWork3G);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String readObjectNetWork3G() {
		// Same read path as readObjectSyncUpload. A missing file yields null, which isAllowed3G
		// reads as false.
		String netWork = null;
		try {
			ObjectInputStream in = new ObjectInputStream(
					openFileInput("netWork3G"));
			netWork = (String) in.readObject();
			Log.d("readObjectNetWork3G", "readObjectNetWork3G is : " + netWork);
			in.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Log.d("readObjectNetWork3G : ", "file readObjectNetWork3G not found ... ");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return netWork;
	}

	public static String getNetWork3G() {
		return netWork3G;
	}

	public static void setNetWork3G(String netWork3G) {
		HiCloudService.netWork3G = netWork3G;
	}

	public static String getSyncUpload() {
		return syncUpload;
	}

	public static void setSyncUpload(String syncUpload) {
		HiCloudService.syncUpload = syncUpload;
	}
}
