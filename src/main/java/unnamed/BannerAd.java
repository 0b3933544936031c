package unnamed;

import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;

/** A GDT banner as a material: its view, and the view's show, click and close events. */
public class BannerAd extends CachedAdMaterial implements IBannerMaterial {
    private final UnifiedBannerView bannerView;

    public BannerAd(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    public void onExposure() {
        increaseExposedCount();
        getInteractionListener().onAdShow();
    }

    public void onClicked() {
        getInteractionListener().onAdClick();
    }

    public void onClosed() {
        getInteractionListener().onAdClose();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public boolean isDownload() {
        return false;
    }
}
