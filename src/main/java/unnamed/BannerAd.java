package unnamed;

import android.view.View;

import com.xyz.sdk.e.mediation.source.IBannerMaterial;

/** A network's banner (GDT's, Huawei's) as a material: its view, and the view's show, click and close events. */
public class BannerAd extends CachedAdMaterial implements IBannerMaterial {
    private final View bannerView;

    public BannerAd(View bannerView) {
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
