/*
 * Holds one firmware package version with its upgrade strategy, check and upgrade dates, and the
 * FileItem list that belongs to it; toString reports the file count rather than the files.
 */
package com.zalmevik.hitv.service.update;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 解当前收到的固件包版本情况
 */
public class BigVersion {
    
    public static final int STRATEGY_NONE = 0; // 非升级版本
    public static final int STRATEGY_NORMAL = 1; // 普通升级策略
    public static final int STRATEGY_FORCE = 2; // 强制升级策略
    
    public int id;
    /**
     * Expected to be one of STRATEGY_NONE, STRATEGY_NORMAL or STRATEGY_FORCE.
     */
    public int strategy;
    public String version;
    public Date checkDate;
    public Date upgradeDate;
    /**
     * Starts empty, so toString can call size() without a null check.
     */
    public List<FileItem> fileItems = new ArrayList<FileItem>();
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("BigVersion").append("@").append(hashCode()).append("[");
        sb.append("id:").append(id).append(";");
        sb.append("strategy:").append(strategy).append(";");
        sb.append("version:").append(version).append(";");
        sb.append("checkDate:").append(checkDate).append(";");
        sb.append("upgradeDate:").append(upgradeDate).append(";");
        sb.append("fileItems:").append(fileItems.size());
        
        return sb.toString();
    }
}
