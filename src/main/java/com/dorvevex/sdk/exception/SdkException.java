package com.dorvevex.sdk.exception;

/**
 * Checked exception whose constructors pass straight through to Exception, so callers must catch
 * or declare it.
 */
public class SdkException extends Exception {
    public SdkException() {
        super();
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    public SdkException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
