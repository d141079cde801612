/*
 * Serializable bean extending BaseInfo with an int result code and a blog id string. The result
 * reads 0 and blogId reads null until set, and ShareResult wraps one instance of it.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ShareResultInfo extends BaseInfo implements Serializable {

    private static final long serialVersionUID = 8750537653704364709L;

    private int result;

    private String blogId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

}
