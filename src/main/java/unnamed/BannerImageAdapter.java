/*
 * Builds a banner ad view on top of BaseNativeAdView: it names the banner layout, loads each image
 * item's URL into the ImageView at the same position, and makes the whole content view the single
 * click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.view.RoundBannerImageView;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner样式
 */
public class BannerImageAdapter extends BaseNativeAdView {

    @Override
    protected int getLayoutId() {
        return R.layout.xm_layout_banner_group;
    }

    public BannerImageAdapter(Context context, ProxyAdView adView) {
        super(context, adView);
    }

    @Override
    protected void bindImages(final List<ImageView> imageViews, List<com.dorvevex.sdk.SizedAdImage> items) {
        if (items != null && !items.isEmpty()) {
            try {
                // The loop is bounded by imageViews, not items; if items is shorter, items.get
                // throws and the catch ends the loop, so later views stay empty.
                for (int i = 0; i < imageViews.size(); i++) {
                    final com.dorvevex.sdk.SizedAdImage assets = items.get(i);
                    if (assets != null && stringUtils.isHttpUrl(assets.getUrl())) {
                        String url = assets.getUrl();
                        final ImageView imageView = imageViews.get(i);
                        // Each view must be a RoundBannerImageView; any other type throws here and
                        // is caught below.
                        RoundBannerImageView view = (RoundBannerImageView) imageView;
                        view.setRatio(1.3333334f);
                        CM.use(IImageLoader.class).loadImage(context, imageView, url, 0, 0, 0);
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    @Override
    protected List<View> getClickViews() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(getContentView());
        return clickViews;
    }

}
