package unnamed;

import android.view.View;

import com.xyz.sdk.e.mediation.source.IBannerMaterial;

/** An own-network banner as a material: the ad's view, whose show, click and close it passes on. */
public class BannerMaterial extends CachedAdMaterial implements IBannerMaterial {
    private final com.dorvevex.sdk.BannerAdData banner;
    private View view;

    public BannerMaterial(com.dorvevex.sdk.BannerAdData banner) {
        this.banner = banner;
    }

    @Override
    public View getBannerView() {
        if (view == null) {
            banner.setAdListener(new com.dorvevex.sdk.listener.AdViewListener() {
                @Override
                public void onAdShow() {
                    increaseExposedCount();
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdClose();
                    }
                }
            });
            view = banner.createView();
        }
        return view;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public boolean isDownload() {
        return ((AdItem) banner).isDownloadAd();
    }
}
