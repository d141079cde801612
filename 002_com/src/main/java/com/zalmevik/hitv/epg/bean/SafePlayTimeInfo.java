package com.zalmevik.hitv.epg.bean;

import java.io.Serializable;

/**
 * The safe play time for children: begin and end time and the message shown.
 *
 */
public class SafePlayTimeInfo implements Serializable {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Begin time.
     */
    private String beginTime = "";

    /**
     * End time.
     */
    private String endTime = "";

    /**
     * Message content.
     */
    private String message = "";

    /**
     * Set {@link SafePlayTimeInfo#beginTime}.
     * @param beginTime {@link SafePlayTimeInfo#beginTime}.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Set {@link SafePlayTimeInfo#endTime}.
     * @param endTime {@link SafePlayTimeInfo#endTime}.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Set {@link SafePlayTimeInfo#message}.
     * @param message {@link SafePlayTimeInfo#message}.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
