package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * Third-party platforms and the account's bindings.
 */
public class BlogStatusReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private List<BlogInfo> blogList;

    public List<BlogInfo> getBlogList() {
        return blogList;
    }

    public void setBlogList(List<BlogInfo> blogList) {
        this.blogList = blogList;
    }
}
