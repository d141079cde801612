/*
 * Base for task states that gives init and destory empty bodies, so each subclass supplies only
 * its icon, name and value.
 */
package com.zalmevik.hitv.download.bean.state;

import com.zalmevik.hitv.download.bean.DownloadTask;

public abstract class AbstractState implements TaskState {
    private static final long serialVersionUID = -8486181328546632543L;

    public void init(DownloadTask downloadTask) {
    }

    public void destory(DownloadTask downloadTask) {
    }

}
