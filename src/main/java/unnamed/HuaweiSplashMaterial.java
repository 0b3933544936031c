package unnamed;

import com.huawei.openalliance.ad.views.PPSSplashView;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

/** A Huawei splash ad: its view draws and shows itself. */
public class HuaweiSplashMaterial extends SplashMaterial {
    public final PPSSplashView splashView;

    public HuaweiSplashMaterial(PPSSplashView splashView) {
        this.splashView = splashView;
    }

    /** The network gives no price level for a splash. */
    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public boolean isDownload() {
        return false;
    }
}
