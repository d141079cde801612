package com.zalmevik.hitv.hisdk.service.parser;

import com.zalmevik.hitv.appstore.service.aidl.ErrorInfo;

/**
 * What a file upload needs: the uploader address the portal gave (or its error), the local file,
 * the share type and the uploader action.
 */
public class UploaderParam {
    private String fileName;
    private int shareType;
    private String action;
    private String ip;
    private String port;
    private ErrorInfo errorInfo;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String toString() {
        return new StringBuilder("UploaderParam[ip:").append(ip)
                .append(", port:").append(port)
                .append(", action:").append(action)
                .append(", fileName:").append(fileName)
                .append(", shareType:").append(shareType)
                .append(", error:").append(errorInfo == null ? null : errorInfo.getErrorCode())
                .append("]").toString();
    }
}
