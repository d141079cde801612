/*
 * Turns XML response strings into result beans, one static method per response type, each reading
 * the whole string with a fresh pull parser. Every method follows the same path: return null for a
 * null or empty string, create the bean at START_DOCUMENT with status "0" and signatureVerified
 * "1", fill fields from leaf elements on START_TAG, and link child objects to their parents on
 * END_TAG. An errorPage element gathers errorCode and errorName into an ErrorInfo; when errorPage
 * closes, that ErrorInfo is attached and status is set to "1". The methods share no state, and any
 * exception during parsing is printed and the partly filled bean is returned.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.storage.AlarmInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DirInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DiskUsageInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DownUrlInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfos;
import com.zalmevik.hitv.hicloud.bean.storage.FileDetailInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileExternInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.bean.storage.FileMediaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FolderBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.MemoryInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlResponseParser {

	/**
	 * Builds a DiskUsageInfo from memTotal, memUsed and memFree totals plus a memInfos list of
	 * per-fileType usage. Once the document has started, a failure midway still returns the bean
	 * holding whatever was read before it.
	 */
	public static DiskUsageInfo parseDiskUsageInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		DiskUsageInfo dUsageInfo = null;
		ErrorInfo errorInfo = null;
		MemoryInfo memoryInfo = null;
		// Created up front but given to the bean only when the memInfos element closes, so a
		// response with no memInfos element leaves the bean's list unset rather than empty.
		List<MemoryInfo> memoryInfos = new ArrayList<MemoryInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace processing on, getName() returns local names, so a prefixed tag such
			// as ns:memTotal still matches the plain names tested below; equalsIgnoreCase also
			// lets MEMTOTAL match.
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			// The first event is START_DOCUMENT, so the bean is created on the loop's first pass
			// before any tag is seen; the START_TAG branches depend on it being non-null.
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					dUsageInfo = new DiskUsageInfo();
					// Status stays "0" unless an errorPage element closes, and signatureVerified
					// stays "1" unless a signatureServer element supplies its own text.
					dUsageInfo.setStatus("0");
					dUsageInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					// Error elements are matched in their own if chain, separate from the data
					// chain below. errorCode and errorName write into the ErrorInfo made at
					// errorPage, so they must come after an errorPage start; otherwise errorInfo
					// is null, the outer catch ends the parse and the bean is returned as filled
					// so far.
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					// nextText() reads the element's text and leaves the parser on that element's
					// END_TAG, which next() then steps past. That is why the END_TAG branch only
					// ever sees container elements such as memInfo and errorPage, never leaf
					// values. After nextText(), getName() still returns the same name, so the
					// error chain and this chain never both consume one element.
					if ("memTotal"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Long.parseLong has no local try here, so text such as "12GB" throws into
						// the outer catch and stops parsing; every field after it, memInfos
						// included, stays unset.
						dUsageInfo.setMemTotal(Long.parseLong(xmlPullParser.nextText()));
					} else if ("memUsed"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						dUsageInfo.setMemUsed(Long.parseLong(xmlPullParser.nextText()));
					} else if ("memFree"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						dUsageInfo.setMemFree(Long.parseLong(xmlPullParser.nextText()));
					} else if ("memInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Each memInfo start creates a fresh MemoryInfo. fileType and typeUsed
						// fill whichever one is current, and it joins the list when memInfo
						// closes; two memInfo blocks give two entries in document order.
						memoryInfo = new MemoryInfo();
					} else if ("fileType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						memoryInfo.setFileType(xmlPullParser.nextText());
					} else if ("typeUsed"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						memoryInfo.setTypeUsed(Long.parseLong(xmlPullParser.nextText()));
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						dUsageInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// errorInfo is the object made by the most recent errorPage start; setting
						// status to "1" here is what marks the whole response as an error.
						dUsageInfo.setErrorInfo(errorInfo);
						dUsageInfo.setStatus("1");
					} else if ("memInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						memoryInfos.add(memoryInfo);
					} else if ("memInfos"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						dUsageInfo.setMemoryInfos(memoryInfos);
					}
					break;
				default:
					break;
				}

				// next() moves to the following event and returns END_DOCUMENT at the end of
				// input, which ends the loop; malformed XML makes it throw into the catch below.
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {

			// Parser errors, null holders and unguarded number parses all end up here. The
			// exception is only printed, so the caller receives the partly built bean.
			e.printStackTrace();
		}
		// Null only when the input was empty or setup failed before START_DOCUMENT was handled.
		return dUsageInfo;
	}

	/**
	 * Reads only count and signatureServer, plus the shared error block, into a DirInfo.
	 */
	public static DirInfo parseDirInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		DirInfo dirInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					dirInfo = new DirInfo();
					dirInfo.setStatus("0");
					dirInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("count".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// Unlike the long parses in parseDiskUsageInfo, a bad count is caught
						// locally. For <count>abc</count>, nextText() has already consumed the
						// text, parseInt throws, the trace is printed, count keeps its default and
						// the loop carries on with the next event.
						try {
							dirInfo.setCount(Integer.parseInt(xmlPullParser
									.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						dirInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						dirInfo.setErrorInfo(errorInfo);
						dirInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirInfo;
	}

	/**
	 * Copies the server's own status element into the bean, and catId fills the id field that
	 * parseObjectUpdateInfo fills from objectId instead.
	 */
	public static UpdateInfo parseCatUpdateInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		UpdateInfo catUpdateInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					catUpdateInfo = new UpdateInfo();
					catUpdateInfo.setStatus("0");
					catUpdateInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					// Document order decides the final status. A status element read after
					// errorPage closes replaces the "1" set there, while an errorPage closing
					// after <status>0</status> replaces the server value with "1".
					if ("status"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catUpdateInfo.setStatus(xmlPullParser.nextText());
					} else if ("catId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catUpdateInfo.setId(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						catUpdateInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						catUpdateInfo.setErrorInfo(errorInfo);
						catUpdateInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return catUpdateInfo;
	}

	/**
	 * Fills a FileDetailInfo with location, size, type, three timestamps and the upload method,
	 * plus the shared error and signature handling.
	 */
	public static FileDetailInfo parseFileDetailInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		FileDetailInfo fileDetailInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					fileDetailInfo = new FileDetailInfo();
					fileDetailInfo.setStatus("0");
					fileDetailInfo
							.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("fileLocation"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileDetailInfo.setFileLocation(xmlPullParser.nextText());
					} else if ("fileSize"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// fileSize is kept as the raw string, while fileType is parsed to an int
						// inside its own try, so a bad type value leaves the type unset without
						// ending the parse.
						fileDetailInfo.setFileSize(xmlPullParser.nextText());
					} else if ("fileType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						try {
							fileDetailInfo.setFileType(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("updateTime"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// The three time elements pass through SDKUtil.convertTime before being
						// stored. The tag matched for the creation time is creatTime, and it fills
						// createTime.
						fileDetailInfo.setUpdateTime(SDKUtil.convertTime(xmlPullParser
								.nextText()));
					} else if ("creatTime"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileDetailInfo.setCreateTime(SDKUtil.convertTime(xmlPullParser
								.nextText()));
					} else if ("uploaderTime"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileDetailInfo.setUploaderTime(SDKUtil
								.convertTime(xmlPullParser.nextText()));
					} else if ("uploadMethod"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileDetailInfo.setUploadMethod(xmlPullParser
								.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileDetailInfo.setSignatureVerified(xmlPullParser
								.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileDetailInfo.setErrorInfo(errorInfo);
						fileDetailInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileDetailInfo;
	}

	/**
	 * Same shape as parseCatUpdateInfo and also returns an UpdateInfo, but the id comes from
	 * objectId; the same ordering between status and errorPage decides the final status.
	 */
	public static UpdateInfo parseObjectUpdateInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		UpdateInfo objectUpdateInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					objectUpdateInfo = new UpdateInfo();
					objectUpdateInfo.setStatus("0");
					objectUpdateInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("status"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						objectUpdateInfo.setStatus(xmlPullParser.nextText());
					} else if ("objectId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						objectUpdateInfo.setId(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						objectUpdateInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						objectUpdateInfo.setErrorInfo(errorInfo);
						objectUpdateInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objectUpdateInfo;
	}

	/**
	 * Collects one FileCountInfo per fileCountInfo element into a list. Status, error and
	 * signature live on the outer FileCountInfos, not on the entries.
	 */
	public static FileCountInfos parseFileCountInfos(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		FileCountInfos fileCountInfos = null;
		ErrorInfo errorInfo = null;
		FileCountInfo fileCountInfo = null;
		// The bean receives this list only when fileCountInfos closes; a response without that
		// element leaves it unset even if entries were parsed.
		List<FileCountInfo> fileCountInfoList = new ArrayList<FileCountInfo>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					fileCountInfos = new FileCountInfos();
					fileCountInfos.setStatus("0");
					fileCountInfos.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("fileCountInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileCountInfo = new FileCountInfo();
					} else if ("fileType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// fileType and fileCount write to the entry made at the latest
						// fileCountInfo start. Any exception while converting the value, such as
						// non-numeric text, is caught here so the loop goes on with the next
						// event.
						try {
							fileCountInfo.setFileType(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("fileCount"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						try {
							fileCountInfo.setFileCount(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// The signature result goes on the outer bean, not on the current entry.
						fileCountInfos.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileCountInfos.setErrorInfo(errorInfo);
						fileCountInfos.setStatus("1");
					} else if ("fileCountInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Entries are added when their element closes, so they appear in document
						// order.
						fileCountInfoList.add(fileCountInfo);
					} else if ("fileCountInfos"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileCountInfos.setFileCountInfos(fileCountInfoList);
					}

					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileCountInfos;
	}

	/**
	 * Single-count form: reads one fileCount directly onto the returned FileCountInfo, which also
	 * carries status, error and signature, with no per-type entries.
	 */
	public static FileCountInfo parseFileCountInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		FileCountInfo fileCountInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					fileCountInfo = new FileCountInfo();
					fileCountInfo.setStatus("0");
					fileCountInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("fileCount"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						try {
							fileCountInfo.setFileCount(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileCountInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileCountInfo.setErrorInfo(errorInfo);
						fileCountInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileCountInfo;
	}

	/**
	 * Stores the fileDownloadUrl text as the bean's file URL, alongside the shared status, error
	 * and signature handling.
	 */
	public static DownUrlInfo parseDownUrlInfo(String xmlStr)
			throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		DownUrlInfo downUrlInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					downUrlInfo = new DownUrlInfo();
					downUrlInfo.setStatus("0");
					downUrlInfo
							.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("fileDownloadUrl"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						downUrlInfo.setFileUrl(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						downUrlInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						downUrlInfo.setErrorInfo(errorInfo);
						downUrlInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downUrlInfo;
	}

	/**
	 * Builds a FileList from nested objectInfo entries. Each objectInfo becomes a FileInfo that
	 * may hold a fileBaseInfo, a catBaseInfo, a mediaInfos list and a fileExternInfo. Each child
	 * is created at its start tag, filled by leaf elements, and attached to the current FileInfo
	 * when its own end tag arrives.
	 */
	public static FileList parseFileList(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		FileList fileList = null;
		ErrorInfo errorInfo = null;
		List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
		// These holders point at the object currently being filled. The leaf branches below assume
		// the matching start tag came first, so nesting order in the response matters.
		FileInfo fileInfo = null;
		FileBaseInfo fileBaseInfo = null;
		FolderBaseInfo catBaseInfo = null;
		FileExternInfo fileExternInfo = null;
		FileMediaInfo fileMediaInfo = null;
		List<FileMediaInfo> fileMediaInfos = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					fileList = new FileList();
					fileList.setStatus("0");
					fileList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					// objectCount is stored as the server reports it and is not compared with the
					// number of objectInfo entries actually parsed.
					if ("objectCount"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						try {
							fileList.setFileCount(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("objectInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo = new FileInfo();
					} else if ("objectType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setObjectType(xmlPullParser.nextText());
					} else if ("objectMetaId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setObjectMetaId(xmlPullParser.nextText());
					} else if ("objectId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setObjectId(xmlPullParser.nextText());
					} else if ("catId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// catId and the cat* elements fill the folder fields of FileInfo and
						// FolderBaseInfo.
						fileInfo.setFolderId(xmlPullParser.nextText());
					} else if ("fileBaseInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileBaseInfo = new FileBaseInfo();
					} else if ("fileMeta"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileBaseInfo.setFielMeta(xmlPullParser.nextText());
					} else if ("fileType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileBaseInfo.setFileType(xmlPullParser.nextText());
					} else if ("filePicUrl"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileBaseInfo.setFilePicUrl(xmlPullParser.nextText());
					} else if ("catBaseInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catBaseInfo = new FolderBaseInfo();
					} else if ("catMeta"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catBaseInfo.setFolderMeta(xmlPullParser.nextText());
					} else if ("catType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catBaseInfo.setFolderType(xmlPullParser.nextText());
					} else if ("catPicUrl"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						catBaseInfo.setFolderPicUrl(xmlPullParser.nextText());
					} else if ("mediaInfos"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// A new list is made for each mediaInfos element, so media entries from
						// one objectInfo never carry over into the next; each mediaInfo inside it
						// is added when it closes.
						fileMediaInfos = new ArrayList<FileMediaInfo>();
					} else if ("mediaInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileMediaInfo = new FileMediaInfo();
					} else if ("mediaUrl"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileMediaInfo.setMediaUrl(xmlPullParser.nextText());
					} else if ("mediaType"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileMediaInfo.setMediaType(xmlPullParser.nextText());
					} else if ("storageStarus"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Only NumberFormatException is caught here, so a bad storageStarus value
						// is skipped and parsing continues, while any other exception from this
						// branch reaches the outer catch.
						try {
							fileMediaInfo.setStorageStarus(Integer
									.parseInt(xmlPullParser.nextText()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} else if ("fileExternInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileExternInfo = new FileExternInfo();
					} else if ("shareFlag"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileExternInfo.setShareFlag(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileList.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						fileList.setErrorInfo(errorInfo);
						fileList.setStatus("1");
					} else if ("fileBaseInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Because children are attached on their end tag, a FileInfo without a
						// fileBaseInfo element gets no base info, even though the holder still
						// points at the previous entry's object.
						fileInfo.setFileBaseInfo(fileBaseInfo);
					} else if ("catBaseInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setFolderBaseInfo(catBaseInfo);
					} else if ("mediaInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileMediaInfos.add(fileMediaInfo);
					} else if ("mediaInfos"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setMediaInfos(fileMediaInfos);
					} else if ("fileExternInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileInfo.setFileExternInfo(fileExternInfo);
					}else if ("objectInfo"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						// Entries join the list in document order. The list reaches the bean only
						// when objectInfos closes, so input that ends before that close leaves
						// fileInfos unset.
						fileInfoList.add(fileInfo);
					} else if ("objectInfos"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						fileList.setFileInfos(fileInfoList);
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileList;
	}

	/**
	 * Smallest form of the pattern: reads only status, signatureServer and the error block. The
	 * server's status text replaces "0", and an errorPage that closes afterwards changes it to
	 * "1".
	 */
	public static StatusInfo parseStatusInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		StatusInfo statusInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					statusInfo = new StatusInfo();
					statusInfo.setStatus("0");
					statusInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("status"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						statusInfo.setStatus(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						statusInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						statusInfo.setErrorInfo(errorInfo);
						statusInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	/**
	 * Reads the object id, the status and an optional alarm from an upload response, plus the
	 * shared error and signature handling.
	 */
	public static UploadMetaInfo parseUploadMetaInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;

		UploadMetaInfo uploadMetaInfo = null;
		ErrorInfo errorInfo = null;
		AlarmInfo alarmInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:
					uploadMetaInfo = new UploadMetaInfo();
					uploadMetaInfo.setStatus("0");
					uploadMetaInfo.setSignatureVerified("1");
					// The AlarmInfo is made once at document start, not at an alarmInfo start tag.
					// alarmMsg and alarmId therefore fill it wherever they appear, but it reaches
					// the bean only when an alarmInfo element closes; without that element the
					// values are read and then dropped.
					alarmInfo = new AlarmInfo();

					break;

				case XmlPullParser.START_TAG:

					if ("errorPage"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						errorInfo = new ErrorInfo();

					} else if ("errorCode"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("status".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// As in the other status-reading methods, an errorPage that closes after
						// this element overrides the value with "1".
						uploadMetaInfo.setStatus(xmlPullParser.nextText());

					} else if ("objectId".equalsIgnoreCase(xmlPullParser.getName())) {
						uploadMetaInfo.setObjectId(xmlPullParser.nextText());

					} else if ("alarmMsg".equalsIgnoreCase(xmlPullParser.getName())) {
						alarmInfo.setAlarmMsg(xmlPullParser.nextText());

					} else if ("alarmId"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						alarmInfo.setAlarmId(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						uploadMetaInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;

				case XmlPullParser.END_TAG:

					if ("errorPage"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						uploadMetaInfo.setErrorInfo(errorInfo);
						uploadMetaInfo.setStatus("1");

					} else if ("alarmInfo".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// Attaches the single shared AlarmInfo. If several alarmInfo elements
						// appear, they all write into that one object, so later values overwrite
						// earlier ones.
						uploadMetaInfo.setAlarmInfo(alarmInfo);
					}
					break;

				default:
					break;
				}
				eventType = xmlPullParser.next();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadMetaInfo;
	}

	/**
	 * Reads the uploader's IP and port, both kept as strings, so this method does not check that
	 * the port is numeric.
	 */
	public static UploaderInfo parseUploaderInfo(String xmlStr) throws IOException {
		if (TextUtils.isEmpty(xmlStr))
			return null;
		UploaderInfo uploaderInfo = null;
		ErrorInfo errorInfo = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					uploaderInfo = new UploaderInfo();
					uploaderInfo.setStatus("0");
					uploaderInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("errorName".equalsIgnoreCase(xmlPullParser
							.getName())) {
						errorInfo.setErrorName(xmlPullParser.nextText());
					}

					if ("uploaderIP"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						uploaderInfo.setUploaderIP(xmlPullParser.nextText());
					} else if ("uploaderPort"
							.equalsIgnoreCase(xmlPullParser.getName())) {
						uploaderInfo.setUploaderPort(xmlPullParser.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						uploaderInfo.setSignatureVerified(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xmlPullParser
							.getName())) {
						uploaderInfo.setErrorInfo(errorInfo);
						uploaderInfo.setStatus("1");
					}
					break;
				default:
					break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null only for empty input or a failure before the first event was handled; otherwise the
		// bean, which may be only partly filled.
		return uploaderInfo;
	}
}
