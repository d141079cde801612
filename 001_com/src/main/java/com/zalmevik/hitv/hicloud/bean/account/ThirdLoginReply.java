package com.zalmevik.hitv.hicloud.bean.account;

/**
 * 第三方登录
 */
public class ThirdLoginReply extends ReplyInfo {

    /**
     * A fixed serial UID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 5348538265104186135L;

    /**
     * @Fields bindSatatus 绑定状态
     */
    private int bindSatatus;

    /**
     * @Fields loginInfo 登录信息
     */
    private SignonReplyInfo loginInfo;

    /**
     * @Fields thirdLoginInfo 第三方登录信息
     */
    private ThirdLoginInfo thirdLoginInfo;

    /**
     * @return the bindSatatus
     */
    public int getBindSatatus() {
        return bindSatatus;
    }

    /**
     * @param bindSatatus the bindSatatus to set
     */
    public void setBindSatatus(int bindSatatus) {
        this.bindSatatus = bindSatatus;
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
