/*
 * Sends event reports to addresses taken from a policy that a server hands out per appKey, plus a
 * few static checks of signature-verification replies. getExceptionReport keeps one instance per
 * appKey. Each reportInfo call checks its input and then starts a worker thread. That thread
 * fetches the policy once and stores it in the shared strategy field, then hands the events to
 * uploadEvent or uploadEvents. fetchStrategy reads the XML envelope through parseResponse and
 * decodes the policy through parseStrategy and decompress. When the fetch cannot give a usable
 * policy, it falls back to the policyContent cached in SharedPreferences.
 */
package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.zalmevik.hitv.hicloud.http.RequestCipher;

/**
 * An instance is tied to one appKey, and its cached policy lives in the preferences file
 * "dotexceptionStrategy_" plus that appKey.
 */
public class ExceptionReport {
	/**
	 * Base address; fetchStrategy appends the version, policySeq, deviceId and appKey query
	 * parameters to it.
	 */
	private static String strategyUrl = "http://api.strategy.example/log/get_dotexception_strategy";
	private String appKey;
	private String deviceId;
	private Context context;
	/**
	 * Read from preferences at the start of each fetchStrategy and sent as a query parameter. A
	 * successful parse writes the new value to preferences, but this field keeps the value it had
	 * before the fetch.
	 */
	private long policySeq;
	/**
	 * Stays null until a worker thread gets a non-null result from fetchStrategy. Once it is set,
	 * this class never fetches again for this instance.
	 */
	Strategy strategy;
	/**
	 * Keyed by appKey and created lazily on the first getExceptionReport call.
	 */
	public static HashMap<String, ExceptionReport> exceptionReportMap;

	protected ExceptionReport(Context context, String appKey, String deviceID) {
		// Keeping only the application context means the cached instance does not hold on to an
		// activity passed in by the caller.
		this.context = context.getApplicationContext();
		this.appKey = appKey;
		this.deviceId = deviceID;
	}
	/**
	 * 获取 ExceptionReport 实例对象
	 */
	public static ExceptionReport getExceptionReport(Context context,
			String appKey, String deviceID) {
		if (ExceptionReport.exceptionReportMap == null) {
			ExceptionReport.exceptionReportMap = new HashMap<String, ExceptionReport>();
		}
		// Only the first call for an appKey fixes the context and deviceID. A later call with
		// another deviceID gets back the existing instance, which keeps the first deviceID.
		if (!ExceptionReport.exceptionReportMap.containsKey(appKey)) {
			ExceptionReport.exceptionReportMap.put(appKey, new ExceptionReport(
					context, appKey, deviceID));
		}
		return ExceptionReport.exceptionReportMap.get(appKey);
	}
	 /**
	  * Returns before doing any work unless the map has both eventType and eventPos. The network
	  * work runs on a new thread, so the caller never waits, and any exception is only printed.
	  */
	 public void reportInfo(HashMap<String, String> map){
	  	if(map==null){
	  		return;
	  	}
	  	
	  	// The logged value is true exactly when the map is about to be rejected by the next check.
	  	SDKUtil.log("HttpHandler", "map=" + (map == null || !map.containsKey("eventType")||!map.containsKey("eventPos")));
		 if(map==null || !map.containsKey("eventType")||!map.containsKey("eventPos")){
			 return;
		 }
	  	new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// A null result from fetchStrategy leaves the field null, so the next report
					// tries the fetch again.
					if(strategy==null)
						strategy=fetchStrategy();
					if (strategy != null) 
						uploadEvent(map,"POST");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	  }
	   
	   
	   /**
	    * Batch form, in which every map must carry the same eventType as the argument. For
	    * example, with eventType "1", one map whose eventType is "0" sets can to false, and the
	    * whole batch is dropped.
	    */
	   public void reportInfo(String eventType,final List<HashMap<String, String>>eventList){
		 if(eventList==null||eventList.isEmpty()||TextUtils.isEmpty(eventType)){
			 return;
		 }
		 
		 boolean can=true;
		    for(HashMap<String, String>map:eventList){
				SDKUtil.log("HttpHandler", "map=" + (map == null || !map.containsKey("eventType")||!map.containsKey("eventPos")));
			 if(map==null || !map.containsKey("eventType")||!map.containsKey("eventPos")||!eventType.equals(map.get("eventType"))){
				 can=false;
				 break;
			 }
		    }
		    if(can==false){
		     return;
		    }
	  	new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(strategy==null)
						strategy=fetchStrategy();
					if (strategy != null) 
							uploadEvents(eventType,eventList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	  }
	   
	   
	/**
	 * Returns a null Strategy when a network or URL error occurs. When the server answers, the
	 * result comes from the fresh policy or from the cached policyContent, and a cache that cannot
	 * be used is wiped.
	 */
	final Strategy fetchStrategy() {
		 
		Strategy dotExceptionStrategy=null;
		HttpURLConnection conn = null;
		
		BufferedReader reader=null;
		InputStream httpInputStream=null;
		
		try {
			SharedPreferences pref = context
					.getSharedPreferences(
							"dotexceptionStrategy_"
									+ this.appKey, Context.MODE_PRIVATE);
			// Defaults to 0 when nothing has been stored yet for this appKey.
			this.policySeq = pref.getLong("policySeq", 0);
			 
			SDKUtil.log("HttpHandler", "policySeq=" + policySeq);
			StringBuilder sbUrl = new StringBuilder(ExceptionReport.strategyUrl);
			// Values are appended without URL encoding, so deviceId and appKey go into the query
			// as given.
			sbUrl.append("?").append("version").append("=").append("7.5")
					.append("&policySeq=").append(this.policySeq)
					.append("&deviceId=").append(this.deviceId)
					.append("&appKey=").append(this.appKey);
			SDKUtil.log("HttpHandler", "sbUrl.toString()=" + sbUrl.toString());

			URL url = new URL(sbUrl.toString());

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url.toString());
			conn.setRequestProperty("Charset", "UTF-8");
			conn.connect();

			// The three branches below run only for status 200. Any other status falls straight
			// back to the cached policy.
			int responseCode = conn.getResponseCode();
			SDKUtil.log("HttpHandler", "getStrategy responseCode=" + responseCode);
			// 处理HTTP Status-Code=200的情况
			if (responseCode == 200) {
				httpInputStream = conn.getInputStream();
  			  reader = new BufferedReader(
						new InputStreamReader(
								httpInputStream));
				// readLine drops the line breaks, so the whole body is joined into one line before
				// it is parsed as XML.
				String response = "";
				String readLine = null;
				while ((readLine = reader.readLine()) != null) {
					response += readLine;
				}
				SDKUtil.log("HttpHandler", "response=" + response);
				ResponseInfo responseInfo = this
						.parseResponse(response);
				// resultCode 0 means the fresh policyContent was already written to preferences by
				// parseResponse. After a successful parse, only policySeq needs storing; a failed
				// parse clears the whole preferences file.
				if (responseInfo != null
						&& responseInfo.getResultCode() == 0) {
					
					dotExceptionStrategy = this
							.parseStrategy(responseInfo.getPolicyContent());
					if (dotExceptionStrategy != null
							&& dotExceptionStrategy.getResultCode() == 0) {
						pref.edit()
								.putLong(
										"policySeq",
										dotExceptionStrategy.getPolicySeq()).commit();
					} else {
						//清理下策略缓存 缓存策略有问题
						pref.edit()
						.clear().commit();
					}
				} else if (responseInfo != null
						&& responseInfo.getResultCode() == 2) {
					//服务器返回策略内容为空 则策略全部为不执行
					dotExceptionStrategy=new Strategy(this);
					// A resultCode of 1 makes both upload methods return at their first check.
					// Because the Strategy is non-null, this instance will not fetch again either.
					dotExceptionStrategy.resultCode=1;
				} else {
					// Reached for any other resultCode, or when parseResponse returned null on
					// malformed XML. The cached text is tried, and it is cleared if it does not
					// give resultCode 0.
					dotExceptionStrategy = this
							.parseStrategy(pref
									.getString(
											"policyContent",
											null));
					if (dotExceptionStrategy == null
							|| dotExceptionStrategy.getResultCode() != 0) {
						//清理下策略缓存 缓存策略有问题
						pref.edit()
						.clear().commit();
					}
				}
			} else {
				// On a non-200 status, the previously cached policyContent is the only source.
				dotExceptionStrategy = this
						.parseStrategy(pref.getString(
								"policyContent", null));
				if (dotExceptionStrategy == null
						|| dotExceptionStrategy.getResultCode() != 0) {
					//清理下策略缓存 缓存策略有问题
					pref.edit()
					.clear().commit();
				}

			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			// Returning null lets the next reportInfo call try the fetch again.
			dotExceptionStrategy=null;
		} catch (IOException e) {
			e.printStackTrace();
			dotExceptionStrategy=null;
		}finally{
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(httpInputStream!=null){
				try {
					httpInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
				conn=null;
			}
		}
		return dotExceptionStrategy;
	}
	 
	 /**
	  * Passes a single event through a chain of gates: policy result, category status, address,
	  * network type and per-event tag. Only an event that clears every gate is sent.
	  */
	 private void uploadEvent(HashMap<String, String> map,String method) {
		 if(strategy.getResultCode() != 0){
			  return;
		  }
		  // Both values are joined as strings. For example, eventType "1" and eventPos "03" give
		  // "103". A null value turns into the text "null".
		  String eventCode=map.get("eventType")+map.get("eventPos");
		  String postUrl=null;
	      SDKUtil.log("HttpHandler", "eventCode=" + eventCode);
	      // The first character of eventCode picks the category: "1" uses the dot settings, "0"
	      // the exc settings and "2" the ser settings. A status of 0 disables that category, and
	      // any other first character drops the event.
	      if(eventCode.startsWith("1")){
	    	  if( strategy.getDotStatus()==0){
	    		 return;
	    	  }
	      	postUrl=strategy.getDotAddress();
	      }else if(eventCode.startsWith("0")){
	    	  if( strategy.getExcStatus()==0){
	    		 return;
	    	  }
	    	  postUrl=strategy.getExcAddress();
	      }else if(eventCode.startsWith("2")){
	    	  if( strategy.getSerStatus()==0){
	    		 return;
	    	  }
	    	  postUrl=strategy.getSerAddress();
	      }else{
	    	  return;
	      }
	      SDKUtil.log("HttpHandler", "postUrl=" + postUrl);
	      if(TextUtils.isEmpty(postUrl)){
	    	  return;
	      }
	      SDKUtil.log("HttpHandler", "dotexceptionStrategy.getNetType()=" + strategy.getNetType());
	      //只在WI-FI 以太网过网络时上传
	      if( strategy.getNetType()==2){
	    	  // With netType 2, the event is sent only when an active network exists and its type
	    	  // is Wi-Fi or 9. A null active network also drops the event.
	    	  ConnectivityManager conManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	  NetworkInfo active = conManager.getActiveNetworkInfo();
	    	  if(active==null||(active.getType() != ConnectivityManager.TYPE_WIFI&&active.getType() !=9))
	      		 return;
	      }
	      /*
	           判断是否该上传
	       */
	      boolean uploadFlag=false;
	      // A missing or empty tag list means no event is ever allowed.
	      if(strategy.getDotExcTagList()==null||strategy.getDotExcTagList().size()==0){
		   return;
		 }
	      // Only the first tag whose eventCode matches counts, and only its status "1" permits the
	      // upload. With no matching tag, uploadFlag stays false.
	      for (EventTag eventTag : strategy.getDotExcTagList()) {
				
				if(eventTag!=null&&eventCode.equals(eventTag.getEventCode())){
					uploadFlag="1".equals(eventTag.getEventStatus())?true:false;
					break;
				}
			}
	      SDKUtil.log("HttpHandler", "uploadFlag=" + uploadFlag);
	      if(uploadFlag==false){
	    	return ;
	      }
	      HttpURLConnection connection=null;
	      DataOutputStream dos = null;
	      try {
	    	  String key=null;
	    	// reportInfo always passes "POST". The GET form puts each map entry in the query and
	    	// leaves a trailing "&". Values are UTF-8 URL-encoded but keys are not, and a null or
	    	// empty value becomes an empty string.
	    	if("GET".equals(method)){
	    		 StringBuilder sb=new StringBuilder(postUrl);
				 sb.append("?");
		          for (Map.Entry<String, String> entry : map.entrySet()) {
		        	  key=entry.getKey();
		        	  String encodedValue=TextUtils.isEmpty(entry.getValue())?"":URLEncoder.encode(entry.getValue(), "UTF-8");
		        	  sb.append(key).append("=").append(encodedValue).append("&");
            }
		          URL url = new URL(sb.toString());
		          SDKUtil.log("HttpHandler", "url=" + url.toString());
		          

					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(6000);
					connection.setReadTimeout(6000);
					connection.setRequestProperty("Accept-Language", "zh-CN");
					connection.setRequestProperty("Referer", url.toString());
					connection.setRequestProperty("Charset", "UTF-8");
					connection.connect();
		    	}else{
		    		 URL url = new URL(postUrl.toString());
		    		 connection = (HttpURLConnection) url.openConnection();
			         connection.setRequestMethod("POST");
			         connection.setDoInput(true);
			         connection.setDoOutput(true);
			         connection.setConnectTimeout(6000);
			         connection.setReadTimeout(6000);
			         connection.setRequestProperty("Accept-Language","zh-CN");
			         connection.setRequestProperty("Referer",url.toString());
			         connection.setRequestProperty("Charset","UTF-8");
			         connection.setRequestProperty("Content-Type","application/json;charset=UTF-8");
			         connection.connect();
					 dos = new DataOutputStream(connection.getOutputStream());

					 // The POST body is the map as a single JSON object. It is encoded with the
					 // platform default charset, while the batch upload encodes explicitly as
					 // UTF-8.
					 JSONObject jsonObject = new JSONObject(map);
					 String value=jsonObject.toString();
					 SDKUtil.log("HttpHandler", "value=" + value);
					 dos.write(value.getBytes());	
		              dos.flush();
		              dos.close();
		    	}
	              // getResponseCode makes the request complete. The code is only logged: the body
	              // is not read and a failure is not retried.
	              int responseCode = connection.getResponseCode();
	              SDKUtil.log("HttpHandler", "postException responseCode=" + responseCode);
	      
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ;
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return ;
		} catch (IOException e) {
			e.printStackTrace();
			return ;
		}finally{
			if(dos!=null){
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(connection!=null){
			connection.disconnect();
			connection=null;
			}
		}
	     
	  }
	 
	/**
	 * 批量上传同一 eventType 的事件，只上传策略允许的事件
	 */
	private void uploadEvents(String eventType, List<HashMap<String, String>> eventList) {
		// Uses the same gates as uploadEvent, but checks network type before the category and
		// filters the batch down to the permitted maps.
		if (strategy.getResultCode() != 0) {
			return;
		}
		if(eventList==null||eventList.isEmpty()||TextUtils.isEmpty(eventType)){
			return;
		}
		SDKUtil.log("HttpHandler", "dotexceptionStrategy.getNetType()=" + strategy.getNetType());
	      //只在WI-FI 以太网过网络时上传
	      if( strategy.getNetType()==2){
	    	  ConnectivityManager conManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	  NetworkInfo active = conManager.getActiveNetworkInfo();
	    	  if(active==null||(active.getType() != ConnectivityManager.TYPE_WIFI&&active.getType() !=9))
	      		 return;
	      }
	      String postUrl=null;
	      
	      // Here a category is enabled only when its status is exactly 1, whereas uploadEvent
	      // accepts any non-zero value. For example, dotStatus 2 lets a single event through but
	      // blocks a batch. An unknown first character leaves postUrl null, and the method returns
	      // at the next check.
	      if(eventType.startsWith("1")){
	    	  if( strategy.getDotStatus()==1){
	      	postUrl=strategy.getDotAddress();
	    	  }
	      }else if(eventType.startsWith("0")){
	    	  if( strategy.getExcStatus()==1){
	    	  postUrl=strategy.getExcAddress();
	    	  }
	      }else if(eventType.startsWith("2")){
	    	  if( strategy.getSerStatus()==1){
	    	  postUrl=strategy.getSerAddress();
	    	  }
	      }
	      if(TextUtils.isEmpty(postUrl)){
	    	  return;
	      }
	      
	      /*
	           判断是否该上传
	       */
	      if(strategy.getDotExcTagList()==null||strategy.getDotExcTagList().size()==0){
			   return;
			 }
	      // Each map is judged on its own eventCode. For example, with tags "101"→"1" and
	      // "102"→"0", maps coded 101 and 102 leave only the 101 map in uploadList.
	      List<HashMap<String, String>>  uploadList=new ArrayList<HashMap<String,String>>();
	      for(HashMap<String, String>map:eventList){
	      // Builds the code per map from that map's own eventType and eventPos. A null value
	      // becomes the text "null", as in uploadEvent.
	      String eventCode=map.get("eventType")+map.get("eventPos");
	      SDKUtil.log("HttpHandler", "eventCode=" + eventCode);
	    
	      for (EventTag eventTag : strategy.getDotExcTagList()) {
				
				  if(eventTag!=null&&eventCode.equals(eventTag.getEventCode())){
					  boolean uploadFlag="1".equals(eventTag.getEventStatus())?true:false;
					  if(uploadFlag==true){
						   uploadList.add(map);
					  }
					  break;
				  }
			}
	      }
	     if(uploadList.isEmpty()){
	    	return ;
	     }
	      
	     SDKUtil.log("HttpHandler", "can upload");
		 HttpURLConnection connection=null;
	      DataOutputStream dos = null;
	      try {
	    	
	    	URL url = new URL(postUrl.toString());  
	    	connection = (HttpURLConnection) url.openConnection();
	        connection.setRequestMethod("POST");
		     connection.setDoInput(true);
		     connection.setDoOutput(true);
		     connection.setConnectTimeout(6000);
		       connection.setReadTimeout(6000);
		       connection.setRequestProperty("Accept-Language","zh-CN");
		       connection.setRequestProperty("Referer",url.toString());
		       connection.setRequestProperty("Charset","UTF-8");
		       connection.setRequestProperty("Content-Type","application/json");
		       connection.connect();

			 dos = new DataOutputStream(connection.getOutputStream());
			 // All permitted maps go out in one POST as a JSON array, encoded as UTF-8.
			 JSONArray json = new JSONArray(uploadList);
			 String value=json.toString();
			 SDKUtil.log("HttpHandler", "value=" + value);
	        dos.write(value.getBytes("UTF-8"));
			
	          dos.flush();
	          dos.close();
	        int responseCode = connection.getResponseCode();
	        SDKUtil.log("HttpHandler", "postException responseCode=" + responseCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ;
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return ;
		} catch (IOException e) {
			e.printStackTrace();
			return ;
		}finally{
			if(dos!=null){
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(connection!=null){
			connection.disconnect();
			connection=null;
			}
		}
	     
		
	}
	 
	/**
	 * Parses the XML envelope case-insensitively. An empty body yields resultCode 2, which
	 * fetchStrategy treats as "every upload off". A resultCode or policyContent tag that comes
	 * before a response tag throws NullPointerException, which the catch turns into a null return.
	 */
	private ResponseInfo parseResponse(String responseStr) throws IOException {

		ResponseInfo responseInfo = null;
		if (TextUtils.isEmpty(responseStr)) {
			responseInfo = new ResponseInfo(this);
			responseInfo.setResultCode(2);

			return responseInfo;
		}
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(responseStr));

			String tagValue = "";

			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String nodeName = xmlPullParser.getName();
					if (nodeName.equalsIgnoreCase("response")) {
						responseInfo = new ResponseInfo(this);
					} else if (nodeName.equalsIgnoreCase("resultCode")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							// A non-numeric value throws NumberFormatException; the catch below
							// makes the whole result null.
							responseInfo.setResultCode(Integer.parseInt(tagValue));
						}
					} else if (nodeName.equalsIgnoreCase("policyContent")) {
						tagValue = xmlPullParser.nextText();
						// A non-empty policyContent is written to preferences right here, before
						// fetchStrategy has checked resultCode or tried to parse it.
						responseInfo.setPolicyContent(tagValue);
						if (!TextUtils.isEmpty(responseInfo.getPolicyContent())) {
							SharedPreferences pref = this.context.getSharedPreferences(
									"dotexceptionStrategy_"
											+ this.appKey,
									Context.MODE_PRIVATE);
							pref.edit().putString("policyContent",
									responseInfo.getPolicyContent()).commit();
						}
					}

					break;
				case XmlPullParser.END_TAG:

				}

				eventType = xmlPullParser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			responseInfo = null;
		}
		return responseInfo;
	}

	/**
	 * Returns null for empty input, for decoded text that is empty, or for any parse error. Tags
	 * are matched case-insensitively. Each dotExcTag builds one EventTag from its eventCode and
	 * eventStatus children, and the list is set on the Strategy when dotExcTagList closes.
	 */
	private Strategy parseStrategy(String xmlString) throws IOException {
		if (TextUtils.isEmpty(xmlString)) {
			return null;
		}
		String responseStr=null;
		try {
			responseStr = this.decompress(xmlString);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		SDKUtil.log("HttpHandler", "strategyString=" + responseStr);
		if (TextUtils.isEmpty(responseStr)) {
			return null;
		}
		Strategy strategy = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(responseStr));

			String tagValue = "";
			 List<EventTag> keyWordSetList = null;
			 EventTag keyWordSet = null;

			int eventType = xmlPullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String nodeName = xmlPullParser.getName();
					if (nodeName.equalsIgnoreCase("response")) {
						// Child tags found before a response tag hit a null strategy. The
						// resulting exception is caught and makes the result null.
						strategy = new Strategy(this);
					} else if (nodeName.equalsIgnoreCase("resultCode")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							strategy.setResultCode(Integer.parseInt(tagValue));
						}
					} 
					else if (nodeName.equalsIgnoreCase("dotStatus")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							strategy.setDotStatus(Integer.parseInt(tagValue));
						}
					} else if (nodeName.equalsIgnoreCase("excStatus")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							strategy.setExcStatus(Integer.parseInt(tagValue));
						}
					} else if (nodeName.equalsIgnoreCase("serStatus")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							strategy.setSerStatus(Integer.parseInt(tagValue));
						}
					}
					 else if (nodeName.equalsIgnoreCase("dotAddress")) {
							tagValue = xmlPullParser.nextText();
							strategy.setDotAddress(tagValue);
						}
					else if (nodeName.equalsIgnoreCase("policySeq")) {
							tagValue = xmlPullParser.nextText();
							if (!TextUtils.isEmpty(tagValue)) {
								strategy.setPolicySeq(Long.parseLong(tagValue));
							}
						
					}else if (nodeName.equalsIgnoreCase("excAddress")) {
						tagValue = xmlPullParser.nextText();
						strategy.setExcAddress(tagValue);
					}
					 else if (nodeName.equalsIgnoreCase("serAddress")) {
							tagValue = xmlPullParser.nextText();
							strategy.setSerAddress(tagValue);
						}
					else if (nodeName.equalsIgnoreCase("netType")) {
						tagValue = xmlPullParser.nextText();
						if (!TextUtils.isEmpty(tagValue)) {
							strategy.setNetType(Integer.parseInt(tagValue));
						}
					} else if (nodeName.equalsIgnoreCase("dotExcTagList")) {
						keyWordSetList =new ArrayList<EventTag>();
					} else if (nodeName.equalsIgnoreCase("dotExcTag")) {
						keyWordSet = new EventTag(this);
					} else if (nodeName.equalsIgnoreCase("eventCode")) {
						tagValue = xmlPullParser.nextText();
						keyWordSet.setEventCode(tagValue);
					} else if (nodeName.equalsIgnoreCase("eventStatus")) {
						tagValue = xmlPullParser.nextText();
						keyWordSet.setEventStatus(tagValue);
					}
					break;
				case XmlPullParser.END_TAG:
					// The list is attached only when dotExcTagList closes. A dotExcTag outside
					// that list throws on add, which nulls the whole result.
					if ("dotExcTagList".equalsIgnoreCase(xmlPullParser.getName())) {
						if(keyWordSetList!=null){
							strategy.setDotExcTagList(keyWordSetList);
						}
					}else if("dotExcTag".equalsIgnoreCase(xmlPullParser.getName())){
						if(keyWordSet!=null){
						keyWordSetList.add(keyWordSet);
						}
					}
				}

				eventType = xmlPullParser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			strategy = null;
		}

		return strategy;
	}
	/**
	 * 解码策略内容：先解码字符串，再 Base64 解码，最后 GZIP 解压为 UTF-8 文本
	 */
	protected String decompress(String encodedData) {
		// Null or empty input is returned unchanged, so parseStrategy's empty check rejects it.
		if (TextUtils.isEmpty(encodedData)) {
			return encodedData;
		}

		// The steps must run in this order: StringDecoder first, then Base64, then GZIP, since
		// each step reads the output of the one before.
		encodedData = StringDecoder.decode(encodedData);

		byte[] decodeDataByte = null;
		try {
			// A decode failure is only printed and leaves decodeDataByte null. The GZIPInputStream
			// constructor below then throws NullPointerException, which this method does not
			// catch.
			decodeDataByte = Base64.decode(encodedData, Base64.DEFAULT);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		GZIPInputStream gzipInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		String decodeStr = "";
		try {
			gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(
					decodeDataByte));
			byteArrayOutputStream = new ByteArrayOutputStream();

			int readInt = -1;
            byte[] buff =new byte[8192];
            
            // Copies the decompressed bytes in chunks of up to 8192 until read returns -1.
            while ((readInt = gzipInputStream.read(buff)) != -1) {
				byteArrayOutputStream.write(buff,0,readInt);
			}
			decodeDataByte = byteArrayOutputStream.toByteArray();
			
			decodeStr = new String(decodeDataByte, "UTF-8");

		} catch (IOException e) {
			// On a GZIP or read error the method returns "", and parseStrategy then returns null.
			e.printStackTrace();
			Log.e("UTF-8", "error in decompress data : " + e.getMessage());
		} finally {
			try {
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
					byteArrayOutputStream = null;
				}
				if (gzipInputStream != null) {
					gzipInputStream.close();
					gzipInputStream = null;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.e("UTF-8", "error in decompress data : " + e1.getMessage());
			}
		}

		return decodeStr;
	}
	 /* 以下验签方法仅在验签接口返回成功响应（resultCode 为 0）时返回 true */

	 private static boolean isSuccessJson(String responseString) {
	        // True only when the text is a JSON object with a "response" object whose int
	        // resultCode is 0. Null input, bad JSON or a missing key all give false.
	        try {
	            return new JSONObject(responseString).getJSONObject("response").getInt("resultCode") == 0;
	        } catch (Exception e) {
	            return false;
	        }
	    }
	 
	 public static boolean verifySignature(String signatureServer) {
	        String responseString = RequestCipher.verifyXml(signatureServer, RequestCipher.getDefaultParams());
	        // (?s) lets the dots span line breaks, and whitespace is allowed around the 0. For
	        // example, "<resultCode> 0 </resultCode>" passes but "<resultCode>10</resultCode>"
	        // fails. A null response gives false.
	        return responseString != null && responseString.matches("(?s).*<resultCode>\\s*0\\s*</resultCode>.*");
	    }
	 
	 public static boolean verifySignatureJson_signatureServer(String signatureServer) {
	        // Sends the server value through RequestCipher.verifyJsonWithServer with the default
	        // parameters and accepts only a JSON resultCode of 0.
	        String responseString = RequestCipher.verifyJsonWithServer(signatureServer, RequestCipher.getDefaultParams());
	        return isSuccessJson(responseString);
	    }
	 
	 public static boolean verifySignatureJson_signature(String signature) {

	    	// Same check through RequestCipher.verifyJson, again with the default parameters.
	    	String responseString = RequestCipher.verifyJson(signature, RequestCipher.getDefaultParams());
	    	return isSuccessJson(responseString);
	    }
	 
	 public static boolean verifySignatureJson_signature_edu(String signature) {

	    	// Uses getEduParams with verifyJsonEdu, unlike the other checks, which use
	    	// getDefaultParams.
	    	String responseString = RequestCipher.verifyJsonEdu(signature, RequestCipher.getEduParams());
	    	return isSuccessJson(responseString);
	    }
}
