/*
 * Validates an image file when the task is built, and later uploads it through an SNSServiceImpl
 * when the task runs. The constructor first checks that the file exists. If the uploader's shared
 * fileTypeCache is empty, it fills it from the account service's blog bind status. It then runs
 * checkImageFormat for each requested blog ID and logs each result. upload() either returns an
 * UploadInfo carrying the uploader parameter's error, or posts the file to a built URL and parses
 * the XML reply; call() delegates to it.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.BlogInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.sns.FileFormatException;
import com.zalmevik.hitv.hicloud.bean.sns.UploadInfo;
import com.zalmevik.hitv.hicloud.bean.sns.UploaderParam;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.parser.UploadXmlParser;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

class UploadTask implements Callable {
	final SNSServiceImpl uploader;

	File file = null;

	public UploadTask(SNSServiceImpl uploader, String imgPath, HiSDKInfo hisdkInfo, List<String> thirdBlogIds)
			throws FileNotFoundException, FileFormatException {
		this.uploader = uploader;

		file = new File(imgPath);

		if (!file.exists()) {
			throw new FileNotFoundException();
		}

		HiCloudAccountService hiCloudAccountService = HiCloudServiceFactory
				.getHiCloudAccountService(hisdkInfo);

		// With no blog IDs, the format is checked with null file types, and the cache is neither
		// read nor filled.
		if (thirdBlogIds == null || thirdBlogIds.size() == 0) {
			 SDKUtil.log(uploader.logTag, "file format: " + uploader.checkImageFormat(file, null, null));
			return;
		}

		// The cache lives on the uploader, so the bind-status request runs only while it is empty;
		// a null reply or an empty blog list leaves it empty, so the next task asks again.
		if (uploader.fileTypeCache.isEmpty()) {
			BlogStatusReply reply = hiCloudAccountService
					.getBlogBindStatus(hisdkInfo.getToken());
			SDKUtil.log(uploader.logTag, "reply is empty ");
			if (reply != null) {
				List<BlogInfo> blogInfos = reply.getBlogList();
				if (blogInfos != null && blogInfos.size() > 0) {
					for (int i = 0; i < blogInfos.size(); i++) {
						String thirdBlogId = String.valueOf(blogInfos.get(i)
								.getBlogId());
						SDKUtil.log(uploader.logTag, "blogIds: " + thirdBlogId + " "
								+ blogInfos.get(i).getFileTypes().length);
						if (!TextUtils.isEmpty(thirdBlogId)) {
							uploader.fileTypeCache.put(thirdBlogId, blogInfos
									.get(i).getFileTypes());
						}
					}
				}
			}
		}

		for (int i = 0; i < thirdBlogIds.size(); i++) {
			String blogId = thirdBlogIds.get(i);
			SDKUtil.log(uploader.logTag, "thirdBlogId: " + blogId);
			// An empty ID ends the loop, so IDs after it in the list are never checked.
			if(TextUtils.isEmpty(blogId)) {
				SDKUtil.log(uploader.logTag, "file format: "
						+ uploader.checkImageFormat(file, null, blogId));
				break;
			}

			if (uploader.fileTypeCache.containsKey(blogId)) {
				SDKUtil.log(uploader.logTag, "contains blog ID " + blogId
						+ ": "
						+ uploader.checkImageFormat(file, uploader.fileTypeCache.get(blogId), blogId));
			} else {
				SDKUtil.log(uploader.logTag, "imgFileTypes is empty " + uploader.checkImageFormat(file, null, blogId));
				continue;
			}

		}
	}

	public UploadInfo upload() throws Exception {
		UploaderParam param = uploader.getUploaderParam();
		// A parameter error short-circuits: the result carries only that error and no file is
		// posted.
		if (null != param && null != param.getErrorInfo()) {
			UploadInfo uploadInfo = new UploadInfo();
			uploadInfo.setErrorInfo(param.getErrorInfo());
			return uploadInfo;
		} else {
			String uploadUrl = uploader.buildUploadUrl(uploader
					.getUploaderParam());	
			String xml = uploader.postImageFile(file, uploadUrl);
			
			SDKUtil.log(uploader.logTag, "after upload: " + xml);

			// An empty reply yields null rather than an UploadInfo, so callers of call() must
			// handle null.
			if (TextUtils.isEmpty(xml)) {
				return null;
			}

			UploadXmlParser parser = new UploadXmlParser();
			UploadInfo info = null;
			// A parse IOException is printed and also ends in a null result.
			try {
				info = parser.parseUploadInfo(xml);
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return info;
		}
	}

	@Override
	public Object call() throws Exception {
		return upload();
	}
}
