/*
 * Base for response parsers: it holds the raw text, the parse state that subclass loops share, and
 * the result a subclass stores. Callers set data with setData, let the subclass parse, then call
 * getResult, which stamps status, error details and the original text onto that result.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

public abstract class AppStoreParser {
    protected String originalData = "";
    protected String encoding = "UTF-8";
    protected AppStoreDataReply result;
    protected ErrorInfo errorInfo = null;
    protected String currentText = "";
    protected boolean parseDone = false;
    protected boolean inAppItem = false;

    // basic tags
    protected final String tagRoot = "root";
    protected final String tagErrorCode = "error_code";
    protected final String tagErrorName = "error_name";
    private String signatureVerified = "1";


    /**
     * Stores the raw text and then calls the onDataSet hook, which does nothing here.
     */
    public void setData(String data) {
        originalData = data;
        onDataSet();
    }

    protected AppStoreParser() {
    }

    public AppStoreDataReply getResult() {
        // Status is "1" when an error was recorded or the input was empty, otherwise "0"; the
        // original text is copied only for non-empty input.
        if (!SDKUtil.isEmpty(originalData)) {
            if (errorInfo != null) {
                result.setStatus("1");
                result.setErrorInfo(errorInfo);
            } else {
                result.setStatus("0");
            }
            result.setOriginalData(originalData);
        } else {
            result.setStatus("1");
        }
        // signatureVerified is private and assigned only at its declaration, so every result gets
        // "1".
        result.setSignatureVerified(signatureVerified);

        return result;
    }

    protected void onDataSet() {
    }
}
