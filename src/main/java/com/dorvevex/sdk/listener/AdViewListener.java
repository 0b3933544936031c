package com.dorvevex.sdk.listener;

/**
 * Hears an own-network ad view: shown, clicked, closed.
 */
public interface AdViewListener {
    void onAdShow();

    void onAdClick();

    void onClose();
}
