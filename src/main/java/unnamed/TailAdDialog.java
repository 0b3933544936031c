/*
 * Fills a tail ad dialog layout on top of the base ad view: bindViews loads the first ad image
 * when its URL passes the http check, and routes the close button to this view's click handler.
 * When the image arrives, a landscape image is stretched to screen width with matching height, the
 * gradient overlay is shown and the content block is moved up to overlap the image's bottom edge.
 * Portrait and square images keep the layout as defined.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class TailAdDialog extends BaseAdView {
    private View gradientView;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    private IDensityUtils densityUtils = CM.use(IDensityUtils.class);

    public TailAdDialog(Context context, AdInfo adInfo, DialogCallback callback) {
        super(context, adInfo, callback);
    }

    @Override
    protected void bindViews() {
        gradientView = rootView.findViewById(R.id.xm_view_gradient);
        List<com.dorvevex.sdk.SizedAdImage> adImageInfos = adInfo.getImageList();
        com.dorvevex.sdk.SizedAdImage imageInfo = null;
        if (adImageInfos != null && !adImageInfos.isEmpty()) {
            imageInfo = adImageInfos.get(0);
        }
        //广告图片
        if (imageInfo != null && stringUtils.isHttpUrl(imageInfo.getUrl())) {
            loadAdImage(imageInfo.getUrl(), imageView);
        }

        // Passing null clears any click listener on the root layout.
        rootView.findViewById(R.id.xm_ll_root).setOnClickListener(null);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style7;
    }

    private void loadAdImage(String url, ImageView imageView) {
        SdkCore.getInstance().loadImageWithCallback(context, url, new IImageLoader.Callback() {

            @Override
            public void onResourceReady(Drawable drawable) {
                imageView.setImageDrawable(drawable);
                final int imageWidth = drawable.getIntrinsicWidth();
                final int imageHeight = drawable.getIntrinsicHeight();
                // Equal height and width also returns here, so only images strictly wider than
                // tall are resized.
                if (imageHeight >= imageWidth) {
                    //竖图
                    return;
                }
                if (imageHeight > 0 && imageWidth > 0) {
                    //非竖图
                    int screenWidth = densityUtils.screenWidth(context);
                    // Keeps the aspect ratio at screen width, with integer division: a 1200x600
                    // image on a 1080 px screen gets a height of 1080*600/1200 = 540.
                    int targetHeight = screenWidth * imageHeight / imageWidth;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = screenWidth;
                    params.height = targetHeight;
                    imageView.setLayoutParams(params);
                    gradientView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    // The content starts 45 dp above the image's bottom, so at density 3 it sits
                    // at 540 - 135 = 405 px; clearing CENTER_IN_PARENT lets the top margin take
                    // effect.
                    rlp.topMargin = targetHeight - densityUtils.dp2px(context, 45);
                    rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    contentLayout.setLayoutParams(rlp);
                }
            }

            @Override
            public void onException(Exception e) {

            }
        });
    }
}
