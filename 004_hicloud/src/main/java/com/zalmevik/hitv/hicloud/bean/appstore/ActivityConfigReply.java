/*
 * Holds an app-store reply with a result string, an activity on/off flag and a toast message, on
 * top of the original-data field it inherits from AppStoreDataReply.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

public class ActivityConfigReply extends AppStoreDataReply {
    private static final long serialVersionUID = -911087273302986687L;
    private String result;
    /**
     * Starts false, so a reply whose flag is never set reads as activity off.
     */
    private boolean isActivityOn = false;
    private String toastMsg;
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public boolean isActivityOn() {
        return isActivityOn;
    }
    public void setActivityOn(boolean isActivityOn) {
        this.isActivityOn = isActivityOn;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
