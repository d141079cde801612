/*
 * Immutable settings for one updatable module: name and name resource id, file type, download
 * type, and the notification id its progress uses.
 */
package com.zalmevik.hitv.service.update;

public class ModuleConfig {
    final public int fileType;
    final public String name;
    final public int nameid;
    final public int downloadType;
    final public int notificationId;
    
    public ModuleConfig(String name, int nameid, int fileType, int downloadType,
            int notificationId){
        this.name = name;
        this.nameid = nameid;
        this.fileType = fileType;
        this.downloadType = downloadType;
        this.notificationId = notificationId;
    }
}
