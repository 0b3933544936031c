/*
 * Wraps a Sigmob WindRewardedVideoAd as a reward video material, passing an adapter built from the
 * ad to the base class and keeping the ad for showing.
 */
package unnamed;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.xyz.sdk.e.mediation.source.BaseRewardVideoMaterial;

public class WindRewardVideoMaterial extends BaseRewardVideoMaterial {

    public WindRewardedVideoAd rewardedVideoAd;

    public WindRewardVideoMaterial(WindRewardedVideoAd rewardedVideoAd) {
        super(MaterialAdapterFactory.create(rewardedVideoAd));
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public boolean isDownload() {
        // Always true, so the mediation success path attaches a DownloadReporter to this material.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Each show counts an exposure and installs the default interaction listener before the ad
        // is shown.
        increaseExposedCount();
        setInteractionListener(new BaseRewardVideoMaterial.DefaultInteractionListener());
        rewardedVideoAd.show(activity, null);
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

}
