/*
 * Turns server reply strings into reply beans, mostly from XML read with an XmlPullParser and in
 * one case from JSON. Each XML parser walks the events once. A start tag's name, matched without
 * regard to case, picks the field to set on the bean made at the root tag. Container tags open a
 * list or item object, and their end tags append or attach it. The account-reply parsers reuse
 * parseReplyInfo, parseSignonReplyInfo or parseDataCopyReply and then move the common fields into
 * the specific bean with copyReply. Some of them read the same string a second time through
 * readLeafTags or org.json to pick up extra values.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.AccountGoodReply;
import com.zalmevik.hitv.hicloud.bean.account.AccountHistoryReply;
import com.zalmevik.hitv.hicloud.bean.account.AddressListReply;
import com.zalmevik.hitv.hicloud.bean.account.ConsumeFlowList;
import com.zalmevik.hitv.hicloud.bean.account.CouponCountInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfoList;
import com.zalmevik.hitv.hicloud.bean.account.DevSerialReply;
import com.zalmevik.hitv.hicloud.bean.account.LatestFlowInfo;
import com.zalmevik.hitv.hicloud.bean.account.MemberListReply;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.ServiceContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;
import com.zalmevik.hitv.hicloud.bean.account.ThirdCodeLoginReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdLoginInfo;
import com.zalmevik.hitv.hicloud.bean.account.ThirdLoginReply;
import com.zalmevik.hitv.hicloud.bean.account.TopInfo;
import com.zalmevik.hitv.hicloud.bean.account.TopInfoList;
import com.zalmevik.hitv.hicloud.bean.account.UsrExtInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppDiffUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppPackageInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppPackageList;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.CheckSilentSppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpdateInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DeviceReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.FileInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpdateInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpgradeReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReplyParser extends ResponseParser {

	/**
	 * Builds a PhoneDevUpgradeReply with a list of upgrade policies, each holding its own file
	 * list. Nested state lives in the locals below, and the current policy and file are always the
	 * last ones opened. A field tag that arrives before its owning response, upgradePolicyInfo or
	 * fileInfo start tag meets a null holder and throws. The catch then ends the parse.
	 */
	public static PhoneDevUpgradeReply parsePhoneDevUpgradeReply(String pszReply) throws IOException {
		// Null or empty input returns null before any parser is created.
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		PhoneDevUpgradeReply ret = null;
		ErrorInfo error = null;

		List<PhoneDevUpdateInfo> upgradePolicyList = null;
		PhoneDevUpdateInfo devUpdateInfo = null;

		List<FileInfo> fileList = null;
		FileInfo fileInfo = null;

		// Only used as the initial capacity of the next fileList, so a wrong count never limits
		// the list. For example, fileNum 3 pre-sizes it to 3 and a fourth fileInfo still gets
		// added. It stays 0 when the tag is absent or empty.
		int fileNum = 0;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName returns the local name, so a prefixed tag such as
			// ns:resultCode still matches the plain names below.
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;
			int eventType = xpp.getEventType();
			// The loop advances with xpp.next() at the bottom, so each event, including those
			// after a nextText call, goes through the switch once.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					// Every match is equalsIgnoreCase on the whole name, so "RESPONSE" works but a
					// tag that only starts with a known name does not.
					if (name.equalsIgnoreCase("response")) {
						ret = new PhoneDevUpgradeReply();
					} else if (name.equalsIgnoreCase("resultCode")) {
						// nextText reads a text-only element and leaves the parser on its END_TAG,
						// which the following next() then skips. For that reason the END_TAG case
						// never sees leaf elements, only containers.
						value = xpp.nextText();
						// An empty value leaves the bean's default. A non-numeric value makes
						// parseInt throw, and the catch below ends the whole parse.
						if (!SDKUtil.isEmpty(value)) {
							ret.setReply(Integer.parseInt(value));
						}
						// 不为零则为错误
						if (ret.getReply() != 0) {
							// A new ErrorInfo replaces any earlier one here, so resultCode has to
							// come before errorCode and errorDesc for their values to end up in
							// the object attached to the reply.
							error = new ErrorInfo();
							ret.setError(error);
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						// Reuses the ErrorInfo made for a non-zero resultCode, so the code and the
						// description land in one object.
						error = error != null ? error : new ErrorInfo();
						// trimOrEmpty turns a null into "" and strips surrounding whitespace.
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("upgradeGenre")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setUpgradeGenre(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("updateFlag")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setUpdateFlag(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("upgradePolicyList")) {
						// The list is attached to the reply only when the matching
						// upgradePolicyList end tag arrives.
						upgradePolicyList = new ArrayList<PhoneDevUpdateInfo>();
					} else if (name.equalsIgnoreCase("upgradePolicyInfo")) {
						// Every field tag from here up to the closing upgradePolicyInfo writes
						// into this object.
						devUpdateInfo = new PhoneDevUpdateInfo();
					} else if (name.equalsIgnoreCase("latestVersion")) {
						devUpdateInfo.setVersion(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("updateType")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setUpdateType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("displayVersion")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setDisplayVersion(value);
						}
					} else if (name.equalsIgnoreCase("checkFrequence")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setCheckFrequence(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("newCheckFrequence")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setNewCheckFrequence(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("versionDesc")) {
						devUpdateInfo.setVersionDesc(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("releaseTime")) {
						devUpdateInfo.setReleaseTime(xpp.nextText());
					} else if (name.equalsIgnoreCase("autoUpgradeStart")) {
						devUpdateInfo.setAutoUpgradeStart(xpp.nextText());
					} else if (name.equalsIgnoreCase("autoUpgradeEnd")) {
						devUpdateInfo.setAutoUpgradeEnd(xpp.nextText());
					} else if (name.equalsIgnoreCase("wifiDownload")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setWifiDownload(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("maxDownloadTimes")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setMaxDownloadTimes(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("screenCloseTime")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setScreenCloseTime(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("packageType")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setPackageType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("fileNum")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileNum = Integer.parseInt(value);
						}
					} else if (name.equalsIgnoreCase("fileList")) {
						// fileNum must come before fileList to take effect as the capacity.
						fileList = new ArrayList<FileInfo>(fileNum);
					} else if (name.equalsIgnoreCase("fileInfo")) {
						// The file fields that follow write into this object until its end tag
						// appends it to fileList.
						fileInfo = new FileInfo();
					} else if (name.equalsIgnoreCase("checkSum")) {
						fileInfo.setCheckSum(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("downloadUrl")) {
						fileInfo.setDowloadUrl(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("fileName")) {
						fileInfo.setFileName(xpp.nextText());
					} else if (name.equalsIgnoreCase("fileSize")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileInfo.setFileSize(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("type")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileInfo.setType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("signatureServer")) {
						// Stored on the top-level reply wherever the tag sits in the tree.
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				// End tags close containers from the inside out. For example,
				// <upgradePolicyList><upgradePolicyInfo><fileList><fileInfo/><fileInfo/></fileList></upgradePolicyInfo></upgradePolicyList>
				// appends two files, sets them on the policy, adds that one policy to the list and
				// puts the list on the reply.
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("fileInfo")) {
						fileList.add(fileInfo);
					} else if (name.equalsIgnoreCase("fileList")) {
						devUpdateInfo.setFileList(fileList);
					} else if (name.equalsIgnoreCase("upgradePolicyInfo")) {
						upgradePolicyList.add(devUpdateInfo);
					} else if (name.equalsIgnoreCase("upgradePolicyList")) {
						ret.setPhoneUpdateInfoList(upgradePolicyList);
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// The bean is returned as far as it was built, so the caller can get null or a reply
			// whose lists were never attached.
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same event walk as the phone variant, but for a single DevUpdateInfo instead of a policy
	 * list. It is attached to the reply only when </response> is reached.
	 */
	public static DevUpgradeReply parseDevUpgradeReply(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		DevUpgradeReply ret = null;
		ErrorInfo error = null;

		DevUpdateInfo devUpdateInfo = null;

		List<FileInfo> fileList = null;
		FileInfo fileInfo = null;

		int fileNum = 0;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new DevUpgradeReply();
					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setReply(Integer.parseInt(value));
						}
						// 不为零则为错误
						if (ret.getReply() != 0) {
							error = new ErrorInfo();
							ret.setError(error);
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("latestVersion")) {
						// latestVersion both creates and fills the update info, so it must be the
						// first of its fields. A later latestVersion would start a fresh object.
						devUpdateInfo = new DevUpdateInfo();
						devUpdateInfo.setVersion(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("updateFlag")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setUpdateFlag(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("updateType")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setUpdateType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("versionDesc")) {
						devUpdateInfo.setDesc(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("areaId")) {
						devUpdateInfo.setAreaID(xpp.nextText());
					} else if (name.equalsIgnoreCase("areaName")) {
						devUpdateInfo.setAreaName(xpp.nextText());
					} else if (name.equalsIgnoreCase("releaseTime")) {
						devUpdateInfo.setReleaseTime(xpp.nextText());
					} else if (name.equalsIgnoreCase("packageType")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							devUpdateInfo.setPackageType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("fileNum")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileNum = Integer.parseInt(value);
						}
					} else if (name.equalsIgnoreCase("fileList")) {
						// Sized from any fileNum read before it, as in the phone parser.
						fileList = new ArrayList<FileInfo>(fileNum);
					} else if (name.equalsIgnoreCase("fileInfo")) {
						fileInfo = new FileInfo();
					} else if (name.equalsIgnoreCase("fileName")) {
						fileInfo.setFileName(xpp.nextText());
					} else if (name.equalsIgnoreCase("type")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileInfo.setType(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("downloadUrl")) {
						fileInfo.setDowloadUrl(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("checkSum")) {
						fileInfo.setCheckSum(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("fileSize")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							fileInfo.setFileSize(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("version")) {
						// This "version" belongs to the current fileInfo, not to the update info.
						fileInfo.setVersion(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("fileInfo")) {
						fileList.add(fileInfo);
					} else if (name.equalsIgnoreCase("fileList")) {
						devUpdateInfo.setFileList(fileList);
					} else if (name.equalsIgnoreCase("response")) {
						ret.setDevUpdateInfo(devUpdateInfo);
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Reads a reply rooted at <root> rather than <response>, taking the result code, the error
	 * fields and virtualDeviceId into a DeviceReply.
	 */
	public static DeviceReply parseDeviceReply(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		DeviceReply ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("root")) {
						SDKUtil.log("root", "root");
						ret = new DeviceReply();
					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							if (ret == null) {
								SDKUtil.log("root", "ret==null");

							}
							ret.setReply(Integer.parseInt(value));
						}
						// 不为零则为错误
						if (ret.getReply() != 0) {
							error = new ErrorInfo();
							ret.setError(error);
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("virtualDeviceId")) {
						// The value is trimmed, and a missing text becomes "".
						ret.setDeviceId(trimOrEmpty(xpp.nextText()));
					}
					break;
				default:
					break;
				}
				// With no END_TAG handling, every value goes straight onto the single reply
				// object.
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Generic reply parser that reads only the result, the error fields and signatureServer. The
	 * account parsers further down build on its result.
	 */
	public static ReplyInfo parseReplyInfo(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		ReplyInfo ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new ReplyInfo();
					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						// The non-zero check sits inside the non-empty branch here, so an empty
						// resultCode never creates an ErrorInfo.
						if (!SDKUtil.isEmpty(value)) {
							ret.setReply(Integer.parseInt(value));
							// 不为零则为错误
							if (ret.getReply() != 0) {
								error = new ErrorInfo();
								ret.setError(error);
							}
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Accepts two tag vocabularies for the same fields, such as AppDownLoadUrl or downloadUrl. The
	 * reply status comes from whichever status-setting tag appears last. errorCode and errordesc
	 * force 1, AppLists forces 0, and resultCode sets its parsed value. For example,
	 * <resultCode>0</resultCode> followed by <errorCode>E1</errorCode> leaves reply 1.
	 */
	public static AppUpgradeReply parseAppUpgradeReply(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		AppUpgradeReply ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new AppUpgradeReply();
					} else if (name.equalsIgnoreCase("errorCode")) {

						// Any error tag marks the reply as failed, whatever resultCode said before
						// it.
						ret.setReply(1);

						// The first error tag creates and attaches the ErrorInfo, and the second
						// one fills the same object.
						if (null == error) {
							error = new ErrorInfo();
							ret.setError(error);
						}
						error.setErrorCode(trimOrEmpty(xpp.nextText()));

					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setReply(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("errordesc")) {
						ret.setReply(1);
						if (null == error) {
							error = new ErrorInfo();
							ret.setError(error);
						}
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("AppLists")) {
						// An AppLists start tag resets the status to success. An error tag after
						// it can set it back to 1.
						ret.setReply(0);
					} else if (name.equalsIgnoreCase("AppPackageName")) {
						ret.setPkgName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appId")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setAppId(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("AppDownLoadUrl") || name.equalsIgnoreCase("downloadUrl")) {
						ret.setDownloadUrl(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appVersion") || name.equalsIgnoreCase("latestVersionName")) {
						ret.setVersionName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appVersionCode") || name.equalsIgnoreCase("latestVersion")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							// Numbers past the int range make parseInt throw, which ends the parse
							// through the catch.
							ret.setVersionCode(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("appSize") || name.equalsIgnoreCase("fileSize")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setSize(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("appUpdateFlag") || name.equalsIgnoreCase("updateFlag")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setUpdateFlag(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("appReleasenotes") || name.equalsIgnoreCase("versionDesc")) {
						ret.setDesc(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("checkSum")) {
						ret.setCheckSum(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("logLevel")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setLogLevel(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("ruleId")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setRuleId(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Tag handling matches parseAppUpgradeReply line for line but fills an AppDiffUpgradeReply, so
	 * a tag change needs making in both.
	 */
	public static AppDiffUpgradeReply parseAppDiffUpgradeReply(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		AppDiffUpgradeReply ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new AppDiffUpgradeReply();
					} else if (name.equalsIgnoreCase("errorCode")) {

						ret.setReply(1);

						if (null == error) {
							error = new ErrorInfo();
							ret.setError(error);
						}
						error.setErrorCode(trimOrEmpty(xpp.nextText()));

					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setReply(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("errordesc")) {
						ret.setReply(1);
						if (null == error) {
							error = new ErrorInfo();
							ret.setError(error);
						}
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("AppLists")) {
						ret.setReply(0);
					} else if (name.equalsIgnoreCase("AppPackageName")) {
						ret.setPkgName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appId")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setAppId(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("AppDownLoadUrl") || name.equalsIgnoreCase("downloadUrl")) {
						ret.setDownloadUrl(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appVersion") || name.equalsIgnoreCase("latestVersionName")) {
						ret.setVersionName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appVersionCode") || name.equalsIgnoreCase("latestVersion")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setVersionCode(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("appSize") || name.equalsIgnoreCase("fileSize")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setSize(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("appUpdateFlag") || name.equalsIgnoreCase("updateFlag")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setUpdateFlag(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("appReleasenotes") || name.equalsIgnoreCase("versionDesc")) {
						ret.setDesc(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("checkSum")) {
						ret.setCheckSum(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("logLevel")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setLogLevel(Integer.parseInt(value));
						}
					} else if (name.equalsIgnoreCase("ruleId")) {
						value = xpp.nextText();
						if (!SDKUtil.isEmpty(value)) {
							ret.setRuleId(Long.parseLong(value));
						}
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Reads a <root> reply whose status is a string. error_code and error_name set "1", result
	 * sets "0", and the last of these in the document decides.
	 */
	public static BasicStringReply parseBasicStringReply(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		BasicStringReply ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("root")) {
						ret = new BasicStringReply();
					} else if (name.equalsIgnoreCase("error_code")) {
						ret.setStatus("1");
						if (null == error) {
							error = new ErrorInfo();
							// This bean takes its error through setErrorInfo, and it is attached
							// as soon as the first error tag is seen.
							ret.setErrorInfo(error);
						}
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("error_name")) {
						ret.setStatus("1");
						if (null == error) {
							error = new ErrorInfo();
							ret.setErrorInfo(error);
						}
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("result")) {
						// A result tag after error tags turns the status back to "0", though the
						// attached ErrorInfo stays.
						ret.setStatus("0");
						ret.setResult(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Gives "" for null and the trimmed text otherwise, so "  1.2 " becomes "1.2".
	 */
	private static String trimOrEmpty(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * Builds an AppPackageList whose entries come from appPackageInfo elements inside
	 * appPackageList. Each entry is appended on its end tag, and the list is attached on the
	 * list's end tag.
	 */
	public static AppPackageList parseAppPackageList(String pszReply) throws IOException {
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}
		AppPackageList ret = null;
		ErrorInfo error = null;

		List<AppPackageInfo> lists = null;
		AppPackageInfo appPackageInfo = null;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new AppPackageList();
					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						if (SDKUtil.isEmpty(value)) {
							// This break leaves only the switch. Parsing goes on with the next
							// event and the result code keeps its default.
							break;
						}
						ret.setResultCode(Integer.parseInt(value));
						// 不为零则为错误
						if (ret.getResultCode() != 0) {
							error = new ErrorInfo();
							ret.setErrorInfo(error);
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appPackageList")) {
						lists = new ArrayList<AppPackageInfo>();
					} else if (name.equalsIgnoreCase("appPackageInfo")) {
						appPackageInfo = new AppPackageInfo();
					} else if (name.equalsIgnoreCase("updateFlag")) {
						// Unlike the resultCode branch, these numbers are parsed with no empty
						// check. An empty or non-numeric value throws, the catch ends the parse,
						// and the list read so far is never attached.
						appPackageInfo.setUpdateFlag(Integer.parseInt(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appId")) {
						appPackageInfo.setAppId(Long.parseLong(xpp.nextText()));
					} else if (name.equalsIgnoreCase("packageName")) {
						// Text fields of a package are stored as read, without trimming.
						appPackageInfo.setPackageName(xpp.nextText());
					} else if (name.equalsIgnoreCase("versionName")) {
						appPackageInfo.setVersionName(xpp.nextText());
					} else if (name.equalsIgnoreCase("version")) {
						appPackageInfo.setVersion(xpp.nextText());
					} else if (name.equalsIgnoreCase("versionDesc")) {
						appPackageInfo.setVersionDesc(xpp.nextText());
					} else if (name.equalsIgnoreCase("downloadUrl")) {
						appPackageInfo.setDownloadUrl(xpp.nextText());
					} else if (name.equalsIgnoreCase("checkSum")) {
						appPackageInfo.setCheckSum(xpp.nextText());
					} else if (name.equalsIgnoreCase("fileSize")) {
						appPackageInfo.setFileSize(Long.parseLong(xpp.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					// name is not updated in this case, so the end-tag name is read straight from
					// the parser.
					if ("appPackageInfo".equalsIgnoreCase(xpp.getName())) {
						lists.add(appPackageInfo);
					} else if ("appPackageList".equalsIgnoreCase(xpp.getName())) {
						ret.setPackageList(lists);
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 检查是否有静默更新
	 */
	public static CheckSilentSppUpgradeReply parseCheckSilentSppUpgradeReply(String pszReply) throws IOException {
		// Same package-list handling as parseAppPackageList, but the status keeps the raw
		// resultCode text. Any text other than exactly "0", such as "00", counts as an error and
		// attaches an ErrorInfo.
		if (TextUtils.isEmpty(pszReply)) {
			return null;
		}

		CheckSilentSppUpgradeReply ret = null;
		ErrorInfo error = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(pszReply));
			String name = "";
			String value;

			// These holders live inside the try, and they start null, so package fields before an
			// appPackageInfo tag throw.
			AppPackageInfo appPackageInfo = null;
			List<AppPackageInfo> appPackageList = null;

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("response")) {
						ret = new CheckSilentSppUpgradeReply();
					} else if (name.equalsIgnoreCase("resultCode")) {
						value = xpp.nextText();
						// An empty resultCode ends this START_TAG case early, so the status stays
						// unset and no ErrorInfo is created; later errorCode or errorDesc tags
						// then fill an unattached one.
						if (SDKUtil.isEmpty(value)) {
							break;
						}
						ret.setStatus(value);
						if (!"0".equals(ret.getStatus())) {
							error = new ErrorInfo();
							ret.setErrorInfo(error);
						}
					} else if (name.equalsIgnoreCase("errorCode")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorCode(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("errorDesc")) {
						error = error != null ? error : new ErrorInfo();
						error.setErrorName(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("signatureServer")) {
						ret.setSignatureVerified(trimOrEmpty(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appPackageList")) {
						appPackageList = new ArrayList<AppPackageInfo>();
					} else if (name.equalsIgnoreCase("appPackageInfo")) {
						appPackageInfo = new AppPackageInfo();
					} else if (name.equalsIgnoreCase("updateFlag")) {
						// As in parseAppPackageList, a non-numeric value here ends the parse
						// through the catch.
						appPackageInfo.setUpdateFlag(Integer.parseInt(xpp.nextText()));
					} else if (name.equalsIgnoreCase("appId")) {
						appPackageInfo.setAppId(Long.parseLong(xpp.nextText()));
					} else if (name.equalsIgnoreCase("packageName")) {
						appPackageInfo.setPackageName(xpp.nextText());
					} else if (name.equalsIgnoreCase("versionName")) {
						appPackageInfo.setVersionName(xpp.nextText());
					} else if (name.equalsIgnoreCase("version")) {
						appPackageInfo.setVersion(xpp.nextText());
					} else if (name.equalsIgnoreCase("versionDesc")) {
						appPackageInfo.setVersionDesc(xpp.nextText());
					} else if (name.equalsIgnoreCase("downloadUrl")) {
						appPackageInfo.setDownloadUrl(xpp.nextText());
					} else if (name.equalsIgnoreCase("checkSum")) {
						appPackageInfo.setCheckSum(xpp.nextText());
					} else if (name.equalsIgnoreCase("fileSize")) {
						appPackageInfo.setFileSize(Long.parseLong(xpp.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("appPackageInfo".equalsIgnoreCase(xpp.getName())) {
						appPackageList.add(appPackageInfo);
					} else if ("appPackageList".equalsIgnoreCase(xpp.getName())) {
						// The list reaches the reply only at </appPackageList>.
						ret.setAppPackageList(appPackageList);
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	// ---- account replies that have no counterpart among ResponseParser's methods ----

	public static AccountGoodReply parseAccountGoodReply(String pszReply) throws IOException {
		// Only the common reply fields are read. The bean-specific fields stay at their defaults,
		// and null or empty input gives null through copyReply.
		return copyReply(parseReplyInfo(pszReply), new AccountGoodReply());
	}

	public static AccountHistoryReply parseAccountHistoryReply(String pszReply) throws IOException {
		return copyReply(parseReplyInfo(pszReply), new AccountHistoryReply());
	}

	public static AddressListReply parseAddressListReply(String pszReply) throws IOException {
		return copyReply(parseReplyInfo(pszReply), new AddressListReply());
	}

	public static DevSerialReply parseDevSerialReply(String pszReply) throws IOException {
		return copyReply(parseReplyInfo(pszReply), new DevSerialReply());
	}

	public static UsrExtInfoReply parseUsrExtInfoReply(String pszReply) throws IOException {
		return copyReply(parseReplyInfo(pszReply), new UsrExtInfoReply());
	}

	/** The uc/open replies are JSON: {"response":{"resultCode":..,"errorCode":..,"errorDesc":..}}. */
	public static ServiceContactInfo parseServiceContactInfo(String pszReply) throws IOException {
		// A null from parseDataCopyReply passes through copyReply as null.
		return copyReply(parseDataCopyReply(pszReply), new ServiceContactInfo());
	}

	public static LatestFlowInfo parseLatestFlowInfo(String pszReply) throws IOException {
		return copyReply(parseDataCopyReply(pszReply), new LatestFlowInfo());
	}

	public static MemberListReply parseMemberListReply(String pszReply) throws IOException {
		return copyReply(parseDataCopyReply(pszReply), new MemberListReply());
	}

	public static ConsumeFlowList parseConsumeFlowList(String pszReply) throws IOException {
		// The result code is mirrored from the reply value, so both getters agree.
		ConsumeFlowList ret = copyReply(parseDataCopyReply(pszReply), new ConsumeFlowList());
		if (ret != null) {
			ret.setResultCode(ret.getReply());
		}
		return ret;
	}

	/** JSON reply whose response object holds a topInfoList array of TopInfo objects. */
	public static TopInfoList parseTopInfoList(String pszReply) throws IOException {
		// The common fields come from parseDataCopyReply, and the string is then parsed again as
		// JSON for the list itself.
		TopInfoList ret = copyReply(parseDataCopyReply(pszReply), new TopInfoList());
		if (ret == null) {
			return null;
		}
		// Mirrors the reply value into the result code, as in parseConsumeFlowList.
		ret.setResultCode(ret.getReply());
		List<TopInfo> list = new ArrayList<TopInfo>();
		try {
			// A missing "response" object or invalid JSON throws JSONException, which is caught
			// below and leaves the list empty. A missing topInfoList gives null, which the loop
			// condition treats as no items.
			JSONArray array = new JSONObject(pszReply).getJSONObject("response").optJSONArray("topInfoList");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				TopInfo info = new TopInfo();
				// optInt yields 0 and optString yields "" for an absent key, so every TopInfo gets
				// a value for each field.
				info.setProductCode(o.optInt("productCode"));
				info.setMsgId(o.optString("msgId"));
				info.setUserType(o.optInt("userType"));
				info.setUserId(o.optString("userId"));
				info.setInfoTitle(o.optString("infoTitle"));
				info.setSubscriptId(o.optInt("subscriptId"));
				info.setInfoDetail(o.optString("infoDetail"));
				info.setStartupType(o.optInt("startupType"));
				info.setStartupUrl(o.optString("startupUrl"));
				info.setOrderCode(o.optString("orderCode"));
				info.setInfoStartDate(o.optString("infoStartDate"));
				info.setInfoInvalidDate(o.optString("infoInvalidDate"));
				info.setStatus(o.optInt("status"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Set even when empty, so callers get a list rather than null once ret exists.
		ret.setTopInfoList(list);
		return ret;
	}

	/** XML reply with curMaxId and newCount. */
	public static CouponCountInfo parseCouponCountInfo(String pszReply) throws IOException {
		// The string is parsed twice, once for the common fields and once below for the coupon
		// counts.
		CouponCountInfo ret = copyReply(parseReplyInfo(pszReply), new CouponCountInfo());
		if (ret != null) {
			// With no item tag, every leaf value goes into the one returned map.
			Map<String, String> tags = readLeafTags(pszReply, null, null);
			// Keys are lower-case, so <curMaxId> is looked up as "curmaxid". toLong gives 0 when
			// the tag is missing or not a number.
			ret.setCurMaxId(toLong(tags.get("curmaxid")));
			// The cast keeps only the low 32 bits, so 4294967297 becomes 1.
			ret.setNewCount((int) toLong(tags.get("newcount")));
		}
		return ret;
	}

	/** XML reply with one couponInfo element per coupon; the start-up fields stand in the element. */
	public static CouponInfoList parseCouponInfoList(String pszReply) throws IOException {
		// Null input or a failed generic parse gives null before any coupon is read.
		CouponInfoList ret = copyReply(parseReplyInfo(pszReply), new CouponInfoList());
		if (ret == null) {
			return null;
		}
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// Each couponInfo element fills its own map in items. Tags outside those elements go to
		// the returned map, which is not used here.
		readLeafTags(pszReply, "couponInfo", items);
		List<CouponInfo> list = new ArrayList<CouponInfo>();
		// One CouponInfo per couponInfo element, in document order. A missing tag gives null for
		// text and 0 for numbers.
		for (Map<String, String> item : items) {
			CouponInfo coupon = new CouponInfo();
			coupon.setCouponStatus((int) toLong(item.get("couponstatus")));
			coupon.setCouponValue((int) toLong(item.get("couponvalue")));
			coupon.setCouponUseRangeDesc(item.get("couponuserangedesc"));
			coupon.setCouponUseDesc(item.get("couponusedesc"));
			coupon.setValidStartDate(item.get("validstartdate"));
			coupon.setValidEndDate(item.get("validenddate"));
			coupon.setPortUrl(item.get("porturl"));
			coupon.setLandUrl(item.get("landurl"));
			// The start-up fields are read from the same per-coupon map as the coupon's own
			// fields.
			StartupInfo startup = new StartupInfo();
			startup.setStartupType((int) toLong(item.get("startuptype")));
			startup.setStartupCommand(item.get("startupcommand"));
			startup.setStartupUrl(item.get("startupurl"));
			startup.setPackageName(item.get("packagename"));
			coupon.setStartupInfo(startup);
			list.add(coupon);
		}
		ret.setCouponList(list);
		return ret;
	}

	/** XML sign-on reply plus bindStatus and the third-party account's fields. */
	public static ThirdLoginReply parseThirdLoginReply(String pszReply) throws IOException {
		// parseSignonReplyInfo supplies the common fields, and the whole sign-on result is also
		// kept on the reply as its login info.
		SignonReplyInfo loginInfo = parseSignonReplyInfo(pszReply);
		ThirdLoginReply ret = copyReply(loginInfo, new ThirdLoginReply());
		if (ret != null) {
			Map<String, String> tags = readLeafTags(pszReply, null, null);
			// bindstatus is read from the flat map of all leaf tags, so it can come from anywhere
			// in the document.
			ret.setBindSatatus((int) toLong(tags.get("bindstatus")));
			ret.setLoginInfo(loginInfo);
			ret.setThirdLoginInfo(thirdLoginInfo(tags));
		}
		return ret;
	}

	/**
	 * Same steps as parseThirdLoginReply, filling a ThirdCodeLoginReply.
	 */
	public static ThirdCodeLoginReply parseThirdCodeLoginReply(String pszReply) throws IOException {
		SignonReplyInfo loginInfo = parseSignonReplyInfo(pszReply);
		ThirdCodeLoginReply ret = copyReply(loginInfo, new ThirdCodeLoginReply());
		if (ret != null) {
			Map<String, String> tags = readLeafTags(pszReply, null, null);
			ret.setBindStatus((int) toLong(tags.get("bindstatus")));
			ret.setLoginInfo(loginInfo);
			ret.setThirdLoginInfo(thirdLoginInfo(tags));
		}
		return ret;
	}

	/**
	 * Builds the third-party account from the flat leaf-tag map. Missing keys leave the strings
	 * null and the expiry 0.
	 */
	private static ThirdLoginInfo thirdLoginInfo(Map<String, String> tags) {
		ThirdLoginInfo info = new ThirdLoginInfo();
		info.setThirdAccessToken(tags.get("thirdaccesstoken"));
		info.setThirdTokenExpireIn(toLong(tags.get("thirdtokenexpirein")));
		info.setThirdUserId(tags.get("thirduserid"));
		info.setThirdUserName(tags.get("thirdusername"));
		info.setThirdProfileUrl(tags.get("thirdprofileurl"));
		return info;
	}

	/** Copies the common reply fields into target; null when there was no reply. */
	private static <T extends ReplyInfo> T copyReply(ReplyInfo from, T target) {
		if (from == null) {
			return null;
		}
		target.setReply(from.getReply());
		target.setError(from.getError());
		target.setFlag(from.getFlag());
		target.setSignatureVerified(from.getSignatureVerified());
		return target;
	}

	/**
	 * Null or empty text gives 0, and whitespace is trimmed first. For example, " 42 " gives 42,
	 * and "4.5" or "abc" gives 0 through the caught NumberFormatException.
	 */
	private static long toLong(String value) {
		try {
			return SDKUtil.isEmpty(value) ? 0 : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The text of each leaf tag, keyed by its lower-case name. Tags inside an itemTag element go
	 * to a map of their own, one per element, added to items; the others to the returned map.
	 */
	private static Map<String, String> readLeafTags(String xml, String itemTag, List<Map<String, String>> items) {
		// current points to the map that receives text, the top map by default or the open item's
		// map.
		Map<String, String> top = new HashMap<String, String>();
		Map<String, String> current = top;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xml));
			// name holds the last start tag, lower-cased, and text is stored under it. For
			// example, <a><b>x</b></a> gives "b" → "x". A repeated tag keeps only its last value.
			String name = "";
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
				if (eventType == XmlPullParser.START_TAG) {
					name = xpp.getName().toLowerCase();
					// equalsIgnoreCase(null) is false, so with a null itemTag no item maps are
					// made and items is never touched.
					if (name.equalsIgnoreCase(itemTag)) {
						current = new HashMap<String, String>();
						items.add(current);
					}
				} else if (eventType == XmlPullParser.TEXT && xpp.getText().trim().length() > 0) {
					current.put(name, xpp.getText().trim());
				} else if (eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase(itemTag)) {
					current = top;
				}
			}
		} catch (Exception e) {
			// On a parse error the maps keep what was read so far, and callers then see null or 0
			// for the rest.
			e.printStackTrace();
		}
		return top;
	}
}
