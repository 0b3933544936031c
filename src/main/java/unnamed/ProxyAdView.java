package unnamed;

import android.view.View;

public class ProxyAdView extends AdItem implements com.dorvevex.sdk.x0ooo {

    private com.dorvevex.sdk.x0ooo.OoOoxoo listener;

    public ProxyAdView(RewardAdInfo info) {
        super(info);
    }


    @Override
    public View OoOoxoo() {

        // The cast requires NativeViewFactory to return an AbstractNativeAdView2 for this item.
        // The listener is whatever the setter below last stored, possibly null.
        AbstractNativeAdView2 view = (AbstractNativeAdView2) NativeViewFactory.create(this);
        view.setAdListener(listener);
        return view;
    }



    @Override
    public void OoOoxoo(com.dorvevex.sdk.x0ooo.OoOoxoo listener) {
        this.listener = listener;
    }
}
