/*
 * Lazily creates one process-wide DefaultHttpClient over a ThreadSafeClientConnManager, so
 * concurrent callers share a pool of up to 15 connections. The static blocks set timeouts, buffer
 * size, HTTP/1.1, a browser user agent and the http and https schemes before any client exists.
 * getHttpClient builds the manager and client on first use, installs HttpRequestRetryHandlerImpl
 * and prunes expired connections on every call. shutdown closes the manager so that the next call
 * starts over.
 */
package com.zalmevik.hitv.http;

import com.zalmevik.hitv.logging.HiLog;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientPool {
    private static HttpParams httpParams=null;    
    private static ThreadSafeClientConnManager cm=null;
    /**
     * Shared limit for HttpClientHandler's own retries and for HttpRequestRetryHandlerImpl.
     */
    public static final int RETRYTIMES=3;
    
    /**
     * Milliseconds: 5 s to open a connection, and 10 s of socket silence before a read times out.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;
    
    private static DefaultHttpClient client=null;    
    static{
        // Create an HttpClient with the ThreadSafeClientConnManager.
        // This connection manager must be used if more than one thread will
        // be using the HttpClient.
        
        httpParams = new BasicHttpParams();  
        // 设置连接超时和 Socket 超时  
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);  
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
        // Socket 缓存大小   
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);   
        // 设置最大连接数   
        ConnManagerParams.setMaxTotalConnections(httpParams, 15);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(httpParams,
				"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
        // Without Expect: 100-continue, POST bodies are sent at once rather than after an interim
        // server reply.
        HttpProtocolParams.setUseExpectContinue(httpParams, false);
    }
    
    /**
     * This initializer runs between the two static blocks in textual order, so schemeRegistry must
     * be set in the later block; an assignment in the first block would be overwritten with null.
     */
    private static SchemeRegistry schemeRegistry=null;
    
    // Create and initialize scheme registry 
    static{
        schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    }
    
    private static ThreadSafeClientConnManager getCm(){
        if(cm==null){
            synchronized(HttpClientPool.class){
                if(cm==null){
                    cm=new ThreadSafeClientConnManager(httpParams, schemeRegistry);
                }
            }
        }
        return cm;
    }
    
    public static synchronized DefaultHttpClient getHttpClient(){
        if(client==null){
            synchronized(HttpClientPool.class){
                if(client==null){
                    client= new DefaultHttpClient(getCm(), httpParams); 
                    client.setHttpRequestRetryHandler(new HttpRequestRetryHandlerImpl());
                }
            }
        }
        // Runs on every call to evict pooled connections whose keep-alive time has passed.
        cm.closeExpiredConnections();
        return client;
    }
    
    /**
     * Clearing client as well makes the next getHttpClient build a new manager and client; clients
     * handed out earlier keep the closed manager.
     */
    public static synchronized void shutdown(){
        if(cm!=null){
            cm.shutdown();
            cm=null;
            client=null;
            HiLog.v("rlease all connections done !");
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(cm!=null){
            cm.shutdown();
            HiLog.v("rlease all connections done !");
        }
    }
}
