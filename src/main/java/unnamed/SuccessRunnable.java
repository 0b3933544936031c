/*
 * Delivers one loaded reward video ad. run wraps it in a one-element list and converts it through
 * RewardVideoLoader.convertMaterials, using the loader and request context kept in the
 * RewardLoadCallback. It then passes the non-null result to that callback's onSuccess.
 */
package unnamed;

import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;

import java.util.ArrayList;
import java.util.List;

public class SuccessRunnable implements Runnable {

    public final RewardLoadCallback loadCallback;
    public final com.dorvevex.sdk.RewardVideoAd material;

    public SuccessRunnable(RewardLoadCallback loadCallback, com.dorvevex.sdk.RewardVideoAd material) {

        this.loadCallback = loadCallback;
        this.material = material;
    }

    @Override
    public void run() {

        List<com.dorvevex.sdk.RewardVideoAd> materialList = new ArrayList<>();
        materialList.add(material);

        List<IRewardVideoMaterial> rewards = RewardVideoLoader.convertMaterials(loadCallback.loader, loadCallback.requestContext, materialList);
        loadCallback.callback.onSuccess(rewards);

    }

}
