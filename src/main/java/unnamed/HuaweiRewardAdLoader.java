/*
 * Requests reward video ads through the HiAd SDK's RewardAdLoader, using the ad slot id taken from
 * the request context.
 */
package unnamed;

import android.content.Context;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

public class HuaweiRewardAdLoader implements MaterialLoader<IRewardVideoMaterial> {


    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IRewardVideoMaterial> callback) {
        // User info is switched on for the shared HiAd instance before the loader is built.
        HiAd.getInstance(context).enableUserInfo(true);
        RewardAdLoader rewardAdLoader = new RewardAdLoader(context, new String[] {requestContext.posId});
        RewardAdRequest rewardAdRequest = new RewardAdRequest();

        rewardAdLoader.setListener(new RewardAdListener() {


        });
        // The second argument to loadAds is the debug flag read from the build config component.
        rewardAdLoader.loadAds(4,CM.use(IBuildConfig.class).isDebug());

    }



}
