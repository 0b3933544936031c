package unnamed;

import android.view.View;

public class ProxyAdView extends AdItem implements com.dorvevex.sdk.BannerAdData {

    private com.dorvevex.sdk.listener.AdViewListener listener;

    public ProxyAdView(RewardAdInfo info) {
        super(info);
    }


    @Override
    public View createView() {

        // The cast requires NativeViewFactory to return a BaseNativeAdView for this item.
        // The listener is whatever the setter below last stored, possibly null.
        BaseNativeAdView view = (BaseNativeAdView) NativeViewFactory.create(this);
        view.setAdListener(listener);
        return view;
    }



    @Override
    public void setAdListener(com.dorvevex.sdk.listener.AdViewListener listener) {
        this.listener = listener;
    }
}
