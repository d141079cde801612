package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * How to start an app: startupType 1 Activity, 2 Broadcast, 3 Action, 4 intent pairs.
 */
public class StartupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int startupType;
    private String startupCommand;
    private String startupUrl;
    private String packageName;

    public int getStartupType() {
        return startupType;
    }

    public void setStartupType(int startupType) {
        this.startupType = startupType;
    }

    public String getStartupCommand() {
        return startupCommand;
    }

    public void setStartupCommand(String startupCommand) {
        this.startupCommand = startupCommand;
    }

    public String getStartupUrl() {
        return startupUrl;
    }

    public void setStartupUrl(String startupUrl) {
        this.startupUrl = startupUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
