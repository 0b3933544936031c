package unnamed;

import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;

/** Base of the interstitial materials of the networks: keeps the network's ad object. */
public abstract class BaseAdWrapper extends CachedAdMaterial implements IInterstitialMaterial {
    public final Object object;

    public BaseAdWrapper(Object object) {
        this.object = object;
    }

    /** Networks that give no price level answer none. */
    @Override
    public String getECPMLevel() {
        return "";
    }
}
