package com.zalmevik.hitv.appstore.service.aidl;

import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;

/** Sign-on, register, session and payment calls of the service app (served by HiPadRemoteService). */
interface IHiPadService {
    void hiPadLogin(String loginname);
    boolean appAuthentication(String packagename);
    void appPayment(String packagename, String merchantcode, String payid, int amount);
    Map hiPadRegister(String loginname, String password, String email);
    Map hiPadSignon(String loginname, String password, boolean exchange);
    boolean hiPadLogoff();
    Map getHiPadLoginResult(boolean autoLogin);
    boolean selfTest();
    void toHiPadRegister();
    SignonInfo getSignonInfo(boolean autoLogin);
    String getDeviceID();
    long getSessionID();
    long refreshSessionID();
    void hiPadLoginWithPath(String loginname, String path);
    Map hiPadSignonWithPath(String loginname, String password, boolean exchange, String path);
    SignonInfo ngbSignon(String loginname, String password);
    Map checkUser(String loginname, String email);
}
