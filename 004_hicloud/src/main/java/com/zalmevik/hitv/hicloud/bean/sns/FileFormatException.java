/*
 * Checked exception whose four constructors forward a message, a cause, both or neither unchanged
 * to Exception, so callers must catch or declare it.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

public class FileFormatException  extends Exception {
    private static final long serialVersionUID = -7201879278998933551L;

    public FileFormatException() {
        super();
    }

    public FileFormatException(String message) {
        super(message);
    }

    public FileFormatException(Throwable cause) {
        super(cause);
    }

    public FileFormatException(String message, Throwable cause) {
        super(message, cause);
    }

}
