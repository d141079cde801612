/*
 * Serializable holder for two extra blog attributes, an int collection flag and a source string,
 * with plain accessors. BlogInfo holds one instance of it beside the blog's other parts.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class BlogExternInfo implements Serializable{

    private static final long serialVersionUID = 3897328512938028761L;
    
    private int collectionFlag;
    
    private String comeFrom;

    
    /**
     * Returns 0 if never set, the int default.
     */
    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

}
