package unnamed;

import com.dorvevex.sdk.ApkInfo2;

/**
 * Callbacks from the dialog, for close and for a loaded ad with its ApkInfo2.
 */
public interface DialogCallback {

    void onClose();

    void onAdLoaded(ApkInfo2 adInfo);
}
