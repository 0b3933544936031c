/*
 * Shows a dialog-style ad using the first AdItem's image, which is loaded only when its URL is an
 * HTTP URL. Once the image loads, a landscape picture is scaled to the full screen width with its
 * aspect ratio kept. The shadow cover view is then resized to match and made visible, while
 * portrait or square pictures keep the layout's sizes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevex.sdk.AdItem;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class TailDialogAdView extends BaseAdView {
    private IStringUtils stringUtils;
    private IDensityUtils densityUtils;

    private View coverView;


    public TailDialogAdView(Context context, AdInfo adInfo, DialogCallback callback) {
        super(context, adInfo, callback);
        this.stringUtils = CM.use(IStringUtils.class);
        this.densityUtils = CM.use(IDensityUtils.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style14;
    }

    @Override
    protected void bindViews() {
        // Looked up before loading starts, because the load callback resizes it.
        coverView = rootView.findViewById(R.id.xm_shadow_cover);

        List<AdItem> adItems = adInfo.getAdItems();
        AdItem adItem = null;
        // A null or empty item list leaves adItem null, so no image is loaded.
        if (adItems != null && !adItems.isEmpty()) {
            adItem = adItems.get(0);
        }
        if (adItem != null && stringUtils.isHttpUrl(adItem.getImageUrl())) {
            loadImage(adItem.getImageUrl(), imageView);
        }
    }

    private void loadImage(String url, final ImageView imageView) {
        SdkCore.getInstance().loadImageWithCallback(context, url, new IImageLoader.Callback() {
            @Override
            public void onResourceReady(Drawable resource) {
                imageView.setImageDrawable(resource);
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                // width > height，横图，要设置大小
                if (intrinsicHeight >= intrinsicWidth) {
                    // Portrait or square images stop here, leaving both views at their layout
                    // sizes and the cover's visibility unchanged.
                    return;
                } else {
                    // Positive sizes are required because the width is used as a divisor, and a
                    // drawable reports -1 when it has no intrinsic size.
                    if (intrinsicHeight > 0 && intrinsicWidth > 0) {
                        int width = densityUtils.screenWidth(context);
                        // Multiplies before dividing to keep integer precision: a 1200x600 image
                        // on a 1080-pixel-wide screen gives 600*1080/1200 = 540.
                        int newHeight = intrinsicHeight * width / intrinsicWidth;
                        ViewGroup.LayoutParams imgLp = imageView.getLayoutParams();
                        imgLp.width = width;
                        imgLp.height = newHeight;
                        imageView.setLayoutParams(imgLp);
                        //如果是横图，需要重设背影图的尺寸
                        ViewGroup.LayoutParams coverLp = coverView.getLayoutParams();
                        coverLp.width = width;
                        coverLp.height = newHeight;
                        coverView.setLayoutParams(coverLp);
                        coverView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onException(Exception e) {
            }
        });
    }

}
