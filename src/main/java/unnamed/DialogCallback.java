package unnamed;

import com.dorvevex.sdk.AdClickInfo;

/**
 * Callbacks from the dialog, for close and for a loaded ad with its AdClickInfo.
 */
public interface DialogCallback {

    void onClose();

    void onAdLoaded(AdClickInfo adInfo);
}
