package unnamed;

import android.view.View;

/**
 * Makes the view of an own-network native ad (the banner style).
 */
public class NativeViewFactory {

    public static View create(ProxyAdView ad) {
        return new BannerImageAdapter(SdkCore.getInstance().getContext(), ad);
    }
}
