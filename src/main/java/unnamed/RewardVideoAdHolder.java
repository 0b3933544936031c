/*
 * Relays reward-video events from an ad to two optional callback objects and an
 * IRewardVideoListener, each checked for null before use. resultCode starts at 2 and becomes 1
 * once onSkipped runs. onClose wraps it in a RewardVideoResult for the listener.
 */
package unnamed;

import android.util.Log;

import com.xyz.sdk.e.mediation.api.IRewardVideoListener;
import com.xyz.sdk.e.mediation.source.RewardVideoError;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;

public class RewardVideoAdHolder {

    public IRewardVideoListener listener;
    public AdInteractionCallback onShowCallbacks;
    public RewardCloseCallback onCloseCallbacks;
    public int resultCode = 2;


    public void onShow() {
        if (onShowCallbacks != null) {
            onShowCallbacks.onAdShow();
        }

    }

    public void onClick() {
        if (onShowCallbacks != null) {
            onShowCallbacks.onAdClick();
        }

        if (listener != null) {
            listener.onAdClick();
        }
    }


    /**
     * The listener's onComplete fires at most once, guarded by the close callbacks' closed flag,
     * and only when both listener and close callbacks are set. The callbacks' onClose runs on
     * every call. Skipped then closed delivers 1; closed without a skip delivers 2.
     */
    public void onClose() {
        Log.e("AdTest", "onClose:   ");
        if (listener != null && onCloseCallbacks != null && onCloseCallbacks.closed()
                .compareAndSet(false, true)) {
            RewardVideoResult result = new RewardVideoResult(resultCode);
            listener.onComplete(result);
        }
        if (onCloseCallbacks != null) {
            onCloseCallbacks.onClose();
        }

    }

    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }


    public void onSkipped() {
        if (onCloseCallbacks != null) {
            onCloseCallbacks.onSkip();
        }

        // Set after the callbacks are notified; a skip that arrives after the close no longer
        // changes the delivered result.
        resultCode = 1;
    }


    public void onError(int code, String msg) {
        if (listener != null) {
            RewardVideoError error = new RewardVideoError(code, msg);
            listener.onError(error);
        }
    }

    public void setListener(IRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setCallbacks(AdInteractionCallback onShowCallbacks, RewardCloseCallback onCloseCallbacks) {
        this.onShowCallbacks = onShowCallbacks;
        this.onCloseCallbacks = onCloseCallbacks;
    }

}
