/*
 * Serializable bean for one comment: content text, an int order and a type string, with explicit
 * defaults of null, 0 and null. Its accessors use the shorter names getOrder/setOrder and
 * getType/setType rather than the field names.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * 图片/视频/3rd-app/webpage分享内容都支持评论，用户可以输入只是由TP翻译为utf8编码传递给cloud。
 */
public class CommentInfo implements Serializable {

    private static final long serialVersionUID = 2369606138945903836L;

    private String content = null;

    private int commentOrder = 0;

    private String commentType = null;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOrder() {
        return commentOrder;
    }

    public void setOrder(int commentOrder) {
        this.commentOrder = commentOrder;
    }

    public String getType() {
        return commentType;
    }

    public void setType(String commentType) {
        this.commentType = commentType;
    }
}
