/*
 * Builds EPG portal request URLs and performs HTTP GET, POST, multipart upload and image download
 * through a shared DefaultHttpClient from CustomHttpClient. The constructor calls init once, which
 * fills epgURL and defaultParams from the EPGInfo that HiCloudEPGService returns. assembleURL and
 * assembleEPGUrl then combine those strings with an action name or upload parameters. The request
 * methods catch their own failures and return null, an empty string or a null bitmap instead of
 * throwing. The two retry wrappers loop around executeHttpGet and executeHttpPost and rethrow only
 * on the third exception that escapes them.
 */
package com.zalmevik.hitv.hisdk.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.hisdk.service.HiCloudEPGService;
import com.zalmevik.hitv.hisdk.service.parser.UploaderParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHandler {
    private static final String TAG = "HiCloudSDK HttpHandler";
    /**
     * Base portal URL ending in "action=", so an action name can be appended directly.
     */
    private StringBuilder epgURL;
    /**
     * Query string starting with "&", appended after the action or upload parameters. It carries
     * the device and session values, with sid repeating the subscriber id and skey repeating the
     * session id.
     */
    private StringBuilder defaultParams;
    private DefaultHttpClient httpClient;

    /**
     * Both builders must exist before init appends to them, which is why they are created first.
     */
    public HttpHandler() {
        this.epgURL = new StringBuilder();
        this.defaultParams = new StringBuilder();
        this.httpClient = CustomHttpClient.getHttpClient();
        this.init();
    }

    /**
     * Appends rather than replaces, so calling init a second time doubles the text in both
     * builders and produces repeated query parameters.
     */
    public void init() {
        EPGInfo epgInfo = new HiCloudEPGService().getEpgInfo();

        this.epgURL.append("http://").append(epgInfo.getEpgIp()).append(":").append(epgInfo.getEpgPort()).append("/").append("cgi-bin/snsportal_index.fcgi?action=");
        this.defaultParams.append("&subscriber_id=").append(epgInfo.getSubscriberId()).append("&language_id=").append(epgInfo.getLanguageId()).append("&featurecode=").append(epgInfo.getFeatureCode())
                .append("&os_version=").append(epgInfo.getOsVersion()).append("&os_type=").append(epgInfo.getOsType()).append("&tv_mode=").append(epgInfo.getTvMode()).append("&por_ver=")
                .append(epgInfo.getPorVersion()).append("&dev_id=").append(epgInfo.getDeviceId()).append("&tm_zone=").append(epgInfo.getTimeZone()).append("&loginname=").append(epgInfo.getLoginName())
                .append("&session_id=").append(epgInfo.getSessionId()).append("&sid=").append(epgInfo.getSubscriberId()).append("&skey=").append(epgInfo.getSessionId());
    }

    /**
     * Builds its own URL from the given epgInfo instead of the fields, using epg_index.fcgi rather
     * than the snsportal path. The local defaultParams hides the field of the same name.
     */
    public String getAppIdByPackageName(EPGInfo epgInfo, String packageName) {
        Log.d(TAG, "getAppIdByPackageName ... ");

        StringBuilder epg_url = new StringBuilder();
        StringBuilder defaultParams = new StringBuilder();
        StringBuilder getAppIdUrl = new StringBuilder();
        epg_url.append("http://").append(epgInfo.getEpgIp()).append(":").append(epgInfo.getEpgPort()).append("/").append("cgi-bin/epg_index.fcgi?action=");
        defaultParams.append("&subscriber_id=").append(epgInfo.getSubscriberId()).append("&language_id=").append(epgInfo.getLanguageId()).append("&featurecode=").append(epgInfo.getFeatureCode())
                .append("&os_version=").append(epgInfo.getOsVersion()).append("&os_type=").append(epgInfo.getOsType()).append("&tv_mode=").append(epgInfo.getTvMode()).append("&por_ver=")
                .append(epgInfo.getPorVersion()).append("&dev_id=").append(epgInfo.getDeviceId()).append("&tm_zone=").append(epgInfo.getTimeZone()).append("&loginname=").append(epgInfo.getLoginName())
                .append("&session_id=").append(epgInfo.getSessionId()).append("&sid=").append(epgInfo.getSubscriberId()).append("&skey=").append(epgInfo.getSessionId());
        // Example: package "a.b" gives the epg_index base, then CS_GetAppPackageInfo, then
        // "&appPkList=a.b", then the default parameters. The package name is appended without URL
        // encoding.
        getAppIdUrl.append(epg_url).append("CS_GetAppPackageInfo").append("&appPkList=").append(packageName).append(defaultParams);

        Log.d(TAG, "getAppIdByPackageName url is : " + getAppIdUrl.toString());
        String result = null;
        try {
            HttpGet httpGet = new HttpGet(getAppIdUrl.toString());
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse != null) {
                // The body is read whatever the status code. The result stays null if the request
                // throws or returns no response.
                result = EntityUtils.toString(httpResponse.getEntity());
                Log.d(TAG, "getAppIdByPackageName result is : " + result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends a GET for the CS_GetUserProfilePictureConf action and returns the body text. The
     * result is an empty string if anything fails.
     */
    public String getUserProfilePictureInfo() {
        Log.d(TAG, "getUserProfilePictureInfo ... ");
        StringBuilder builder = new StringBuilder();
        try {
            HttpGet httpget = new HttpGet(assembleURL("CS_GetUserProfilePictureConf"));
            HttpResponse response = httpClient.execute(httpget);
            if (response != null) {
                HttpEntity entity = response.getEntity();
                BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
                String line = null;
                // Lines are joined without separators, so a multi-line body comes back as one
                // line.
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
            }
            Log.d(TAG, "getUserProfilePictureInfo result is : " + builder.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Posts the file at uploaderParam's path as a multipart part named uploaderFile to the URL
     * from assembleEPGUrl. It returns the response body joined into one line, or an empty string
     * on any failure, including a missing file.
     */
    public String uploadFile(UploaderParam uploaderParam) {

        Log.d(TAG, "uploadFile ... ");
        StringBuilder builder = new StringBuilder();

        final String fileNameIn = uploaderParam.getFileName();
        try {
            HttpPost httpPost = new HttpPost(assembleEPGUrl(uploaderParam));

            MultipartEntity mutiEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            FileInputStream fileInputStream = new FileInputStream(new File(uploaderParam.getFileName()));
            // For a FileInputStream that has not been read, available() gives the bytes left in
            // the file, which is then reported as the part's content length.
            final int length = fileInputStream.available();

            // Subclassed so the declared length and filename come from the values captured above
            // instead of InputStreamBody's defaults.
            InputStreamBody inputStreamBody = new InputStreamBody(fileInputStream, "uploaderFile") {
                @Override
                public long getContentLength() {
                    return length;
                }

                // 文件名
                @Override
                public String getFilename() {
                    // Returns the full path from uploaderParam, whereas the URL carries only the
                    // last path segment.
                    return fileNameIn;
                }
            };

            // 添加文件
            mutiEntity.addPart("uploaderFile", inputStreamBody);

            httpPost.setEntity(mutiEntity);

            Log.d("uploadFile", "uploaderParam.getFileName() is : " + uploaderParam.getFileName());
            HttpResponse response = httpClient.execute(httpPost);
            Log.d(TAG, "uploadFile .......................................................... ");
            Log.d(TAG, "" + response.getStatusLine().getStatusCode());
            Log.d(TAG, "" + response.getStatusLine().getReasonPhrase());


            if (response != null) {
                Log.d(TAG, "uploadFile success .......................................................... ");
                HttpEntity entity = response.getEntity();
                BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
                String line = null;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
            }
            Log.d(TAG, "uploadFile result is : " + builder.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * A null or empty action gives null. Otherwise it returns the base URL, then the action, then
     * the default parameters, so the action ends up as the value of the action parameter.
     */
    public String assembleURL(String action) {
        String url = null;
        if (TextUtils.isEmpty(action)) {
            url = null;
        } else {
            StringBuilder uploadUrl = new StringBuilder();
            uploadUrl.append(epgURL.toString()).append(action).append(defaultParams);
            url = uploadUrl.toString();
        }
        return url;
    }

    /**
     * Uses the ip, port and action from uploaderParam instead of epgURL, and only the default
     * parameters from this instance. It returns null when HiCloudEPGService has no EPGInfo.
     */
    public String assembleEPGUrl(UploaderParam uploaderParam) {
        String url = null;
        StringBuilder uploadURL = new StringBuilder();
        StringBuilder uploadUrl = new StringBuilder();
        HiCloudEPGService hicloudEPGService = new HiCloudEPGService();
        EPGInfo epgInfo = hicloudEPGService.getEpgInfo();
        if (epgInfo == null) {
            url = null;
        } else {
            uploadURL.append("http://").append(uploaderParam.getIp()).append(":").append(uploaderParam.getPort()).append("/");
            String[] tempFileArray = uploaderParam.getFileName().split("/");
            // Example: "/sdcard/My Pic.jpg" splits on "/", keeps "My Pic.jpg", and drops spaces to
            // give "MyPic.jpg". A literal "%20" is also removed.
            String uploaderFileName = tempFileArray[tempFileArray.length - 1].replace(" ", "").replace("%20", "");
            uploadUrl.append(uploadURL.toString()).append(uploaderParam.getAction()).append("?").append("FileName=").append(uploaderFileName).append("&ShareType=").append(uploaderParam.getShareType())
                    .append(defaultParams);
            url = uploadUrl.toString();
        }
        return url;

    }

    /**
     * A null or empty url returns null without a request.
     */
    public String executeHttpGet(String url, String encode) {
        Log.d(TAG, "executeHttpGet ... ");
        String result = null;
        if (null == url || url.equals("")) {
        } else {
            HttpGet request = new HttpGet(url);
            try {
                // BasicResponseHandler returns the body as a string for status codes below 300.
                // For other codes it throws HttpResponseException, an IOException that is caught
                // below, so the result is null.
                result = httpClient.execute(request, new BasicResponseHandler());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the first value executeHttpGet gives back, null included. Only an exception escaping
     * executeHttpGet leads to another attempt.
     */
    public String executeHttpGetWithRetry(String url, String encode) throws Exception {
        Log.d(TAG, "executeHttpGetWithRetry ... ");
        int MAX_RETRIES = 3;
        int retries = 0;
        // Example: the first and second escaping exceptions raise retries to 1 and 2 and loop
        // again. The third makes retries 3, which reaches MAX_RETRIES and is rethrown.
        do {
            try {
                return executeHttpGet(url, encode);
            } catch (Exception e) {
                retries++;
                if (retries >= MAX_RETRIES) {
                    System.out.println(TAG + "all retries failed ... ");
                    throw e;
                }
                System.out.println(e.getMessage());
            }
        } while (true);
    }

    /**
     * Sends the map entries as a form-encoded POST body and returns the response text. It returns
     * null on an empty url or any failure, with status codes of 300 and above counting as failures
     * through BasicResponseHandler.
     */
    public String executeHttpPost(String url, Map<String, String> postParams, String encode) {
        Log.d(TAG, "executeHttpPost ... ");
        String result = null;
        if (null == url || url.equals("")) {
        } else {
            List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
            if (null != postParams) {
                Set<String> keys = postParams.keySet();
                for (String key : keys) {
                    // Parameters appear in the body in the order the map's key set iterates. A
                    // null map sends an empty form.
                    data.add(new BasicNameValuePair(key, postParams.get(key)));
                }
            }
            HttpPost request = new HttpPost(url);
            try {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data);
                request.setEntity(entity);
                result = httpClient.execute(request, new BasicResponseHandler());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same loop as executeHttpGetWithRetry. The first value returned, null included, ends it, and
     * a third escaping exception is rethrown.
     */
    public String executeHttpPostWithRetry(String url, Map<String, String> postParams, String encode) throws Exception {
        Log.d(TAG, "executeHttpPostWithRetry ... ");
        int MAX_RETRIES = 3;
        int retries = 0;
        do {
            try {
                return executeHttpPost(url, postParams, encode);
            } catch (Exception e) {
                retries++;
                if (retries >= MAX_RETRIES) {
                    System.out.println(TAG + "all retries failed ... ");
                    throw e;
                }
                System.out.println(e.getMessage());
            }
        } while (true);
    }

    /**
     * Decodes the response body at imageLocation straight into a Bitmap. It returns null for an
     * empty location, a response without an entity, a protocol or IO error, or data that
     * BitmapFactory cannot decode.
     */
    public Bitmap downloadImageFile(String imageLocation, String localDir, String localFile) {
        Log.d(TAG, "downloadImageFile ... ");
        Bitmap resultImage = null;
        if (TextUtils.isEmpty(imageLocation)) {
            Log.d(TAG, "cannot download null bitmap ...");
            resultImage = null;
        } else {
            HttpGet httpGet = new HttpGet(imageLocation);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    InputStream is = entity.getContent();
                    resultImage = BitmapFactory.decodeStream(is);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultImage;
    }

}
