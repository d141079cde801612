/*
 * Turns XML response strings into plain values and result objects, one public method per response
 * shape, each running its own pull-parser loop over the whole string. Each parsing method builds a
 * fresh namespace-aware parser over a StringReader, walks events until END_DOCUMENT and matches
 * element names without regard to case. The object-returning methods create their result at
 * START_DOCUMENT and copy element text into it as tags arrive. Errors come back either as an
 * ErrorInfo built from error_code and error_name tags or, for the int-returning methods, as the
 * parsed error_code value itself. The list-shaped responses keep the current container and item in
 * local variables and attach each one to its parent when its end tag closes.
 */
package com.zalmevik.hitv.hisdk.service.parser;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.appstore.service.aidl.AppBlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.BlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.ErrorInfo;
import com.zalmevik.hitv.appstore.service.aidl.FileInfo;
import com.zalmevik.hitv.appstore.service.aidl.FileList;
import com.zalmevik.hitv.appstore.service.aidl.LatestBlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.MediaInfo;
import com.zalmevik.hitv.appstore.service.aidl.MetaInfo;
import com.zalmevik.hitv.appstore.service.aidl.PictureInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfileInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfilePictureList;
import com.zalmevik.hitv.appstore.service.aidl.UploaderInfo;
import com.zalmevik.hitv.appstore.service.aidl.UserInfo;
import com.zalmevik.hitv.appstore.service.aidl.VideoBlogInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields, so one call leaves nothing behind for the next, and the same instance can parse
 * any of these responses.
 */
public class PullParserService {

    /**
     * Returns the text of the last AppPosterPicUrl element, or null when the input is null or
     * empty or no such element appears. IOException from the reader reaches the caller, but a
     * malformed document does not.
     */
    public String getAppPosterIconUrl(String data) throws IOException {
        String url = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName gives the local name, so a prefixed element
            // still matches the plain names checked below.
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            // Right after setInput the parser reports START_DOCUMENT, so the first pass of each
            // loop sees that event before any tag.
            int eventType = xml.getEventType();
            // Each case handles one event, and the shared next() at the bottom of the loop
            // advances to the following one.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("AppPosterPicUrl".equalsIgnoreCase(xml.getName())) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // and the next() below steps past it. A repeated element overwrites the
                        // earlier value. An element that holds child elements makes nextText throw
                        // XmlPullParserException.
                        url = xml.nextText();
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            // The parse error is printed and swallowed, and the method returns whatever it had
            // read before the error, possibly null.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Uses the same scan as getAppPosterIconUrl, but for an appId element. The match ignores case,
     * so AppId or APPID also hit. Returns null for empty input or when no such element appears.
     */
    public String getAppIdFromPackageName(String data) throws IOException {
        String appId = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("appId".equalsIgnoreCase(xml.getName())) {
                        appId = xml.nextText();
                    }
                    break;
                }
                eventType = xml.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Builds a UserInfo from a flat response and copies UserProfileID, UserNickName and PictureURL
     * as strings. An error reply comes back as a UserInfo with an attached ErrorInfo, not as null,
     * so a non-null result can still describe a failure. The result is null only for empty input
     * or when creating the parser or setting its input fails.
     */
    public UserInfo getUserProfilePictureConf(String data) throws IOException {
        UserInfo userinfo = null;
        ErrorInfo errorinfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // The result exists from the first event on, so a document with none of the
                    // expected tags yields an empty UserInfo, not null.
                    userinfo = new UserInfo();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        // error_code creates the ErrorInfo and attaches it at once. The error_name
                        // branch below writes into this same object, so error_name must come after
                        // error_code, or errorinfo is still null there.
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        userinfo.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("UserProfileID".equalsIgnoreCase(xml.getName())) {
                        userinfo.setUserProfileID(xml.nextText());
                    } else if ("UserNickName".equalsIgnoreCase(xml.getName())) {
                        userinfo.setUserNickName(xml.nextText());
                    } else if ("PictureURL".equalsIgnoreCase(xml.getName())) {
                        userinfo.setPictureURL(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        userinfo.setErrorInfo(errorinfo);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return userinfo;
    }

    public MetaInfo uploadCloudPicture(String data) throws IOException {
        MetaInfo metaInfo = null;
        ErrorInfo errorinfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    metaInfo = new MetaInfo();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        metaInfo.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("OperationStatus".equalsIgnoreCase(xml.getName())) {
                        // OperationStatus is stored as raw text and not converted to an int as in
                        // getOperationStatus. When the tag is absent, the setter is never called.
                        metaInfo.setOperationStatus(xml.nextText());
                    } else if ("ObjectId".equalsIgnoreCase(xml.getName())) {
                        metaInfo.setObjectId(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        metaInfo.setErrorInfo(errorinfo);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return metaInfo;
    }

    /**
     * Reads the host and port that an upload goes to into an UploaderParam. Errors take the same
     * error_code then error_name path into ErrorInfo as the other object-returning methods.
     */
    public UploaderParam getUploaderIP(String data) throws IOException {
        UploaderParam up = null;
        ErrorInfo errorinfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    up = new UploaderParam();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        up.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("UploaderIP".equalsIgnoreCase(xml.getName())) {
                        up.setIp(xml.nextText());
                        // Logs the IP at debug level each time an UploaderIP element is read.
                        Log.d("XmlPullParser : ", "getUploaderIP ip is : " + up.getIp());
                    } else if ("UploaderPort".equalsIgnoreCase(xml.getName())) {
                        // The port stays text, with no numeric parse or range check here.
                        up.setPort(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        up.setErrorInfo(errorinfo);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return up;
    }

    /**
     * This reply carries only a status, so the shared getOperationStatus decides the result: -1
     * for empty input or when neither tag appears, otherwise the int of the last OperationStatus
     * or error_code element.
     */
    public int cloudFileDelete(String data) throws IOException {
        return getOperationStatus(data);
    }

    /**
     * Handles a status-only reply the same way as cloudFileDelete.
     */
    public int saveUserProfilePicture(String data) throws IOException {
        return getOperationStatus(data);
    }

    /**
     * Returns the MediaSignatureInfo text, but an error_code element's text goes into the same
     * return value. On an error reply, the caller therefore gets the code string where a URL would
     * be. Whichever of the two elements comes last in the document wins.
     */
    public String effectiveUrlObtain(String data) throws IOException {
        String url = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                case XmlPullParser.START_TAG:
                    // These two checks are separate ifs, not else-if. After nextText the parser
                    // sits on the end tag, whose name is still MediaSignatureInfo, so the
                    // error_code check cannot fire for the same element.
                    if ("MediaSignatureInfo".equalsIgnoreCase(xml.getName())) {
                        url = xml.nextText();
                    }
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        url = xml.nextText();
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Reads BlogCount and BlogSeparate into a LatestBlogInfo, with any error attached as an
     * ErrorInfo.
     */
    public LatestBlogInfo getLatestBlogInfo(String data) throws IOException {
        LatestBlogInfo blogInfo = null;
        ErrorInfo errorinfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    blogInfo = new LatestBlogInfo();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        blogInfo.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("BlogCount".equalsIgnoreCase(xml.getName())) {
                        // BlogCount must be a decimal int. Anything else throws
                        // NumberFormatException, which is not caught here and so leaves the
                        // method, while XML errors are swallowed.
                        blogInfo.setBlogCount(Integer.parseInt(xml.nextText()));
                    } else if ("BlogSeparate".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogSeparate(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setErrorInfo(errorinfo);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return blogInfo;
    }

    /**
     * Delete, cancel and collect replies all reduce to the int from getOperationStatus.
     */
    public int deleteBlog(String data) throws IOException {
        return getOperationStatus(data);
    }

    public int cancelBlog(String data) throws IOException {
        return getOperationStatus(data);
    }

    public int collectBlog(String data) throws IOException {
        return getOperationStatus(data);
    }

    /**
     * Starts at -1, which is also the result for empty input and for a reply with neither tag.
     * OperationStatus and error_code both overwrite the same variable in document order, so the
     * int alone does not say which tag it came from. For
     * <r><OperationStatus>0</OperationStatus><error_code>7</error_code></r>, the loop sets 0, then
     * 7, and returns 7.
     */
    private int getOperationStatus(String data) throws IOException {
        int operationStatus = -1;
        if (TextUtils.isEmpty(data)) {
            return -1;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("OperationStatus".equalsIgnoreCase(xml.getName())) {
                        // Integer.parseInt throws NumberFormatException for empty, non-numeric or
                        // out-of-int-range text. Only XmlPullParserException is caught below, so
                        // that exception reaches the caller.
                        operationStatus = Integer.parseInt(xml.nextText());
                    }
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        operationStatus = Integer.parseInt(xml.nextText());
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse error, the status read before it is kept, or -1 if none was read.
            e.printStackTrace();
        }
        return operationStatus;
    }

    /**
     * Reads the ObjectId and FilePath of an uploaded object into an UploaderInfo, both as strings,
     * with any error attached as an ErrorInfo.
     */
    public UploaderInfo getUploaderInfo(String data) throws IOException {
        UploaderInfo uploaderInfo = null;
        ErrorInfo errorinfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    uploaderInfo = new UploaderInfo();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        uploaderInfo.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("ObjectId".equalsIgnoreCase(xml.getName())) {
                        // ObjectId and FilePath are taken wherever they appear in the document,
                        // not only under a particular parent element.
                        uploaderInfo.setObjectId(xml.nextText());
                    } else if ("FilePath".equalsIgnoreCase(xml.getName())) {
                        uploaderInfo.setFilePath(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        uploaderInfo.setErrorInfo(errorinfo);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return uploaderInfo;
    }

    /**
     * Builds a two-level tree: a ProfilePictureList holding ProfileInfo entries, each of which may
     * hold PictureInfo entries. Start tags create the current list or item and fill fields on it,
     * and end tags attach the finished item to its parent. Field tags write into whichever local
     * is current, so they must sit inside their container element, or that local is still null.
     */
    public ProfilePictureList getProfilePictureList(String data) throws IOException {
        ProfilePictureList profilePictureList = null;
        ErrorInfo errorinfo = null;
        // These locals act as cursors for the current list and item at each level. They live
        // across the whole loop and are replaced only when a new start tag for their level
        // arrives.
        List<ProfileInfo> profileInfos = null;
        ProfileInfo profileInfo = null;
        List<PictureInfo> pictureInfos = null;
        PictureInfo pictureInfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    profilePictureList = new ProfilePictureList();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        profilePictureList.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("UserProfilePictureCount".equalsIgnoreCase(xml.getName())) {
                        // The count is taken as sent and is not compared with the number of
                        // entries actually parsed.
                        profilePictureList.setUserProfilePictureCount(Integer.parseInt(xml.nextText()));
                    } else if ("UserProfilePictures".equalsIgnoreCase(xml.getName())) {
                        profileInfos = new ArrayList<ProfileInfo>();
                    } else if ("UserProfilePicture".equalsIgnoreCase(xml.getName())) {
                        profileInfo = new ProfileInfo();
                    } else if ("UserProfileID".equalsIgnoreCase(xml.getName())) {
                        // Unlike in getUserProfilePictureConf, UserProfileID is parsed to an int
                        // here, so a non-numeric id throws NumberFormatException out of the
                        // method.
                        profileInfo.setUserProfileID(Integer.parseInt(xml.nextText()));
                    } else if ("UserProfileSeq".equalsIgnoreCase(xml.getName())) {
                        profileInfo.setUserProfileSeq(Integer.parseInt(xml.nextText()));
                    } else if ("PictureURL".equalsIgnoreCase(xml.getName()) && pictureInfo == null) {
                        profileInfo.setPictureURL(xml.nextText());
                    } else if ("PictureSeq".equalsIgnoreCase(xml.getName()) && pictureInfo == null) {
                        profileInfo.setPictureSeq(Integer.parseInt(xml.nextText()));
                    } else if ("ProfileName".equalsIgnoreCase(xml.getName())) {
                        profileInfo.setProfileName(xml.nextText());
                    } else if ("DefaultFlag".equalsIgnoreCase(xml.getName())) {
                        profileInfo.setDefaultFlag(Integer.parseInt(xml.nextText()));
                    } else if ("PicInfos".equalsIgnoreCase(xml.getName())) {
                        pictureInfos = new ArrayList<PictureInfo>();
                    } else if ("PicInfo".equalsIgnoreCase(xml.getName())) {
                        pictureInfo = new PictureInfo();
                    } else if ("PictureSeq".equalsIgnoreCase(xml.getName())) {
                        pictureInfo.setPictureSeq(Integer.parseInt(xml.nextText()));
                    } else if ("PictureURL".equalsIgnoreCase(xml.getName())) {
                        pictureInfo.setPictureURL(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        profilePictureList.setErrorInfo(errorinfo);
                    } else if ("PicInfo".equalsIgnoreCase(xml.getName())) {
                        // Clearing pictureInfo after adding it sends later PictureURL and
                        // PictureSeq tags back to the profile-level branches.
                        pictureInfos.add(pictureInfo);
                        pictureInfo = null;
                    } else if ("PicInfos".equalsIgnoreCase(xml.getName())) {
                        // A profile gets its picture list only when PicInfos closes, so a profile
                        // without that element gets no setPictureInfos call.
                        profileInfo.setPictureInfos(pictureInfos);
                    } else if ("UserProfilePicture".equalsIgnoreCase(xml.getName())) {
                        // profileInfo is not cleared after being added, and it keeps pointing at
                        // this entry until the next UserProfilePicture start tag.
                        profileInfos.add(profileInfo);
                    } else if ("UserProfilePictures".equalsIgnoreCase(xml.getName())) {
                        // The list reaches the result only at this end tag. If a parse error stops
                        // the loop earlier, the entries built so far are not on the returned
                        // object.
                        profilePictureList.setProfileInfos(profileInfos);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return profilePictureList;
    }

    /**
     * Builds a FileList of FileInfo entries, each optionally holding MediaInfo entries, using the
     * same cursor and attach-on-end-tag scheme as getProfilePictureList. MediaType and ShareFlag
     * are parsed to ints, so a non-numeric value in either throws NumberFormatException out of the
     * method.
     */
    public FileList getFileList(String data) throws IOException {
        FileList fileList = null;
        ErrorInfo errorinfo = null;
        List<FileInfo> fileInfos = null;
        FileInfo fileInfo = null;
        List<MediaInfo> mediaInfos = null;
        MediaInfo mediaInfo = null;

        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xml = factory.newPullParser();
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    fileList = new FileList();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        fileList.setErrorInfo(errorinfo);
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("FileCount".equalsIgnoreCase(xml.getName())) {
                        // FileCount goes into the total count as raw text. It is not parsed and
                        // not checked against the number of FileInfo entries.
                        fileList.setTotalCount(xml.nextText());
                    } else if ("MaxSeqId".equalsIgnoreCase(xml.getName())) {
                        fileList.setMaxSeqId(xml.nextText());
                    } else if ("FileInfos".equalsIgnoreCase(xml.getName())) {
                        fileInfos = new ArrayList<FileInfo>();
                    } else if ("FileInfo".equalsIgnoreCase(xml.getName())) {
                        // Each FileInfo start tag gives a fresh object, so one file's fields never
                        // land on the previous file.
                        fileInfo = new FileInfo();
                    } else if ("ObjectId".equalsIgnoreCase(xml.getName())) {
                        fileInfo.setObjectId(xml.nextText());
                    } else if ("FileName".equalsIgnoreCase(xml.getName())) {
                        fileInfo.setFileName(xml.nextText());
                    } else if ("FileType".equalsIgnoreCase(xml.getName())) {
                        fileInfo.setFileType(xml.nextText());
                    } else if ("FileUploaderTime".equalsIgnoreCase(xml.getName())) {
                        fileInfo.setFileUploaderTime(xml.nextText());
                    } else if ("FilePicUrl".equalsIgnoreCase(xml.getName())) {
                        fileInfo.setFilePicURL(xml.nextText());
                    } else if ("MediaInfos".equalsIgnoreCase(xml.getName())) {
                        mediaInfos = new ArrayList<MediaInfo>();
                    } else if ("MediaInfo".equalsIgnoreCase(xml.getName())) {
                        mediaInfo = new MediaInfo();
                    } else if ("MediaUrl".equalsIgnoreCase(xml.getName())) {
                        mediaInfo.setMediaURL(xml.nextText());
                    } else if ("MediaType".equalsIgnoreCase(xml.getName())) {
                        mediaInfo.setMediaType(Integer.parseInt(xml.nextText()));
                    } else if ("ShareFlag".equalsIgnoreCase(xml.getName())) {
                        // ShareFlag is set on the current file, not on the media entry, although
                        // it is checked after the media tags.
                        fileInfo.setShareFlag(Integer.parseInt(xml.nextText()));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        fileList.setErrorInfo(errorinfo);
                    } else if ("MediaInfo".equalsIgnoreCase(xml.getName())) {
                        // mediaInfo is added at each MediaInfo end tag and not cleared. A new one
                        // is created only at the next MediaInfo start.
                        mediaInfos.add(mediaInfo);
                    } else if ("MediaInfos".equalsIgnoreCase(xml.getName())) {
                        // A file gets its media list only when MediaInfos closes, so a file
                        // without that element gets no setMediaInfos call.
                        fileInfo.setMediaInfos(mediaInfos);
                    } else if ("FileInfo".equalsIgnoreCase(xml.getName())) {
                        fileInfos.add(fileInfo);
                    } else if ("FileInfos".equalsIgnoreCase(xml.getName())) {
                        fileList.setFileInfos(fileInfos);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return fileList;
    }

    /**
     * Builds a BlogList of BlogInfo entries. Each blog can carry a media list, a VideoBlogInfo and
     * an AppBlogInfo, and each is attached when its own end tag closes. MaxSeqId is parsed as a
     * long, and the count, flag and type fields as ints. Tag names match only as spelled here,
     * including BlogCreatTime, BlogCreater and ThirdVideoExtvalue.
     */
    public BlogList getBlogList(String data) throws IOException {
        BlogList blogList = null;
        ErrorInfo errorinfo = null;
        List<BlogInfo> blogInfos = null;
        BlogInfo blogInfo = null;
        List<MediaInfo> mediaInfos = null;
        MediaInfo mediaInfo = null;
        VideoBlogInfo videoInfo = null;
        AppBlogInfo appInfo = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            final XmlPullParser xml = factory.newPullParser();
            // Writes the whole raw response to standard output before parsing.
            System.out.println(data.toString());
            StringReader sr = new StringReader(data);
            xml.setInput(sr);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    blogList = new BlogList();
                    break;
                case XmlPullParser.START_TAG:
                    if ("error_code".equalsIgnoreCase(xml.getName())) {
                        errorinfo = new ErrorInfo();
                        errorinfo.setErrorCode(xml.nextText());
                        blogList.setErrorInfo(errorinfo);
                        // Logs the error code at debug level as soon as it is read.
                        Log.d("XmlPullParser : ", "getBlogList errorCode is : " + errorinfo.getErrorCode());
                    } else if ("error_name".equalsIgnoreCase(xml.getName())) {
                        errorinfo.setErrorName(xml.nextText());
                    } else if ("BlogCount".equalsIgnoreCase(xml.getName())) {
                        blogList.setBlogCount(Integer.parseInt(xml.nextText()));
                    } else if ("MaxSeqId".equalsIgnoreCase(xml.getName())) {
                        // Long.parseLong accepts sequence ids beyond the int range, which the
                        // int-parsed fields would reject with NumberFormatException.
                        blogList.setMaxSeqId(Long.parseLong(xml.nextText()));
                    } else if ("BlogInfos".equalsIgnoreCase(xml.getName())) {
                        blogInfos = new ArrayList<BlogInfo>();
                    } else if ("BlogInfo".equalsIgnoreCase(xml.getName())) {
                        blogInfo = new BlogInfo();
                    } else if ("ObjectId".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setObjectId(xml.nextText());
                    } else if ("BlogContent".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogContent(xml.nextText());
                    } else if ("BlogType".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogType(xml.nextText());
                    } else if ("BlogDesc".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogDesc(xml.nextText());
                    } else if ("BlogCreatTime".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogCreateTime(xml.nextText());
                    } else if ("BlogCreater".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogCreater(xml.nextText());
                    } else if ("BlogCreaterUrl".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogCreaterUrl(xml.nextText());
                    } else if ("BlogContentUrl".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogContentUrl(xml.nextText());
                    } else if ("BlogPicUrl".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogPicUrl(xml.nextText());
                    } else if ("OwnFlag".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setOwnFlag(Integer.parseInt(xml.nextText()));
                    } else if ("CollectionFlag".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogCollectionFlag(Integer.parseInt(xml.nextText()));
                    } else if ("ComeFrom".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setBlogComeFrom(xml.nextText());
                    } else if ("MediaInfos".equalsIgnoreCase(xml.getName())) {
                        mediaInfos = new ArrayList<MediaInfo>();
                    } else if ("MediaInfo".equalsIgnoreCase(xml.getName())) {
                        mediaInfo = new MediaInfo();
                    } else if ("MediaUrl".equalsIgnoreCase(xml.getName())) {
                        mediaInfo.setMediaURL(xml.nextText());
                    } else if ("MediaType".equalsIgnoreCase(xml.getName())) {
                        mediaInfo.setMediaType(Integer.parseInt(xml.nextText()));
                    } else if ("VideoBlogInfo".equalsIgnoreCase(xml.getName())) {
                        // videoInfo and appInfo are created at their start tags but handed to the
                        // blog only at their end tags. A blog without these elements gets no
                        // setVideoBlogInfo or setAppBlogInfo call.
                        videoInfo = new VideoBlogInfo();
                    } else if ("ThirdPartyVideoType".equalsIgnoreCase(xml.getName())) {
                        videoInfo.setThirdPartyVideoType(Integer.parseInt(xml.nextText()));
                    } else if ("ThirdVideoExtvalue".equalsIgnoreCase(xml.getName())) {
                        videoInfo.setThirdVideoExtraValue(xml.nextText());
                    } else if ("VideoName".equalsIgnoreCase(xml.getName())) {
                        videoInfo.setVideoName(xml.nextText());
                    } else if ("AppBlogInfo".equalsIgnoreCase(xml.getName())) {
                        appInfo = new AppBlogInfo();
                    } else if ("ApplicationFlag".equalsIgnoreCase(xml.getName())) {
                        appInfo.setApplicationFlag(Integer.parseInt(xml.nextText()));
                    } else if ("ApplicationName".equalsIgnoreCase(xml.getName())) {
                        appInfo.setApplicationName(xml.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("error_name".equalsIgnoreCase(xml.getName())) {
                        blogList.setErrorInfo(errorinfo);
                    } else if ("MediaInfo".equalsIgnoreCase(xml.getName())) {
                        mediaInfos.add(mediaInfo);
                    } else if ("MediaInfos".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setMediaInfos(mediaInfos);
                    } else if ("VideoBlogInfo".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setVideoBlogInfo(videoInfo);
                    } else if ("AppBlogInfo".equalsIgnoreCase(xml.getName())) {
                        blogInfo.setAppBlogInfo(appInfo);
                    } else if ("BlogInfo".equalsIgnoreCase(xml.getName())) {
                        // The blog is added when BlogInfo closes. blogInfo is not cleared and
                        // keeps pointing at this entry until the next BlogInfo start tag.
                        blogInfos.add(blogInfo);
                    } else if ("BlogInfos".equalsIgnoreCase(xml.getName())) {
                        // The list reaches the result only when BlogInfos closes. An XML error
                        // before that returns a BlogList without the entries built so far.
                        blogList.setBlogInfos(blogInfos);
                    }
                    break;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            // Only XML errors are caught here, and the BlogList is returned in whatever state it
            // had reached.
            e.printStackTrace();
        }
        return blogList;
    }

}
