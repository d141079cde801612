/*
 * Describes one upgrade file: its identifiers, location and name, version, type, download status
 * and the BigVersion package it belongs to.
 */
package com.zalmevik.hitv.service.update;

import java.util.Date;

/**
 * 升级文件对象
 */
public class FileItem {
    
    public int id;
    public int vid;
    public String filePath;
    public String fileName;
    public String version;
    public int fileType;
    /**
     * Holds one of the STATUS_* values, moving from not confirmed to confirmed and then to
     * download success or download failure.
     */
    public int status;
    public Date upgradeDate;
    /**
     * Back-reference to the owning package; toString leaves it out.
     */
    public BigVersion bigVersion; // 所属大包版本

    public static final int STATUS_NOT_CONFIRMED = 0; // 已入库，尚未确认下载
    public static final int STATUS_CONFIRMED = 1; // 准备好下载
    public static final int STATUS_DOWNLOAD_SUCCESS = 2; // 下载成功
    public static final int STATUS_DOWNLOAD_FAIL = 3; // 下载失败
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("FileItem").append("@").append(hashCode()).append("[");
        sb.append("type:").append(fileType).append("; ");
        sb.append("version:").append(version).append("; ");
        sb.append("name:").append(fileName).append("; ");
        sb.append("status:").append(status).append("; ");
        sb.append("path:").append(filePath).append("]");
        return sb.toString();
    }

}
