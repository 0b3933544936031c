package com.dorvevex.sdk.download;

/**
 * Empty event type. Posting an instance dismisses any open DownloadApkConfirmDialog.
 */
public class DownloadStub {
}
