package com.zalmevik.hitv.hicloud.bean.account;

/**
 * The reply to a third-party code login. It carries the bind status with both the platform login
 * and the third-party login details.
 */
public class ThirdCodeLoginReply extends ReplyInfo {

    private static final long serialVersionUID = 4676379095547136396L;

    /**
     * @Fields bindStatus 绑定状态
     */
    private int bindStatus;
    
    /**
     * @Fields loginInfo 登录信息
     */
    private SignonReplyInfo loginInfo;
    
    /**
     * @Fields thirdLoginInfo 第三方登录信息
     */
    private ThirdLoginInfo thirdLoginInfo;

    /**
     * @return the bindStatus
     */
    public int getBindStatus() {
        return bindStatus;
    }

    /**
     * @param bindStatus the bindStatus to set
     */
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    /**
     * @return the loginInfo
     */
    public SignonReplyInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * @param loginInfo the loginInfo to set
     */
    public void setLoginInfo(SignonReplyInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * @return the thirdLoginInfo
     */
    public ThirdLoginInfo getThirdLoginInfo() {
        return thirdLoginInfo;
    }

    /**
     * @param thirdLoginInfo the thirdLoginInfo to set
     */
    public void setThirdLoginInfo(ThirdLoginInfo thirdLoginInfo) {
        this.thirdLoginInfo = thirdLoginInfo;
    }
}
