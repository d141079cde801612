/*
 * Serializable comment page extending BaseInfo that pairs a count string with a list of
 * DesignCommentInfo. The count is reached through setCommentCnt and getCommentCnt and is not tied
 * to the list's size.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class DesignCommentList extends BaseInfo implements Serializable{

    private static final long serialVersionUID = -6825655706719035063L;
    
    private String cnt;
    
    private List<DesignCommentInfo> commentList;
    
    public void setCommentCnt(String cnt){
        this.cnt = cnt;
    }
    
    public String getCommentCnt(){
        return this.cnt;
    }

    public List<DesignCommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DesignCommentInfo> commentList) {
        this.commentList = commentList;
    }

}
