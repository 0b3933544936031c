package com.dorvevex.sdk;

/**
 * An ad image under the name TailDialogAdView uses ({@link ImageInfo} is one).
 */
public interface AdItem extends BasicInfo {
}
