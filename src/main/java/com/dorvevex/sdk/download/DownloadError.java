package com.dorvevex.sdk.download;

/**
 * Why a download stopped for good (after its retries).
 */
public class DownloadError extends Exception {
    public DownloadError(Throwable cause) {
        super(cause);
    }
}
