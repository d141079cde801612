/*
 * Turns a launch description, either a JSON string or a StartupInfo object, into an Android
 * Intent, then starts it, broadcasts it, returns it, or hands it to the TV's silo-switch
 * broadcast. Each startApp overload that takes a String param funnels into the seven-argument
 * startApp. For startupType 1–3 that method rebuilds a StartupInfo and calls the object overload;
 * for type 4 it builds the intent from a JSON array of key/value entries. Silo dispatch ends in
 * dispatchToSilo, where checkPackageInfo chooses between the real target, a redirect inside the
 * fixed host package, or a store details page, and CheckTVType picks the broadcast shape.
 * startAppIntent repeats the type-4 building but returns the intent without launching it, and
 * backSilo sends only silo events.
 */
package com.zalmevik.hitv.hicloud.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and no method assigns any of the static fields, so concurrent calls share
 * no mutable state; each call reads what it needs from the package manager and system properties.
 */
public class StartAppUtil {
    
    /**
     * Shown through showToast whenever a jump can't be made: the param is empty, the startup type
     * is unknown, startActivity throws, or dispatchToSilo receives a null intent.
     */
    static String jumpFailMessage = "\u6682\u65f6\u65e0\u6cd5\u8df3\u8f6c\u5e94\u7528";   
    static String dataErrorMessage = "\u6570\u636e\u5f02\u5e38";
    /**
     * Shown by the two-argument backSilo when the device matches none of its CheckTVType branches.
     */
    static String returnErrorMessage = "\u8fd4\u56de\u5f02\u5e38";
    static Toast toast = null;
    /**
     * \u5b57\u7b26\u4e32\u7c7b\u578b\u7684\u8df3\u8f6c\u53c2\u6570
     */
    public static void startApp(Context context, String param){
        // Defaults to silo dispatch, which in turn defaults to a new task, an install check and
        // horizontal rotation.
        startApp(context, param, true);
    }
    public static void startApp(Context context, String param, boolean isStartSilo){
        // Defaults: newTask true, needCheckAppInstall true, isInstall false (ignored while the
        // check is on), and rotate_direction "H", which never triggers the vertical-rotation
        // branch.
        startApp(context, param, isStartSilo, true, true, false,"H");
    }

    public static void startApp(Context context, String param, boolean isStartSilo,String rotate_direction){
       // Same defaults as the three-argument overload, but passes the caller's rotate_direction.
       // That value only matters when isStartSilo is false.
       startApp(context, param, isStartSilo, true, true, false,rotate_direction);
   }

    public static void startApp(Context context, String param, boolean needCheckAppInstall, boolean isInstall){
        // Here the two booleans control the install check, not silo dispatch. Silo dispatch and
        // newTask are both forced on.
        startApp(context, param, true, true, needCheckAppInstall, isInstall,"H");
    }
    
    public static void startApp(Context context, String param, boolean isStartSilo, boolean newTask, boolean needCheckAppInstall, boolean isInstall,String rotate_direction){
        Log.d("StartAppUtil", "param=" + param + 
                "|| isStartSilo=" + isStartSilo + 
                "|| newTask=" + newTask + 
                "|| needCheckAppInstall=" + needCheckAppInstall + 
                "|| isInstall=" + isInstall);
        // An empty or null param cannot be parsed, so the user gets the failure toast and nothing
        // is launched.
        if(TextUtils.isEmpty(param)){
            showToast(context, jumpFailMessage);
            return;
        }
        JSONObject paramJsonObject = null;
        // A parse failure leaves paramJsonObject null, so type stays 0 and the switch falls to its
        // default toast.
        try {
            paramJsonObject = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int type = 0;
        String packageName = null;
        String startupUrl = null;
        String tempClassName = null;
        if(paramJsonObject != null){
            // optInt gives 0 when the key is missing or not numeric, and optString gives "" rather
            // than null. A parsed param therefore always leaves packageName non-null, which the
            // later equalsIgnoreCase calls depend on.
            type = paramJsonObject.optInt("startupType");
            startupUrl = paramJsonObject.optString("startupUrl");
            packageName = paramJsonObject.optString("packageName");
        }
        
        switch (type) {
        // Types 1–3 are only reachable when the JSON parsed, because type is non-zero only then.
        // That makes paramJsonObject non-null inside this case.
        case 1:
        case 2:
        case 3:
            StartupInfo startupInfo = new StartupInfo();
            startupInfo.setStartupType(type);
            startupInfo.setStartupCommand(paramJsonObject.optString("startupCommand"));
            startupInfo.setStartupUrl(paramJsonObject.optString("startupUrl"));
            startupInfo.setPackageName(paramJsonObject.optString("packageName"));
            // Delegates to the object overload, which always ends in dispatchToSilo. isStartSilo,
            // newTask and rotate_direction have no effect on types 1–3.
            startApp(context, startupInfo, needCheckAppInstall, isInstall);
            break;
            
        case 4:
            ApplicationInfo info = null;
            String metadata = null;
            Intent intent = new Intent();
            JSONObject jsonObj =null;
            JSONArray jsonArr = null;
            // Every type-4 intent carries the caller's own package name, and before any
            // replacement below it also carries the raw param string unchanged.
            intent.putExtra("thirdPackageName", context.getPackageName());
            intent.putExtra("video_jump_param", param);
            int jumpType = 0;
            //put custom params
            if(!TextUtils.isEmpty(startupUrl)){
                try {
                    jsonArr = new JSONArray(startupUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jsonArr != null && jsonArr.length() > 0){
            	// NEW_TASK is added only on this array path. The plain launch-intent branch relies
            	// on whatever flags the package manager's launch intent already has.
            	if (newTask) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
                Bundle mBundle = new Bundle();                  
                // Entries are applied in array order. A className entry uses the packageName value
                // in effect at that moment, so in the example above packageName must come first;
                // otherwise the top-level packageName is used as the component's package.
                for(int i=0; i<jsonArr.length(); i++){  
                    jsonObj = null;
                    try {
                        jsonObj = jsonArr.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }  
                    if(jsonObj != null){
                        String key = jsonObj.optString("key");
                        // The recognised keys configure the Intent directly. startupType selects
                        // the dispatch style below and is also copied to the intent as an int
                        // extra.
                        if(key.equals("startupType")){
                            jumpType = jsonObj.optInt("value");
                            intent.putExtra("startupType", jumpType);
                        }else if(key.equals("packageName")){
                            packageName = jsonObj.optString("value");
                        }else if(key.equals("action")){
                            intent.setAction(jsonObj.optString("value"));
                        }else if(key.equals("className")){
                            intent.setClassName(packageName,jsonObj.optString("value"));
                            tempClassName = jsonObj.optString("value");
                        }else if(key.equals("intentType")){
                            intent.setType(jsonObj.optString("value"));
                        }else if(key.equals("category")){
                            intent.addCategory(jsonObj.optString("value"));
                        }else if(key.equals("intentFlags")){
                            // The value is OR-ed into the existing flags, so several intentFlags
                            // entries add up instead of replacing each other.
                            intent.addFlags(jsonObj.optInt("value"));
                        }else if(key.equals("uri")){
                            intent.setData(Uri.parse(jsonObj.optString("value")));
                        }else{
                            // Any other key becomes a Bundle entry typed by its "type" field. For
                            // example {"key":"downType","type":"int","value":1} becomes
                            // putInt("downType", 1). An unrecognised type name is silently
                            // dropped.
                            String valueType = jsonObj.optString("type");
                            if(valueType.equals("String")){
                                mBundle.putString(key , jsonObj.optString("value"));
                            }else if(valueType.equals("int")){
                                mBundle.putInt(key , jsonObj.optInt("value"));
                            }else if(valueType.equals("long")){
                                mBundle.putLong(key , jsonObj.optLong("value"));
                            }else if(valueType.equals("boolean")){
                                mBundle.putBoolean(key , jsonObj.optBoolean("value"));
                            }else if(valueType.equals("double")){
                                mBundle.putDouble(key , jsonObj.optDouble("value"));
                            }
                        }
                    }
                }

				// On a device whose linktv property is "1.0" or "1.2", the metadata marker is
				// forced and the host package's meta-data is not read.
				boolean isLinkTV = "1.0".equals(DeviceConfig.getProp("ro.product.linktv"))
						|| "1.2".equals(DeviceConfig.getProp("ro.product.linktv"));
				if(isLinkTV) {
					metadata = "SuperApp";
				} else {
					try {
                        // If the host package is not installed, or has no package_version
                        // meta-data, metadata stays null and every marker comparison below fails.
                        info = context.getPackageManager().getApplicationInfo("com.jamdeo.tv.vod", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if(info != null && info.metaData != null){
                        metadata = info.metaData.getString("package_version");
                    }
                }

                // When a recognised marker is present and the target is one of the six listed
                // packages, the launch is routed through the host's ThirdPartnerActivity. Its data
                // URI is cleared and jumpType is forced to 1, so the custom Bundle is attached
                // below.
                if("SuperApp".equals(metadata) || "SuperApp_v4".equals(metadata)){
                	if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                            || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                            || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                            || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                            || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                            || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                		
                        intent.setClassName("com.jamdeo.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.setData(null);
                        jumpType = 1;//thirdPartnerActivity start activity internal
            		} 
				}else if("com.jamdeo.tv.vod".equals(packageName)){
                    String versionName = getPackageVersion(context, packageName);
                    if(!TextUtils.isEmpty(versionName)){
                        String[] sVersionArray = versionName.split("\\.");
                        if(sVersionArray != null && sVersionArray.length > 0){
                            try {
                                int iNextVersion = Integer.parseInt(sVersionArray[0]);
                                if(iNextVersion >= 2017 && !"com.jamdeo.tv.vod.detail.ContentDetailActivity".equals(tempClassName)){
                                    intent.setClassName(packageName, packageName  + ".ThirdPartnerEntryActivity");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The Bundle of typed extras is attached only for jumpType 1 and 2. With no
                // startupType entry (jumpType 0) those entries are discarded.
                switch (jumpType) {
                case 1://Activity
                    if (mBundle != null) {
                        intent.putExtras(mBundle);
                    }
                    break;
                // On most devices the intent goes out as a broadcast and the method ends here. On
                // a linktv device it falls through to silo dispatch or startActivity like an
                // activity launch.
                case 2://Broadcast
                    if (mBundle != null) {
                        intent.putExtras(mBundle);
                    }
					if(!isLinkTV){
                    context.sendBroadcast(intent);
                    return;
					}
                    break;
                // The package's launch intent replaces the intent built above, so action,
                // component, flags and the extras put earlier are not carried over. If there is no
                // launch intent, the built intent is kept.
                case 3://Activity
                    if(!TextUtils.isEmpty(packageName)){
                        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if(intent1 != null){
                            intent = intent1;
                        }
                        // Because the replacement lost the startupType extra, it is put back for
                        // the six listed packages on devices where CheckTVType.isVidda3OTA() is
                        // true.
                        if(CheckTVType.isVidda3OTA()) {
                        	if(intent1 != null && (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                                    || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                                    || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                                    || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                                    || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                                    || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account"))) {
                        		intent.putExtra("startupType", jumpType);
                    		}
						}
                    }
                    break;
                default:
                    break;
                }
            } else if(!TextUtils.isEmpty(packageName)){
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if(intent1 != null){
                    intent = intent1;
                }
                if(CheckTVType.isVidda3OTA()) {
                	if(intent1 != null && (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                            || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                            || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                            || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                            || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                            || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account"))) {
                		intent.putExtra("startupType", jumpType);
            		}
				}
            }
        	// Silo dispatch does its own install check and redirect. The branch below handles
        	// direct starts, including the rotation case.
        	if(isStartSilo){
        		dispatchToSilo(context, intent, packageName, metadata,needCheckAppInstall, isInstall);
        	}else{
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		// For the six listed packages under a marker, the intent is started as it is.
        		// Other packages are first checked for installation.
        		if("SuperApp".equals(metadata) || "SuperApp_v4".equals(metadata)){
                    if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                            || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                            || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                            || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                            || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                            || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                    }else{
                        boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                        if (!hasChecked) {
                            // downType can only be present if the intent's extras supplied it, for
                            // example through the typed Bundle. A value of 1 sends the user to the
                            // host's loading activity; any other value, including a missing one,
                            // goes to ThirdPartnerActivity.
                            int downType = intent.getIntExtra("downType", 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            if(downType == 1){
                                intent.setClassName("com.jamdeo.tv.vod", "com.zalmevik.base.activity.AppLoadingActivity");
                            } else {
                                intent.setClassName("com.jamdeo.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                            }
                            intent.putExtra("packageName", packageName);
                            intent.setData(null);
                        } else {
                            // An installed target with a vertical rotate_direction, on a device
                            // whose rotation_support property is "1", is handed to silo dispatch
                            // instead of being started directly.
                            if ("V".equalsIgnoreCase(rotate_direction) && "1".equals(DeviceConfig.getProp("ro.his.rotation_support"))) { //竖屏
                                dispatchToSilo(context, intent, packageName, metadata,needCheckAppInstall, isInstall);
                                return;
                            }
                        }
                    }           
                }else{
                    // Without a marker, a missing target is replaced by an ACTION_VIEW intent to
                    // the store's details URI. For example, packageName "a.b" gives
                    // details?id=a.b&isAutoDownload=1.
                    boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                    if (!hasChecked) {
                        //跳转到应用市场中对应应用的详情页面
                        intent = new Intent(Intent.ACTION_VIEW);
                    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=" + 1));//自动下载
                        packageName = "com.zalmevik.store.tv";
                    }
                }
                
                // Any start failure, including a missing activity or starting from a non-Activity
                // context without FLAG_ACTIVITY_NEW_TASK, is turned into the failure toast instead
                // of being thrown.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    showToast(context, jumpFailMessage);
                }
        	}
        	break;
        default:
            showToast(context, jumpFailMessage);
            break;
        }                
    }
    
    /**
     * Posts to the main looper, so it can be called from any thread. The toast is created and
     * shown later on the UI thread, not before this method returns.
     */
    public static void showToast(final Context context, final String text){
        new Handler(Looper.getMainLooper()).post(new Runnable(){
			@Override
			public void run() {
                Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
			}
        });
    }
    
    public static Intent startAppIntent(Context context, String param){
        // Defaults to checking installation, so a missing target yields a redirect or store intent
        // instead of the original.
        return startAppIntent(context, param, true, false);
    }
    /**
     * Builds the same type-4 intent as startApp but returns it, or null for an empty or unparsable
     * param, for types 1–3, and for unknown types. It does not add video_jump_param, does not copy
     * startupType as an extra, and never uses silo dispatch or rotation.
     */
    public static Intent startAppIntent(Context context, String param, boolean needCheckAppInstall, boolean isInstall){
        SDKUtil.log("StartAppUtil", "param=" + param);
        if(TextUtils.isEmpty(param)){
            return null;
        }
        JSONObject paramJsonObject = null;
        try {
            paramJsonObject = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        int type = 0;
        String packageName = null;
        String startupUrl = null;
        String tempClassName = null;
        if(paramJsonObject != null){
            type = paramJsonObject.optInt("startupType");
            startupUrl = paramJsonObject.optString("startupUrl");
            packageName = paramJsonObject.optString("packageName");
        }
        
        switch (type) {
        case 1:
        case 2:
        case 3:
            StartupInfo startupInfo = new StartupInfo();
            startupInfo.setStartupType(type);
            startupInfo.setStartupCommand(paramJsonObject.optString("startupCommand"));
            startupInfo.setStartupUrl(paramJsonObject.optString("startupUrl"));
            startupInfo.setPackageName(paramJsonObject.optString("packageName"));
            // For types 1–3 no intent is produced. The StartupInfo built above is not passed
            // anywhere.
            return null;
        case 4:
            ApplicationInfo info = null;
            String metadata = null;
            Intent intent = new Intent();
            JSONObject jsonObj =null;
            JSONArray jsonArr = null;
            intent.putExtra("thirdPackageName", context.getPackageName());
            int jumpType = 0;
            //put custom params
            if(!TextUtils.isEmpty(startupUrl)){
                try {
                    jsonArr = new JSONArray(startupUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jsonArr != null && jsonArr.length() > 0){
                // Unlike startApp, NEW_TASK is added unconditionally whenever the entry array is
                // non-empty.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle mBundle = new Bundle();                  
                for(int i=0; i<jsonArr.length(); i++){  
                    jsonObj = null;
                    try {
                        jsonObj = jsonArr.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }  
                    if(jsonObj != null){
                        String key = jsonObj.optString("key");
                        if(key.equals("startupType")){
                            jumpType = jsonObj.optInt("value");
                        }else if(key.equals("packageName")){
                            packageName = jsonObj.optString("value");
                        }else if(key.equals("action")){
                            intent.setAction(jsonObj.optString("value"));
                        }else if(key.equals("className")){
                            intent.setClassName(packageName,jsonObj.optString("value"));
                            tempClassName = jsonObj.optString("value");
                        }else if(key.equals("intentType")){
                            intent.setType(jsonObj.optString("value"));
                        }else if(key.equals("category")){
                            intent.addCategory(jsonObj.optString("value"));
                        }else if(key.equals("intentFlags")){
                            intent.addFlags(jsonObj.optInt("value"));
                        }else if(key.equals("uri")){
                            intent.setData(Uri.parse(jsonObj.optString("value")));
                        }else{
                            String valueType = jsonObj.optString("type");
                            if(valueType.equals("String")){
                                mBundle.putString(key , jsonObj.optString("value"));
                            }else if(valueType.equals("int")){
                                mBundle.putInt(key , jsonObj.optInt("value"));
                            }else if(valueType.equals("long")){
                                mBundle.putLong(key , jsonObj.optLong("value"));
                            }else if(valueType.equals("boolean")){
                                mBundle.putBoolean(key , jsonObj.optBoolean("value"));
                            }else if(valueType.equals("double")){
                                mBundle.putDouble(key , jsonObj.optDouble("value"));
                            }
                        }
                    }
                }
                // Here any non-empty linktv property forces the marker, whereas startApp accepts
                // only "1.0" and "1.2".
                if(!TextUtils.isEmpty(DeviceConfig.getProp("ro.product.linktv"))){
                    metadata = "SuperApp";
                }else{
                    try {
                        info = context.getPackageManager().getApplicationInfo("com.jamdeo.tv.vod", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if(info != null && info.metaData != null){
                        metadata = info.metaData.getString("package_version");
                    }
                }

                if("SuperApp".equals(metadata) || "SuperApp_v4".equals(metadata)){
                    
                        if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                            || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                            || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                            || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                            || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                            || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                        intent.setClassName("com.jamdeo.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.setData(null);
                        jumpType = 1;//thirdPartnerActivity start activity internal
                    }

                }else if("com.jamdeo.tv.vod".equals(packageName)){
                    String versionName = getPackageVersion(context, packageName);
                    if(!TextUtils.isEmpty(versionName)){
                        String[] sVersionArray = versionName.split("\\.");
                        if(sVersionArray != null && sVersionArray.length > 0){
                            try {
                                int iNextVersion = Integer.parseInt(sVersionArray[0]);
                                if(iNextVersion >= 2017 && !"com.jamdeo.tv.vod.detail.ContentDetailActivity".equals(tempClassName)){
                                    intent.setClassName(packageName, packageName  + ".ThirdPartnerEntryActivity");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The mapping matches startApp, except that a broadcast is sent for jumpType 2 and
                // then continues into the launch-intent lookup. The returned intent can therefore
                // be a launch intent even after broadcasting.
                switch (jumpType) {
                case 1://Activity
                    if (mBundle != null) {
                        intent.putExtras(mBundle);
                    }
                    break;
                case 2://Broadcast, then continues like case 3
                    if (mBundle != null) {
                        intent.putExtras(mBundle);
                    }

                    context.sendBroadcast(intent);

                case 3:
                    if(!TextUtils.isEmpty(packageName)){
                        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if(intent1 != null){
                            intent = intent1;
                        }
                        if(CheckTVType.isVidda3OTA()) {
                        	if(intent1 != null && (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                                    || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                                    || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                                    || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                                    || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                                    || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account"))) {
                        		intent.putExtra("startupType", jumpType);
                    		}
						}
                    }
                    break;
                default:
                    break;
                }
            } else if(!TextUtils.isEmpty(packageName)){
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if(intent1 != null){
                    intent = intent1;
                }
                if(CheckTVType.isVidda3OTA()) {
                	if(intent1 != null && (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                            || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                            || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                            || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                            || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                            || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account"))) {
                		intent.putExtra("startupType", jumpType);
            		}
				}
            }

            // This install check runs whether or not the array path was taken. packageName is
            // non-null here because optString never returns null.
            if("SuperApp".equals(metadata) || "SuperApp_v4".equals(metadata)){

                if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                    || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                    || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                    || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                    || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                    || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                }else{
                    boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                    if (!hasChecked) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The second putExtra with the same key overwrites this one, so the
                        // returned intent's packageName extra is the original target.
                        intent.putExtra("packageName", "com.jamdeo.tv.vod");
                        intent.setClassName("com.jamdeo.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.putExtra("packageName", packageName);
                        intent.setData(null);
                    }
                }
            }else{
                boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                if (!hasChecked) {
                    //跳转到应用市场中对应应用的详情页面
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=" + 1));//自动下载
                    // Only this local is changed; the caller sees just the store intent.
                    packageName = "com.zalmevik.store.tv";
                }
            }
            return intent;
        default:
        	// Unknown or unparsable types are only logged here; no toast is shown, and null is
        	// returned below.
        	Log.e("StartAppUtil", "param=" + param);
            break;
        }
        return null;
    }
    
    /**
     * 对象类型的跳转参数
     */
    public static void startApp(Context context, StartupInfo startupInfo, boolean needCheckAppInstall, boolean isInstall){
        // A null StartupInfo gets the failure toast. Any non-null one always reaches
        // dispatchToSilo, even when the intent built below is null.
        if(startupInfo != null){
			JSONObject jsonObject=null;
		    Intent intent = new Intent();
		    try {
		    	// A startupUrl that is not a JSON object leaves jsonObject null. Only the
		    	// broadcast case reads it.
		    	jsonObject = new JSONObject(startupInfo.getStartupUrl());
		    } catch (Exception e) {
		    	// only a broadcast reads startupUrl as JSON; an activity or action start goes on
		    	e.printStackTrace();
		    }
		    switch (startupInfo.getStartupType()) {
            case 1:
            	//Activity
            	try {
            		// With a command, it is used as the class name inside the target package.
            		// Without one, the package's launch intent is used, which may be null. An
            		// empty package name leaves a blank intent.
            		if(!TextUtils.isEmpty(startupInfo.getPackageName())){
                		if(!TextUtils.isEmpty(startupInfo.getStartupCommand())){
                			intent.setComponent(new ComponentName(startupInfo.getPackageName(), startupInfo.getStartupCommand()));
                		}else{
                			intent = context.getPackageManager().getLaunchIntentForPackage(startupInfo.getPackageName());
                		}
                	}
				} catch (Exception e) {
					e.printStackTrace();
				}	
                break;
            case 2:
            	//Broadcast
            	intent = null;//no need to jump
				Intent mIntent = new Intent();
				try {
					mIntent.setAction(startupInfo.getStartupCommand());
					Bundle bundle = new Bundle();
					if(jsonObject != null){
						// Each top-level key of startupUrl becomes a String extra. getString
						// coerces non-string values, so {"id":7} gives extra id="7".
						Iterator<?> keysIterator = jsonObject.keys();
						while(keysIterator != null && keysIterator.hasNext()){
							String key = (String)keysIterator.next();
							bundle.putString(key, jsonObject.getString(key));		
						}
					}
					mIntent.putExtras(bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				context.sendBroadcast(mIntent);
                break;
            case 3:
            	//Action
            	intent.setAction(startupInfo.getStartupCommand());
            	if(!TextUtils.isEmpty(startupInfo.getStartupUrl())){
            		intent.setData(Uri.parse(startupInfo.getStartupUrl()));
				}
                break;

            default:
                break;
            }
			// Passing null as the version skips the marker branch in dispatchToSilo. A missing
			// target therefore always turns into the store details intent there.
			dispatchToSilo(context, intent, startupInfo.getPackageName(), null,needCheckAppInstall, isInstall);
        }else{
        	showToast(context,jumpFailMessage);
        }
    }
    
    /**
     * Applies the install check and redirect, then picks how to launch by device type: older TVs
     * get a silo-name broadcast, sometimes carrying a PendingIntent; afterVidda4 TVs get a
     * package-named silo broadcast; all others call startActivity directly. The superappVersion
     * argument must be the metadata marker read by the caller, or null.
     */
    private static void dispatchToSilo(Context context, Intent intent, String packageName, String superappVersion,
    		boolean needCheckAppInstall, boolean isInstall){
    	String silo = "";
		if(intent != null){
            // packageName is dereferenced in this branch, so callers that pass a marker must also
            // pass a non-null package name.
            if("SuperApp".equals(superappVersion) || "SuperApp_v4".equals(superappVersion)){

                if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")
                    || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")
                    || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")
                    || packageName.equalsIgnoreCase("com.zalmevik.store.tv")
                    || packageName.equalsIgnoreCase("com.jamdeo.tv.vod")
                    || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                    // For the six listed packages the silo is named after the host package,
                    // because under a marker the intent was already routed into the host.
                    packageName = "com.jamdeo.tv.vod";
                }else{
                    boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                    if (!hasChecked) {
                        // For a missing package under a marker, the intent is redirected into the
                        // host just as in startApp.
                        int downType = intent.getIntExtra("downType", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if(downType == 1){
                            intent.setClassName("com.jamdeo.tv.vod", "com.zalmevik.base.activity.AppLoadingActivity");
                        } else {
                            intent.setClassName("com.jamdeo.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        }
                        intent.putExtra("packageName", packageName);
                        intent.setData(null);
                        // Removing startupType makes the older-TV branch attach a PendingIntent,
                        // and makes a later getIntExtra read 0, so the redirect is launched as an
                        // activity rather than treated as a broadcast.
                        intent.removeExtra("startupType");
                        packageName = "com.jamdeo.tv.vod";
                    }
                }
            }else{
                // Without a marker, a missing target is swapped for the store details intent, and
                // the silo is named after the store package.
                boolean hasChecked = checkPackageInfo(context, packageName, needCheckAppInstall, isInstall);
                if (!hasChecked) {
                    //跳转到应用市场中对应应用的详情页面
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=" + 1));//自动下载
                    packageName = "com.zalmevik.store.tv";
                }
            }
            // CLEAR_TOP is added on every path, including the store intent created just above.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(CheckTVType.isVidda1() || CheckTVType.isVidda2() || CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
                Log.d("StartAppUtil","tv is vidaa 123");
                silo = "";
                Log.d("StartAppUtil","packageName is " + packageName);
                // Maps the target package to a silo name. For example, the game-center package
                // gives "AppCenter" under isVidda1/isVidda2 but "GameCenter" under
                // isVidda3/isVidda35. Unlisted or empty packages fall back to "AppCenter".
                if(!TextUtils.isEmpty(packageName)){
                    if(packageName.equalsIgnoreCase("com.jamdeo.tv.vod")){
                        silo = new String("OnDemand");
                    }else if(packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")) {
                        if(CheckTVType.isVidda1() || CheckTVType.isVidda2()) {
                            silo = new String("AppCenter");
                        } else {
                            silo = new String("GameCenter");
                        }

                    }else if(packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")) {
                        if(CheckTVType.isVidda3OTA()) {
                            silo = new String("Education");
                        } else {
                            silo = new String("AppCenter");
                        }
                    }else if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")) {
                        if(CheckTVType.isVidda3OTA()) {
                            silo = new String("Shopping");
                        } else {
                            silo = new String("AppCenter");
                        }
                    }else {
                        silo = new String("AppCenter");
                    }
                }else{
                    silo = new String("AppCenter");
                }
                // When the running app is the game-center package on isVidda3/isVidda35, the
                // hosted-apps provider's silo column for the target package overrides the mapped
                // name. With no matching row, the mapped name is kept.
                if((CheckTVType.isVidda3() || CheckTVType.isVidda35()) && "com.zalmevik.tv.gamecenter".equals(context.getPackageName())){
                    if(!TextUtils.isEmpty(packageName)){
                        try {
                            Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.jamdeo.tv.provider.hostedapps/hosted_apps"), new String[]{"silo"}, "package=?", new String[]{packageName}, null);
                            if(cursor != null && !cursor.isClosed()) {
                                if(cursor.moveToFirst()) {
                                    silo = cursor.getString(cursor.getColumnIndex("silo"));
                                    cursor.close();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // getStringExtra sees only a String-typed startupType. A non-empty one sends a
                // bare silo switch; otherwise the intent is wrapped in a PendingIntent for the
                // receiver to launch.
                if(!TextUtils.isEmpty(intent.getStringExtra("startupType"))){
                    Log.d("StartAppUtil","silo is " + silo);
                    Intent siloIntent = new Intent();
                    siloIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
                    siloIntent.putExtra("jamdeo_silo_name", silo);
                    siloIntent.putExtra("silo_name", silo);
    				context.sendBroadcast(siloIntent);
                } else {
                    Log.d("StartAppUtil","silo is " + silo);
                    Intent siloIntent = new Intent();
                    siloIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
                    // FLAG_CANCEL_CURRENT with request code 0 cancels any existing matching
                    // PendingIntent, so the receiver gets one built from this intent and not a
                    // stale earlier one.
                    PendingIntent pendingInt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    siloIntent.putExtra("jamdeo_silo_name", silo);
                    siloIntent.putExtra("silo_name", silo);
                    // The same PendingIntent is put under three different keys, so whichever key
                    // the receiver reads finds it.
                    siloIntent.putExtra("com.jamdeo.tv.ui.internal.SiloConstants.PendingIntent", pendingInt);
                    siloIntent.putExtra("com.jamdeo.tv.ui.internal.KeyCodeIntentHandler.PendingIntent", pendingInt);
                    siloIntent.putExtra("com.jamdeo.tv.common.SiloConstants.PendingIntent", pendingInt);
                    context.sendBroadcast(siloIntent);
                }
            } else if(CheckTVType.afterVidda4()) {
                // isVidda6 sends the Intent itself as an extra rather than a PendingIntent.
                // silo_name here is the raw package name, not a mapped silo name.
                if(CheckTVType.isVidda6()){
                    Log.d("StartAppUtil","tv is isVidda6");
                    Intent siloIntent = new Intent();
                    siloIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
                    siloIntent.putExtra("silo_name",packageName);
                    siloIntent.putExtra("app_switch_intent",intent);
                    // startupType 2, meaning broadcast, tells the receiver to broadcast the
                    // embedded intent instead of starting it.
                    int type = intent.getIntExtra("startupType", 0);
                    if(type == 2){
                        Log.d("StartAppUtil","is broadcast");
                        siloIntent.putExtra("action_type","action_type_broadcast");
                    }
					String superAppParam = intent.getStringExtra("superAppParam");
					String thirdPackageName = intent.getStringExtra("thirdPackageName");
					if(!TextUtils.isEmpty(superAppParam)){
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(superAppParam);
							if (jsonObject!= null) {
								// A superAppParam JSON whose vertical field is "1" asks the
								// receiver for vertical rotation. Malformed JSON is logged and the
								// event is sent without it.
								if ("1".equals(jsonObject.optString("vertical"))) {
									siloIntent.putExtra("rotateDirection", "V");
								}
							}
						}catch (JSONException e){
							e.printStackTrace();
						}
					}
					if (thirdPackageName != null){
						siloIntent.putExtra("thirdPackageName",thirdPackageName);
					}

					context.sendBroadcast(siloIntent);
                }else {
                    Log.d("StartAppUtil","tv is afterVidda4");
					PendingIntent pending = null;
					Intent broadIntent = new Intent();
					broadIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
					broadIntent.putExtra("silo_name",packageName);
					pending = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
					broadIntent.putExtra("com.jamdeo.tv.common.SiloConstants.PendingIntent", pending);
					context.sendBroadcast(broadIntent);
                }
            } else {
                // Devices outside both silo groups start the activity directly, and any failure
                // becomes the failure toast.
                Log.d("StartAppUtil","tv is vision");
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					showToast(context, jumpFailMessage);
				}
            }
        }else{
            showToast(context, jumpFailMessage);
        }
    }
    
    
    /**
     * 检查应用是否已安装
     */
    public static boolean checkPackageInfo(Context context, String packageName, boolean needCheckAppInstall, boolean isInstall){
        // With the check disabled, the caller's isInstall is returned as the answer, with no
        // package-manager lookup.
        if (!needCheckAppInstall) {
            return isInstall;
        }
        boolean hasChecked = false;
        // An empty or null name counts as not installed, which sends callers down their redirect
        // or store path.
        if(packageName == null || "".equals(packageName)){
            return hasChecked;
        }
        PackageInfo packageInfo = null;
          try {
              // Flags 0 is enough: only the existence of the package matters, and
              // NameNotFoundException means it is absent.
              packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
          } catch (PackageManager.NameNotFoundException e) {
              packageInfo = null;
          }
          if(packageInfo == null){
              hasChecked = false;
          }else{
              hasChecked = true;
          }
          return hasChecked;
      }

    /**
     * Returns "" for an empty name or a package that is not found; otherwise returns the package's
     * versionName, which callers test with TextUtils.isEmpty, so a null value is also treated as
     * no version.
     */
    public static String getPackageVersion(Context context, String packageName){
        if(packageName == null || "".equals(packageName)){
            return "";
        }
        PackageInfo packageInfo = null;
        String mVersion = "";
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data directory.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return mVersion;
        }
        if(packageInfo == null){
            return mVersion;
        }else{
            mVersion = packageInfo.versionName;
        }

        return mVersion;
    }

    /**
     * Acts only when CheckTVType.isVidda3OTA() is true; other devices get no event and no toast.
     * The Px530 variant names a fixed previous silo, the other names the calling app's package.
     */
    public static void backSilo(Context context) {
        Log.d("StartAppUtil", "backSilo:");
        if(CheckTVType.isVidda3OTA()) {
            if(CheckTVType.isPx530OTA()) {
                Log.d("StartAppUtil","isPx530OTA:" + context.getPackageName());
                Intent intent = new Intent("com.jamdeo.tv.policy.SILO_EVENT");
                intent.putExtra("silo_prog_key", 88);
                intent.putExtra("jamdeo_previous_silo_back_app_name", "OnDemand");
                context.sendBroadcast(intent);
            } else {
                Log.d("StartAppUtil","isVidda3OTA:" + context.getPackageName());
                Intent intent = new Intent("com.jamdeo.tv.policy.SILO_EVENT");
                intent.putExtra("silo_prog_key", 88);
                intent.putExtra("silo_back_app_name", context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Sends just the silo switch for the given package, using the same package-to-silo mapping and
     * provider override as dispatchToSilo, but with no intent or PendingIntent attached.
     */
    public static void backSilo(Context context,String packageName) {
        if(CheckTVType.isVidda1() || CheckTVType.isVidda2() || CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
            Log.d("StartAppUtil","tv is vidaa 123");
            String silo = "";
            Log.d("StartAppUtil","packageName is " + packageName);
            if(!TextUtils.isEmpty(packageName)){
                if(packageName.equalsIgnoreCase("com.jamdeo.tv.vod")){
                    silo = new String("OnDemand");
                }else if(packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")) {
                    if(CheckTVType.isVidda1() || CheckTVType.isVidda2()) {
                        silo = new String("AppCenter");
                    } else {
                        silo = new String("GameCenter");
                    }

                }else if(packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca")) {
                    if(CheckTVType.isVidda3OTA()) {
                        silo = new String("Education");
                    } else {
                        silo = new String("AppCenter");
                    }
                }else if(packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping")) {
                    if(CheckTVType.isVidda3OTA()) {
                        silo = new String("Shopping");
                    } else {
                        silo = new String("AppCenter");
                    }
                }else {
                    silo = new String("AppCenter");
                }
            }else{
                silo = new String("AppCenter");
            }
            if((CheckTVType.isVidda3() || CheckTVType.isVidda35()) && "com.zalmevik.tv.gamecenter".equals(context.getPackageName())){
                if(!TextUtils.isEmpty(packageName)){
                    try {
                        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.jamdeo.tv.provider.hostedapps/hosted_apps"), new String[]{"silo"}, "package=?", new String[]{packageName}, null);
                        if(cursor != null && !cursor.isClosed()) {
                            if(cursor.moveToFirst()) {
                                silo = cursor.getString(cursor.getColumnIndex("silo"));
                                cursor.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("StartAppUtil","silo is " + silo);
            Intent siloIntent = new Intent();
            siloIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
            siloIntent.putExtra("jamdeo_silo_name", silo);
            siloIntent.putExtra("silo_name", silo);
            context.sendBroadcast(siloIntent);
        } else if(CheckTVType.afterVidda4()){
            Log.d("StartAppUtil","afterVidda4");
            Intent siloIntent = new Intent();
            siloIntent.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
            siloIntent.putExtra("silo_name",packageName);
            context.sendBroadcast(siloIntent);
        } else {
            // Devices matching neither group cannot switch back, so the user sees the return-error
            // message instead.
            showToast(context, returnErrorMessage);
        }
    }
}
