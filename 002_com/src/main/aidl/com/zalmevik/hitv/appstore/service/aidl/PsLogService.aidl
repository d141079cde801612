package com.zalmevik.hitv.appstore.service.aidl;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;

/** App install, download, run and log reports, installed-app queries and self-update (served by pslog.PsLogService). */
interface PsLogService {
    void reportAppInstallStart(in HiPadApp app);
    void reportAppInstallFinish(in HiPadApp app);
    void reportAppUninstalled(in HiPadApp app);
    void reportDownloadStartBehavior(in HiPadApp app);
    void reportDownloadCancelBehavior(in HiPadApp app);
    void reportDownloadPauseBehavior(in HiPadApp app);
    void reportDownloadResumeBehavior(in HiPadApp app);
    void reportDownloadSuccessBehavior(in HiPadApp app);
    void reportAppStart(String packageName);
    void reportAppStop(String packageName);
    void reportAppLog(String packageName, String log);
    void reportAppCrash(String packageName, String filePath);
    HiPadApp queryInstalledApp(String packageName);
    HiPadApp queryInstalledAppByAppId(long appId);
    List<HiPadApp> queryInstalledApps();
    boolean selfTest();
    void testReportTerminalLog();
    void testReportAppLog();
    void testReportCrashLog();
    void testRegister();
    void testHeartbeat();
    void testUploadTerminalLog();
    void testUploadAppLog();
    void testUploadCrashLog();
    void reportTerminalLog(String packageName, String categoryType);
    void reportTerminalBehavior(String packageName, int miniType, int bizType, long bizId, int bizLabel);
    String queryAppInstallStatusBatch(String packageNames);
    int update(boolean isActive);
    int queryInstalledAppCount();
    String checkUpgradeVersion(String who, String curVersion);
    boolean downLoadUpgradeFile(String retUpgradeFilePath, String who, String ver);
    String doUpdateCheck(String who, String clientVersion);
    String doUpdateCheckWithMode(String who, String clientVersion, int mode);
    int doUpdateDownload(String who, String version, String retUpgradeFilePath, String broadcastConfig, boolean backgroud);
    String getUpdateDownloadProcess(String who);
}
