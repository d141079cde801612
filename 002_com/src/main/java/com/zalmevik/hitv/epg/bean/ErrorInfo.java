package com.zalmevik.hitv.epg.bean;

import java.io.Serializable;

/**
 * Error answer of an EPG server: the error_code and error_name elements.
 *
 */
public class ErrorInfo implements Serializable {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Error code.
     */
    private String errorCode = "";

    /**
     * Error name.
     */
    private String errorName = "";

    /**
     * Get {@link ErrorInfo#errorCode}.
     * @return {@link ErrorInfo#errorCode}.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Set {@link ErrorInfo#errorCode}.
     * @param errorCode {@link ErrorInfo#errorCode}.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Get {@link ErrorInfo#errorName}.
     * @return {@link ErrorInfo#errorName}.
     */
    public String getErrorName() {
        return errorName;
    }

    /**
     * Set {@link ErrorInfo#errorName}.
     * @param errorName {@link ErrorInfo#errorName}.
     */
    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }
}
