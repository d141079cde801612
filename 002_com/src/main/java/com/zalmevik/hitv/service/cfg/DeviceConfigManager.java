/*
 * Keeps a single manager that maps four device model strings to DeviceConfig objects, each with
 * its own storage mode and its own way of finding an upgrade path. getInstance(Context) must run
 * first to create and fill the manager; getInstance() without arguments only returns it and gives
 * null before that. getDeviceConfig looks up the current Build.MODEL and falls back to M280 when
 * the model is null or empty; a model that is not in the map gives null.
 */
package com.zalmevik.hitv.service.cfg;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备配置信息管理器
 * 
 */
public class DeviceConfigManager {
    public static final String HIPAD_7 = "M280";
    public static final String HIPAD_10 = "HS-M1101AS";
    public static final String SMARTPHONE = "HS-ET919";
    public static final String SMART_TV_J2SN = "J2SN";
    public static final String UPGRADEPATH = "/HitvAppStore/upgrade";//版本升级路径

    //datafiles的路径
    public static final int STORAGE_MODE_DATA_FILES = 1;
    //使用安装卡的方式，设备的安装卡固定
    public static final int STORAGE_MODE_MNT_SD_CARD = 0;

    private final Map<String, DeviceConfig> map = new HashMap<String, DeviceConfig>();
    Context context;
    private static DeviceConfigManager instance;
    public static synchronized DeviceConfigManager getInstance() {
        return instance;
    }
    
    public static synchronized DeviceConfigManager getInstance(Context context) {
        if(instance == null) {
            instance = new DeviceConfigManager(context);
            // init runs only when the instance is first created, so the Context of any later call
            // is ignored and the first one stays in use.
            instance.init();
        }
        return instance;
    }

    private DeviceConfigManager(Context context) {
        this.context = context;
    }

    private void init() {
        map.put(HIPAD_10, new DeviceConfig(HIPAD_10, STORAGE_MODE_MNT_SD_CARD) {
            @Override
            protected String initDownloadPath() {
                String filesDir = null;
                // Both pad models use the app's internal files directory; an exception leaves
                // filesDir null, and DeviceConfig then caches that null.
                try {
                    File datafiles = context.getFilesDir();
                    filesDir = datafiles.getAbsolutePath();
                } catch (Exception e) {
                }
                return filesDir;
            }
        });
        map.put(HIPAD_7, new DeviceConfig(HIPAD_7, STORAGE_MODE_MNT_SD_CARD) {
            @Override
            protected String initDownloadPath() {
                String filesDir = null;
                try {
                    File datafiles = context.getFilesDir();
                    filesDir = datafiles.getAbsolutePath();
                } catch (Exception e) {
                }
                return filesDir;
            }
        });

        map.put(SMART_TV_J2SN, new DeviceConfig(SMART_TV_J2SN, STORAGE_MODE_DATA_FILES) {

            @Override
            protected String initDownloadPath() {
                try {
                    // The TV and phone configs return the external storage root plus UPGRADEPATH,
                    // or null when that root is missing or the call throws.
                    File sdCard = Environment.getExternalStorageDirectory();
                    if (sdCard != null && sdCard.exists()) {
                        return sdCard.getAbsolutePath()+UPGRADEPATH;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        map.put(SMARTPHONE, new DeviceConfig(SMARTPHONE, STORAGE_MODE_DATA_FILES) {
            @Override
            protected String initDownloadPath() {
                try {
                    File sdCard = Environment.getExternalStorageDirectory();
                    if (sdCard != null && sdCard.exists()) {
                        return sdCard.getAbsolutePath()+UPGRADEPATH;
                    } 
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    public final DeviceConfig getDeviceConfig() {
        String key;
        // A null or empty model both map to M280, so such devices get the pad configuration.
        if(Build.MODEL == null)
            key = "M280";
        else if(Build.MODEL.length() == 0)
        	key = "M280";
        else
        	key = Build.MODEL;
        Log.i("--DeviceConfig--","----Build.MODEL = "+key);
        // Models that are not listed yield null, so callers must check the result before use.
        return map.get(key);
    }
}
