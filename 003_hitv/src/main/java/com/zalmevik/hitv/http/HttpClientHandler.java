/*
 * Sends blocking HTTP GET and form-encoded POST requests on the shared client from HttpClientPool
 * and returns the response body as text. Each public method hands off to a private overload that
 * carries a retry counter. On an IOException whose message is not in ignoreErrors, that overload
 * calls itself with the counter raised until it reaches HttpClientPool.RETRYTIMES. A blank URL
 * yields an empty string, while a malformed URL, a non-200 status, a missing body or used-up
 * retries yield null. Bodies are decoded with the given charset and then passed through
 * CommonTools.decodeUnicode.
 */
package com.zalmevik.hitv.http;

import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.CommonTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientHandler {    
    /**
     * Exception messages matched by CommonTools.isExist; a match stops retries both in this class
     * and in HttpRequestRetryHandlerImpl, which the pooled client uses.
     */
    public static String[] ignoreErrors={"No route to host"};
    /**
     * 根据一个网络地址,返回HTTP请求后返回的内容.如果错误返回null
     * @param url
     */
    public static String getString(String url,String encode){
        return getString(url,encode,0);
    }
    
    /**
     * 根据一个网络地址,返回HTTP请求后返回的内容.如果错误返回null
     * @param url
     * @param encode 指定的charset
     * @param retryTimes 重试的次数，仅供内部传递参数使用
     */
    private static String getString(String url,String encode,int retryTimes){
        HiLog.v("handle get request : "+url);
        // A null or empty URL returns an empty string, whereas failures return null.
        if(url==null||url.equals("")){
            return "";
        }
        String backStr = null;  
        HttpGet request;
        try {
            // HttpGet rejects a URL it cannot turn into a URI with IllegalArgumentException; that
            // case returns null and is never retried.
            request = new HttpGet(url);
        } catch (IllegalArgumentException e) {
            HiLog.e("invalid request url: " + url);
            return null;
        }
        try{
            DefaultHttpClient httpClient=HttpClientPool.getHttpClient();
            HttpResponse response=httpClient.execute(request);
            int code=response.getStatusLine().getStatusCode();
            // Any status other than 200 aborts the request to release its connection and returns
            // null without a retry.
            if(code!=HttpStatus.SC_OK){
                HiLog.e("error in request ,errorcode:"+code);
                request.abort();                
                return null;
            }
            HttpEntity entity = response.getEntity();  
            if (entity != null) {
                try { 
                    backStr=EntityUtils.toString(entity,encode);
                    backStr=CommonTools.decodeUnicode(backStr);
                } finally {
                    // Runs even if decoding throws, so the connection goes back to the pool
                    // manager.
                    entity.consumeContent();
                }
            }
        }catch(Exception e){
            request.abort();
            e.printStackTrace();
            HiLog.e("error in handle request ");
            // Only an IOException leads to a retry.
            if(e instanceof IOException){
                HiLog.i("error in getString:"+e.getMessage());
                if(!CommonTools.isExist(e.getMessage(), ignoreErrors, true)){
                    // Example with RETRYTIMES 3: calls run with counters 0, 1, 2 and 3, so at most
                    // four attempts happen here, and the client may also resend each one through
                    // HttpRequestRetryHandlerImpl.
                    if(retryTimes<HttpClientPool.RETRYTIMES){
                        HiLog.v("try to retry times: "+retryTimes+" connections:"+url);
                        retryTimes+=1;
                        backStr=getString(url,encode,retryTimes); 
                    }                    
                }
            }
        }
        return backStr;
    }
    /**
     * 已post方式访问某个URL返回值
     * @param url
     * @param encode
     */
    public static String postString(String url,Map<String, String> parameters,String encode){
        return postString(url,parameters,encode,0);
    }
    /**
     * 已post方式访问某个URL返回值
     * @param url
     * @param encode
     * @param retryTimes 仅内部使用
     */
    private static String postString(String url,Map<String, String> parameters,String encode,int retryTimes){
        HiLog.v("handle post request : "+url);
        if(url==null||url.equals("")){
            return "";
        }
        
        String backStr = null;
        // add parameters
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Each map entry becomes one form field; a null or empty map sends an empty form body.
        if (parameters != null && !parameters.isEmpty()) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        
        DefaultHttpClient httpClient=HttpClientPool.getHttpClient();
        HttpPost post;
        try {
            post = new HttpPost(url);
        } catch (IllegalArgumentException e) {
            HiLog.e("invalid request url: " + url);
            return null;
        }
        try { 
            // The entity is built inside the try, so an unsupported charset name raises
            // UnsupportedEncodingException, which is an IOException, and goes through the same
            // retry rule.
            post.setEntity(new UrlEncodedFormEntity(params, encode));
            HttpResponse response = httpClient.execute(post);
            int code=response.getStatusLine().getStatusCode();
            if(code!=HttpStatus.SC_OK){
                HiLog.e("error in request ,errorcode:"+code);
                post.abort();
                return null;
            }
            HttpEntity entity = response.getEntity();  
            if (entity != null) {
                try { 
                    backStr=EntityUtils.toString(entity,encode);
                    backStr=CommonTools.decodeUnicode(backStr);
                } finally { 
                    entity.consumeContent();
                }
            }       
        }catch(Exception e){
            post.abort();
            e.printStackTrace();
            HiLog.e("error in handle request");
            if(e instanceof IOException){
                if(!CommonTools.isExist(e.getMessage(), ignoreErrors, true)){
                    if(retryTimes<HttpClientPool.RETRYTIMES){
                        HiLog.v("try to retry post times: "+retryTimes+" connections:"+url);
                        retryTimes+=1;
                        // Each retry passes the original map, so the form is rebuilt from scratch.
                        backStr=postString(url,parameters,encode,retryTimes);
                    }
                }                
            }
        }
        return backStr;
    }

}
