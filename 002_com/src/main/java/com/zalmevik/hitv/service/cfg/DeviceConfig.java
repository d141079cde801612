/*
 * Describes one device model by its name and storage mode, and works out the upgrade path lazily:
 * the first getUpgradePath call runs init, which asks the subclass's initDownloadPath once and
 * caches the result, even when that result is null.
 */
package com.zalmevik.hitv.service.cfg;

/**
 * 设备的配置信息
 * 
 */
public abstract class DeviceConfig {
    private boolean inited = false;
    private String upgradePath;
    public final String name;
    public final int storageMode;

    public String getUpgradePath() {
        if(!inited) {
            init();
        }
        return upgradePath;
    }

    public DeviceConfig(String name, int storageMode) {
        this.name = name;
        this.storageMode = storageMode;
    }

    public boolean supportNotification() {
        //不支持对智能电视的通知
        return !DeviceConfigManager.SMART_TV_J2SN.equals(name);
    }

    void init() {
        upgradePath = initDownloadPath();
        inited = true;
    }
    
    protected abstract String initDownloadPath();
}
