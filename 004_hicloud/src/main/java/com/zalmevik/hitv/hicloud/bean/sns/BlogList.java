/*
 * Serializable page of blogs extending BaseInfo. blogCount and the blogInfos list are set
 * independently, so the count need not equal the list size. The list stays null until setBlogInfos
 * is called.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class BlogList extends BaseInfo implements Serializable {

    private static final long serialVersionUID = -3633898094664828968L;
    
    /**
     * 共有多少个blog
     */
    private int blogCount;
    
    private List<BlogInfo> blogInfos;

    public int getBlogCount() {
        return blogCount;
    }

    public void setBlogCount(int blogCount) {
        this.blogCount = blogCount;
    }

    public List<BlogInfo> getBlogInfos() {
        return blogInfos;
    }

    public void setBlogInfos(List<BlogInfo> blogInfos) {
        this.blogInfos = blogInfos;
    }

}
