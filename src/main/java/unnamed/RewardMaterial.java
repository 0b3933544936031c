/*
 * Wraps a reward video ad from the SDK's own network as a mediation material. The overrides cast
 * the base class's adapter back to the ad type to answer the download, price-tag and show calls.
 * showAd builds a RewardVideoAdHolder wired to the root listener and a close callback. It then
 * feeds the ad's show, completion and close events into that holder.
 */
package unnamed;

import android.app.Activity;

import com.xyz.sdk.e.mediation.source.BaseRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

/** An own-network reward video as a material: its events go through a RewardVideoAdHolder to the material's listener. */
public class RewardMaterial extends BaseRewardVideoMaterial {
    public RewardMaterial(com.dorvevex.sdk.RewardVideoAd ad, RequestContext requestContext) {
        super(ad);
        this.requestContext = requestContext;
    }

    @Override
    public boolean isDownload() {
        return ((com.dorvevex.sdk.RewardVideoAd) adapter).isDownload();
    }

    @Override
    public String getECPMLevel() {
        return ((com.dorvevex.sdk.RewardVideoAd) adapter).getPriceTag();
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public void showAd(Activity activity) {
        final RewardVideoAdHolder holder = new RewardVideoAdHolder();
        holder.setCallbacks(mRootInteractionListener, new RewardCloseCallback() {
            @Override
            public void onClose() {
                getInteractionListener().onAdClose();
            }
        });
        ((com.dorvevex.sdk.RewardVideoAd) adapter).show(activity, new com.dorvevex.sdk.RewardVideoAd.Listener() {
            @Override
            public void onShow() {
                // The exposure count goes up before the holder is told, so anything the holder
                // calls already sees the new count.
                increaseExposedCount();
                holder.onShow();
            }

            @Override
            public void onVideoComplete() {
                // The flag is set before the holder hears of completion, so code reached from the
                // holder finds the video completed.
                isVideoCompleted = true;
                holder.onVideoComplete();
            }

            @Override
            public void onClose() {
                holder.onClose();
            }
        });
    }
}
