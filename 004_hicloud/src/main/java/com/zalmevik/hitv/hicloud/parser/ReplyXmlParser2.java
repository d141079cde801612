/*
 * Converts XML reply strings from the cloud service into reply beans, with one static method for
 * each reply layout. Each method scans the whole string once with its own XmlPullParser, creates
 * the reply object at the root element ("response" or "root"), and copies the text of recognized
 * child elements into it. Child elements it does not recognize are passed over. Numbers are parsed
 * only when SDKUtil.isEmpty reports the text as non-empty, and most string values pass through
 * trimOrEmpty. Empty input returns null before any parser is built, and a failure part-way through
 * returns whatever reply was built by then.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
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
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every parse method runs the same loop: read the current event, act on START_TAG (and on END_TAG
 * where the reply has nested lists), then call next() until END_DOCUMENT. Each call builds its own
 * factory and parser, and no state is kept between calls.
 */
public class ReplyXmlParser2
{

    /**
     * Builds a DevUpgradeReply holding one DevUpdateInfo, whose file list is assembled from the
     * fileInfo elements inside fileList. The DevUpdateInfo is created only at the latestVersion
     * tag, so the update and file fields are expected to follow latestVersion in the document. The
     * update info is attached to the reply only when the closing response tag is reached, so a
     * parse that stops earlier returns a reply without it.
     */
    public static DevUpgradeReply parseDevUpgradeReply(String xml) throws IOException
    {
        if (TextUtils.isEmpty(xml))
        {
            return null;
        }

        // Parse state carried from event to event: the reply, the current ErrorInfo, the update
        // info, the file list and the FileInfo being filled are replaced or added to as tags
        // arrive in document order.
        DevUpgradeReply reply = null;
        ErrorInfo errorInfo = null;
        DevUpdateInfo upgradeInfo = null;
        List<FileInfo> fileInfoList = null;
        FileInfo fileInfo = null;
        // Holds the value of fileNum and serves only as the initial capacity of the file list. It
        // does not limit how many fileInfo entries are added, and it stays 0 when fileNum is
        // absent or comes after fileList.
        int totalFileNum = 0;
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        String tag = "";
        try
        {
            factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName() returns the local name, so a tag with a bound
            // prefix such as ns:resultCode still matches "resultCode".
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            // The first event is START_DOCUMENT, which the switch ignores. The next() call at the
            // bottom of the loop moves to each following event.
            int e = parser.getEventType();
            while (e != XmlPullParser.END_DOCUMENT)
            {
                switch (e)
                {
                case XmlPullParser.START_TAG:
                    // Matching ignores case, so "ResultCode" and "RESULTCODE" select the same
                    // branch.
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("response"))
                    {
                        reply = new DevUpgradeReply();
                    }
                    else if (tag.equalsIgnoreCase("resultCode"))
                    {
                        // nextText() returns the element's text and leaves the parser on that
                        // element's END_TAG. The next() call at the end of the loop then steps
                        // past it, so END_TAG events of leaf elements never reach the END_TAG case
                        // below.
                        String code = parser.nextText();
                        if (!SDKUtil.isEmpty(code))
                        {
                            // Empty text leaves the reply code at whatever value it already had,
                            // and the check below tests that value.
                            reply.setReply(Integer.parseInt(code));
                        }

                        // Example: resultCode 0 leaves the reply without an ErrorInfo, while
                        // resultCode 2 attaches a fresh ErrorInfo that later errorCode and
                        // errorDesc tags fill in.
                        if (reply.getReply() != 0)
                        {
                            // The new ErrorInfo replaces any earlier one, so errorCode or
                            // errorDesc values read before resultCode do not appear on the reply.
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                    }
                    else if (tag.equalsIgnoreCase("errorCode"))
                    {
                        // Reuses the ErrorInfo attached by a nonzero resultCode. If there is none
                        // yet, the object created here is held only in this local variable and is
                        // not set on the reply.
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("errorDesc"))
                    {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("latestVersion"))
                    {
                        // Creates the update info that every later update and file field writes
                        // into. A second latestVersion tag would start a new object and drop the
                        // fields already read.
                        upgradeInfo = new DevUpdateInfo();
                        String version = trimOrEmpty(parser.nextText());
                        upgradeInfo.setVersion(version);

                    }
                    else if (tag.equalsIgnoreCase("updateFlag"))
                    {
                        String flag = parser.nextText();
                        if (!SDKUtil.isEmpty(flag))
                        {
                            // Integer.parseInt receives the untrimmed text. A value with
                            // surrounding whitespace that passes the emptiness check throws
                            // NumberFormatException, and the catch below then ends the parse.
                            upgradeInfo.setUpdateFlag(Integer.parseInt(flag));
                        }
                    }
                    else if (tag.equalsIgnoreCase("updateType"))
                    {
                        String updateType = parser.nextText();
                        if (!SDKUtil.isEmpty(updateType))
                        {
                            upgradeInfo.setUpdateType(Integer.parseInt(updateType));
                        }
                    }
                    else if (tag.equalsIgnoreCase("versionDesc"))
                    {
                        String versionDesc = trimOrEmpty(parser.nextText());
                        upgradeInfo.setDesc(versionDesc);
                    }
                    else if (tag.equalsIgnoreCase("areaId"))
                    {
                        // areaId, areaName and releaseTime are stored exactly as read, without
                        // trimOrEmpty, so any surrounding whitespace is kept.
                        upgradeInfo.setAreaID(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("areaName"))
                    {
                        upgradeInfo.setAreaName(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("releaseTime"))
                    {
                        upgradeInfo.setReleaseTime(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("packageType"))
                    {
                        String type = parser.nextText();
                        if (!SDKUtil.isEmpty(type))
                        {
                            upgradeInfo.setPackageType(Integer.parseInt(type));
                        }
                    }
                    else if (tag.equalsIgnoreCase("fileNum"))
                    {
                        String num = parser.nextText();
                        if (!SDKUtil.isEmpty(num))
                        {
                            // A fileNum of 3, for example, only pre-sizes the list created at
                            // fileList. The number of entries still depends on how many fileInfo
                            // elements follow.
                            totalFileNum = Integer.parseInt(num);
                        }
                    }
                    else if (tag.equalsIgnoreCase("fileList"))
                    {
                        // Allocates the list that collects fileInfo entries. The list reaches the
                        // update info only when fileList closes.
                        fileInfoList = new ArrayList<FileInfo>(totalFileNum);
                    }
                    else if (tag.equalsIgnoreCase("fileInfo"))
                    {
                        // Starts a new FileInfo. The leaf tags that follow fill it until the
                        // matching fileInfo end tag appends it to the list.
                        fileInfo = new FileInfo();
                    }
                    else if (tag.equalsIgnoreCase("fileName"))
                    {
                        fileInfo.setFileName(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("type"))
                    {
                        // "type" is matched by local name wherever it appears and goes to the
                        // current FileInfo, as do fileName, downloadUrl, checkSum, fileSize and
                        // version.
                        String type = parser.nextText();
                        if (!SDKUtil.isEmpty(type))
                        {
                            fileInfo.setType(Integer.parseInt(type));
                        }
                    }
                    else if (tag.equalsIgnoreCase("downloadUrl"))
                    {
                        // The URL and checksum are trimmed, unlike fileName, which is stored as
                        // read.
                        fileInfo.setDowloadUrl(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("checkSum"))
                    {
                        fileInfo.setCheckSum(trimOrEmpty(parser.nextText()));
                    }
                     else if (tag.equalsIgnoreCase("fileSize"))
                    {
                        String size = parser.nextText();
                        if (!SDKUtil.isEmpty(size))
                        {
                            // Sizes are parsed as long, so values above Integer.MAX_VALUE, such as
                            // 3000000000, are kept intact.
                            fileInfo.setFileSize(Long.parseLong(size));
                        }
                    }
                     else if (tag.equalsIgnoreCase("version"))
                    {
                        // Only a tag named exactly "version" lands here. "latestVersion" was taken
                        // by its own branch earlier in the chain, because equalsIgnoreCase
                        // compares whole names.
                        fileInfo.setVersion(trimOrEmpty(parser.nextText()));
                    }
                     else if (tag.equalsIgnoreCase("signatureServer"))
                     {
                         // The signature text goes on the reply itself rather than on the update
                         // info, at whatever nesting level the tag appears.
                         reply.setSignatureVerified(trimOrEmpty(parser.nextText()));

                    }
                    break;
                // Only container elements arrive here, because nextText() consumed the end tags of
                // leaf elements. The three closes link the objects from the inside out: the file
                // entry into the list, the list into the update info, and the update info into the
                // reply.
                case XmlPullParser.END_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("fileInfo"))
                    {
                        fileInfoList.add(fileInfo);
                    }
                    else if (tag.equalsIgnoreCase("fileList"))
                    {
                        upgradeInfo.setFileList(fileInfoList);
                    }
                    else if (tag.equalsIgnoreCase("response"))
                    {
                        // Because this link is made at the response end, the update info and its
                        // file list are on the reply only for documents that reach </response>.
                        reply.setDevUpdateInfo(upgradeInfo);
                    }
                    break;
                default:
                    break;
                }
                e = parser.next();
            }
        }
        catch (Exception e)
        {
            // Any failure is printed and swallowed, including NumberFormatException from bad
            // numbers and XmlPullParserException from malformed XML. The caller then receives the
            // reply as built up to that point, or null if no response tag was read.
            e.printStackTrace();
        }

        return reply;
    }

    /**
     * Reads a flat app-upgrade reply in which every field goes directly onto AppUpgradeReply.
     * Several fields accept either of two tag names, for example AppDownLoadUrl or downloadUrl for
     * the download address. The reply code is written by several tags and the last one in document
     * order wins: an error tag sets 1, AppLists sets 0, and resultCode sets its parsed value.
     */
    public static AppUpgradeReply parseAppUpgradeReply(String xml) throws IOException
    {

        if (TextUtils.isEmpty(xml))
        {
            return null;
        }

        AppUpgradeReply reply = null;
        ErrorInfo errorInfo = null;
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        String tag = "";
        try
        {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int e = parser.getEventType();
            while (e != XmlPullParser.END_DOCUMENT)
            {
                switch (e)
                {
                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("response"))
                    {
                        reply = new AppUpgradeReply();
                    }
                    else if (tag.equalsIgnoreCase("errorCode"))
                    {
                        // Example: resultCode 0 followed by errorCode leaves the reply at 1. An
                        // AppLists tag after that would reset the code to 0 while the ErrorInfo
                        // stays attached.
                        reply.setReply(1);
                        // The ErrorInfo is created and attached once, so errorCode and errordesc
                        // fill the same object whichever comes first.
                        if (errorInfo == null)
                        {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    }
                    else if(tag.equalsIgnoreCase("resultCode")){
                        // resultCode only sets the code here. Only the errorCode and errordesc
                        // branches attach an ErrorInfo.
                        String code = parser.nextText();
                        if (!SDKUtil.isEmpty(code)){
                            reply.setReply(Integer.parseInt(code));
                        }
                    }
                    else if (tag.equalsIgnoreCase("errordesc"))
                    {
                        reply.setReply(1);
                        if (errorInfo == null)
                        {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("AppLists"))
                    {

                        // Only the start tag matters here. Its content is not read, and its
                        // children are handled by their own branches as the loop reaches them.
                        reply.setReply(0);
                    }
                    else if (tag.equalsIgnoreCase("AppPackageName"))
                    {
                        reply.setPkgName(trimOrEmpty(parser.nextText()));
                    }
                    else  if (tag.equalsIgnoreCase("appId"))
                    {
                        String appId = parser.nextText();
                        if (!SDKUtil.isEmpty(appId))
                        {
                            reply.setAppId(Long.parseLong(appId));
                        }
                    }
                    else if (tag.equalsIgnoreCase("AppDownLoadUrl") || tag.equalsIgnoreCase("downloadUrl"))
                    {
                        // When both alternative names appear, the later one overwrites the earlier
                        // value. The same holds for each paired branch below.
                        reply.setDownloadUrl(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("appVersion") || tag.equalsIgnoreCase("latestVersionName"))
                    {
                        // The version name is kept as trimmed text, while the version code in the
                        // next branch is parsed as an int.
                        reply.setVersionName(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("appVersionCode") || tag.equalsIgnoreCase("latestVersion"))
                    {
                        String versionCode = parser.nextText();
                        if (!SDKUtil.isEmpty(versionCode))
                        {
                            reply.setVersionCode(Integer.parseInt(versionCode));
                        }
                    }
                    else if (tag.equalsIgnoreCase("appSize") || tag.equalsIgnoreCase("fileSize"))
                    {
                        String size = parser.nextText();
                        if (!SDKUtil.isEmpty(size))
                        {
                            reply.setSize(Long.parseLong(size));
                        }
                    }
                    else if (tag.equalsIgnoreCase("appUpdateFlag") || tag.equalsIgnoreCase("updateFlag"))
                    {
                        String updateFlag = parser.nextText();
                        if (!SDKUtil.isEmpty(updateFlag))
                        {
                            reply.setUpdateFlag(Integer.parseInt(updateFlag));
                        }
                    } else if (tag.equalsIgnoreCase("appReleasenotes") || tag.equalsIgnoreCase("versionDesc"))
                    {
                        reply.setDesc(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("checkSum"))
                    {
                        // The checksum is trimmed before storing, so a trailing newline in the
                        // element does not end up in the stored value.
                        reply.setCheckSum(trimOrEmpty(parser.nextText()));
                        
                    }else if(tag.equalsIgnoreCase("signatureServer"))
                    {
                        reply.setSignatureVerified(trimOrEmpty(parser.nextText()));
                    }
                    break;
                // All other events are skipped, END_TAG included, because no field here depends on
                // an element closing.
                default:
                    break;
                }
                e = parser.next();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return reply;

    }

    /**
     * Reads a reply rooted at a root element into BasicStringReply. The status is the string "1"
     * after an error tag and "0" after a result tag, and the last such tag decides. Example:
     * result followed by error_code gives status "1", with both the result text and the ErrorInfo
     * set.
     */
    public static BasicStringReply parseBasicStringReply(String xml) throws IOException
    {
        if (TextUtils.isEmpty(xml)){
            return null;
        }
        
        BasicStringReply reply = null;
        ErrorInfo errorInfo = null;
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        String tag = "";
        try
        {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int e = parser.getEventType();
            
        while (e!=XmlPullParser.END_DOCUMENT) {
            switch (e) {
            case XmlPullParser.START_TAG:
                tag = parser.getName();
                if(tag.equalsIgnoreCase("root")){
                    reply = new BasicStringReply();
                }
                else if (tag.equalsIgnoreCase("error_code")){
                    reply.setStatus("1");
                    // The reply gets one ErrorInfo, created by whichever of error_code or
                    // error_name comes first and shared with the other.
                    if(errorInfo==null){
                        errorInfo = new ErrorInfo();
                        reply.setErrorInfo(errorInfo);
                    }
                    errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                } else if (tag.equalsIgnoreCase("error_name")){
                    reply.setStatus("1");
                    if (errorInfo==null){
                        errorInfo = new ErrorInfo();
                        reply.setErrorInfo(errorInfo);
                    }
                    errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                }
                else if (tag.equalsIgnoreCase("result")){
                    reply.setStatus("0");
                    // The result text is stored trimmed, so an empty element gives "".
                    reply.setResult(trimOrEmpty(parser.nextText()));
                }
                else if (tag.equalsIgnoreCase("signatureServer")){
                    // The signature text is stored without changing the status.
                    reply.setSignatureVerified(trimOrEmpty(parser.nextText()));
                }
                break;

            default:
                break;
            }
            e=parser.next();
        }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return reply;
    }

    /**
     * Returns "" for null and otherwise removes leading and trailing whitespace, so "  1.2.0\n"
     * becomes "1.2.0". Values stored through this helper are never null.
     */
    private static String trimOrEmpty(String str)
    {
        return str == null ? "" : str.trim();
    }
    
    /**
     * Follows the same flow as parseDevUpgradeReply, but the PhoneDevUpdateInfo is created at
     * updateFlag rather than at latestVersion. updateFlag must therefore come before latestVersion
     * and every other update or file field. This layout adds fields such as displayVersion,
     * checkFrequence and autoUpgradeStart, has no area fields, and hands the reply a one-element
     * list when response closes.
     */
    public static PhoneDevUpgradeReply parsePhoneDevUpgradeReply (String xml) throws IOException{
        if (TextUtils.isEmpty(xml))
        {
            return null;
        }

        PhoneDevUpgradeReply reply = null;
        ErrorInfo errorInfo = null;
        PhoneDevUpdateInfo upgradeInfo = null;
        List<FileInfo> fileInfoList = null;
        FileInfo fileInfo = null;
        int totalFileNum = 0;
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        String tag = "";
        try
        {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int e = parser.getEventType();
            while (e != XmlPullParser.END_DOCUMENT)
            {
                switch (e)
                {
                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("response"))
                    {
                        reply = new PhoneDevUpgradeReply();
                    }
                    else if (tag.equalsIgnoreCase("resultCode"))
                    {
                        String code = parser.nextText();
                        if (!SDKUtil.isEmpty(code))
                        {
                            reply.setReply(Integer.parseInt(code));
                        }

                        // A nonzero code attaches a fresh ErrorInfo, replacing any one built from
                        // earlier error tags.
                        if (reply.getReply() != 0)
                        {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                    }
                    else if (tag.equalsIgnoreCase("errorCode"))
                    {
                        // Without a prior nonzero resultCode, the ErrorInfo created here stays in
                        // this local variable and is not set on the reply.
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("errorDesc"))
                    {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("latestVersion"))
                    {
                        // Writes into the info created by an earlier updateFlag tag. In this
                        // layout latestVersion does not create it.
                        String version = trimOrEmpty(parser.nextText());
                        upgradeInfo.setVersion(version);

                    }
                    else if (tag.equalsIgnoreCase("updateFlag"))
                    {
                        // A second updateFlag tag starts a new info object and discards the fields
                        // read into the previous one.
                        upgradeInfo = new PhoneDevUpdateInfo();
                        String flag = parser.nextText();
                        if (!SDKUtil.isEmpty(flag))
                        {
                            upgradeInfo.setUpdateFlag(Integer.parseInt(flag));
                        }
                    }
                    else if (tag.equalsIgnoreCase("updateType"))
                    {
                        String updateType = parser.nextText();
                        if (!SDKUtil.isEmpty(updateType))
                        {
                            upgradeInfo.setUpdateType(Integer.parseInt(updateType));
                        }
                    }
                    else if(tag.equalsIgnoreCase("displayVersion")){
                        String displayVersion = parser.nextText();
                        if (!SDKUtil.isEmpty(displayVersion)){
                            // Unlike latestVersion, the display version is stored untrimmed and
                            // only when non-empty, so an empty tag leaves any earlier value in
                            // place.
                            upgradeInfo.setDisplayVersion(displayVersion);
                        }
                    }
                    else if(tag.equalsIgnoreCase("checkFrequence")){
                        String checkFrequence = parser.nextText();
                        if (!SDKUtil.isEmpty(checkFrequence)){
                            // The frequency values go to Integer.parseInt untrimmed, so the
                            // whitespace rule noted for updateFlag in parseDevUpgradeReply applies
                            // here and to the later integer fields.
                            upgradeInfo.setCheckFrequence(Integer.parseInt(checkFrequence));
                        }
                    }
                    else if(tag.equalsIgnoreCase("newCheckFrequence")){
                        String newCheckFrequence = parser.nextText();
                        if (!SDKUtil.isEmpty(newCheckFrequence)){
                            upgradeInfo.setNewCheckFrequence(Integer.parseInt(newCheckFrequence));
                        }
                    }
                    else if (tag.equalsIgnoreCase("versionDesc"))
                    {
                        String versionDesc = trimOrEmpty(parser.nextText());
                        upgradeInfo.setDesc(versionDesc);
                    }
                    else if (tag.equalsIgnoreCase("releaseTime"))
                    {
                        // releaseTime, autoUpgradeStart and autoUpgradeEnd are stored as read,
                        // without trimming.
                        upgradeInfo.setReleaseTime(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("autoUpgradeStart"))
                    {
                        upgradeInfo.setAutoUpgradeStart(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("autoUpgradeEnd"))
                    {
                        upgradeInfo.setAutoUpgradeEnd(parser.nextText());
                    }
                    else if(tag.equalsIgnoreCase("wifiDownload")){
                        String wifiDownload = parser.nextText();
                        if (!SDKUtil.isEmpty(wifiDownload)){
                            // wifiDownload, maxDownloadTimes and screenCloseTime are each set only
                            // when their text is non-empty, so an empty element leaves the field
                            // unchanged.
                            upgradeInfo.setWifiDownload(Integer.parseInt(wifiDownload));
                        }
                    }
                    else if(tag.equalsIgnoreCase("maxDownloadTimes")){
                        String maxDownloadTimes = parser.nextText();
                        if (!SDKUtil.isEmpty(maxDownloadTimes)){
                            upgradeInfo.setMaxDownloadTimes(Integer.parseInt(maxDownloadTimes));
                        }
                    }
                    else if(tag.equalsIgnoreCase("screenCloseTime")){
                        String screenCloseTime = parser.nextText();
                        if (!SDKUtil.isEmpty(screenCloseTime)){
                            upgradeInfo.setScreenCloseTime(Integer.parseInt(screenCloseTime));
                        }
                    }
                    else if (tag.equalsIgnoreCase("packageType"))
                    {
                        String type = parser.nextText();
                        if (!SDKUtil.isEmpty(type))
                        {
                            upgradeInfo.setPackageType(Integer.parseInt(type));
                        }
                    }
                    else if (tag.equalsIgnoreCase("fileNum"))
                    {
                        String num = parser.nextText();
                        if (!SDKUtil.isEmpty(num))
                        {
                            totalFileNum = Integer.parseInt(num);
                        }
                    }
                    else if (tag.equalsIgnoreCase("fileList"))
                    {
                        // In this format a file entry object is created with the list. Each
                        // fileInfo start tag then creates its own entry object.
                        fileInfoList = new ArrayList<FileInfo>(totalFileNum);
                        fileInfo = new FileInfo();
                    } else if (tag.equalsIgnoreCase("fileInfo")){
                        // Each fileInfo element gets its own FileInfo, which checkSum,
                        // downloadUrl, fileName, fileSize and type fill until its end tag.
                        fileInfo = new FileInfo();
                    }
                    else if (tag.equalsIgnoreCase("checkSum"))
                   {
                       fileInfo.setCheckSum(trimOrEmpty(parser.nextText()));
                   }
                    else if (tag.equalsIgnoreCase("downloadUrl"))
                    {
                        fileInfo.setDowloadUrl(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("fileName"))
                    {
                        fileInfo.setFileName(parser.nextText());
                    }
                    else if (tag.equalsIgnoreCase("fileSize"))
                    {
                        String size = parser.nextText();
                        if (!SDKUtil.isEmpty(size))
                        {
                            // The size is parsed as long, as in the device parser, so values
                            // beyond the int range are kept.
                            fileInfo.setFileSize(Long.parseLong(size));
                        }
                    }
                    else if (tag.equalsIgnoreCase("type"))
                    {
                        String type = parser.nextText();
                        if (!SDKUtil.isEmpty(type))
                        {
                            fileInfo.setType(Integer.parseInt(type));
                        }
                    }
                    else if (tag.equalsIgnoreCase("signatureServer"))
                    {
                        // The signature text is set on the reply itself, wherever the tag sits in
                        // the document.
                        reply.setSignatureVerified(trimOrEmpty(parser.nextText()));

                   }

                    break;
                // Only container closes reach this case, because nextText() consumed the leaf end
                // tags.
                case XmlPullParser.END_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("fileInfo"))
                    {
                        fileInfoList.add(fileInfo);
                    }
                    else if (tag.equalsIgnoreCase("fileList"))
                    {
                        // The list reaches the update info only when fileList closes, after all
                        // its entries have been added.
                        upgradeInfo.setFileList(fileInfoList);
                    }
                    else if (tag.equalsIgnoreCase("response"))
                    {
                        // Collections.singletonList gives an immutable list with exactly one
                        // element. That element is null when no updateFlag tag was seen.
                        reply.setPhoneUpdateInfoList(java.util.Collections.singletonList(upgradeInfo));
                    }
                    break;
                default:
                    break;
                }
                e = parser.next();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return reply;
    }
    
    /**
     * Reads a device reply rooted at root. resultCode and the error tags follow the same ErrorInfo
     * rules as the upgrade parsers, and virtualDeviceId becomes the trimmed device id.
     */
    public static DeviceReply parseDeviceReply(String xml) throws IOException{
        if (TextUtils.isEmpty(xml)){
            return null;
        }
        
        DeviceReply reply = null;
        ErrorInfo errorInfo = null;
        XmlPullParserFactory factory=null;
        XmlPullParser parser = null;
        String tag ="";
        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int e =parser.getEventType();
            while(e!=XmlPullParser.END_DOCUMENT){
                switch (e) {
                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("root")){
                        reply = new DeviceReply();
                    }
                    else if(tag.equalsIgnoreCase("resultCode")){
                        String resultCode = parser.nextText();
                        if(!SDKUtil.isEmpty(resultCode)){
                            // With empty text, the check below uses the reply code already held.
                            reply.setReply(Integer.parseInt(resultCode));
                        }
                        if(reply.getReply()!=0){
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                    }
                    else if(tag.equalsIgnoreCase("errorCode")){
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    }else if (tag.equalsIgnoreCase("errorDesc")){
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    }else if(tag.equalsIgnoreCase("virtualDeviceId")){
                        // The device id is stored trimmed, so an empty element stores "".
                        reply.setDeviceId(trimOrEmpty(parser.nextText()));
                    }
                    break;

                default:
                    break;
                }
                e=parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return reply;
    }

    /**
     * Reads a generic response that carries only the result code, the error details and the server
     * signature text into ReplyInfo.
     */
    public static ReplyInfo parseReplyInfo(String xml) throws IOException
    {
        if (TextUtils.isEmpty(xml))
        {
            return null;
        }

        ReplyInfo reply = null;
        ErrorInfo errorInfo = null;
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        try
        {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int e = parser.getEventType();
            String tag = "";
            while (e != XmlPullParser.END_DOCUMENT)
            {
                switch (e)
                {
                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    if (tag.equalsIgnoreCase("response"))
                    {
                        reply = new ReplyInfo();
                    }
                    else if (tag.equalsIgnoreCase("resultCode"))
                    {
                        String code = parser.nextText();
                        if (SDKUtil.isEmpty(code))
                        {
                            // This break leaves the switch, not the while loop. An empty
                            // resultCode therefore skips both setReply and the ErrorInfo check,
                            // and parsing continues with the next event.
                            break;
                        }
                        reply.setReply(Integer.parseInt(code));
                        if (reply.getReply() != 0)
                        {
                            // The new ErrorInfo replaces any earlier one, so error tags placed
                            // before resultCode do not reach the reply.
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                    }
                    else if (tag.equalsIgnoreCase("errorCode"))
                    {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorCode(trimOrEmpty(parser.nextText()));
                    }
                    else if (tag.equalsIgnoreCase("errorDesc"))
                    {
                        errorInfo = errorInfo != null ? errorInfo : new ErrorInfo();
                        errorInfo.setErrorName(trimOrEmpty(parser.nextText()));
                    }
                    else if(tag.equalsIgnoreCase("signatureServer")){
                        // The signature text is set on the reply wherever the tag appears in the
                        // response.
                        reply.setSignatureVerified(trimOrEmpty(parser.nextText()));
                    }
                    break;
                default:
                    break;
                }
                e = parser.next();
            }

        }
        catch (Exception e)
        {
            // The exception is printed and the reply built so far is returned, or null if response
            // never opened.
            e.printStackTrace();
        }
        return reply;
    }

}
