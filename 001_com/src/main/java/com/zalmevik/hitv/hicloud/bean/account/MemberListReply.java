package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * 查询家庭成员列表
 */
public class MemberListReply extends ReplyInfo {

    /**
     * A fixed serial UID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 2803890006718792472L;
    
    /**
     * @Fields memeberList 成员列表
     */
    private List<MemberInfo> memeberList;

    /**
     * @return the memeberList
     */
    public List<MemberInfo> getMemeberList() {
        return memeberList;
    }

    /**
     * @param memeberList the memeberList to set
     */
    public void setMemeberList(List<MemberInfo> memeberList) {
        this.memeberList = memeberList;
    }

}
