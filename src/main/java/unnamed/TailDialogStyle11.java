/*
 * Builds a tail dialog ad view whose cover is the ad's first image. When that image is landscape,
 * the cover is stretched to the screen width and the content panel is moved up so that it overlaps
 * the bottom of the cover. initViews wires the close, content and bottom areas to this view's
 * click handler and starts the cover load. The resize happens later, inside the image loader
 * callback, once the drawable size is known.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvevex.sdk.ImageInfo;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class TailDialogStyle11 extends BaseAdView {

    private IStringUtils stringUtils;
    private IDensityUtils densityUtils;

    private View bottomView;
    private View gradientView;

    public TailDialogStyle11(Context context, AdInfo adInfo, DialogCallback callback) {
        super(context, adInfo, callback);
        stringUtils = CM.use(IStringUtils.class);
        densityUtils = CM.use(IDensityUtils.class);
    }

    @Override
    protected void initViews() {
        // gradientView is looked up before the image load starts, so the callback can make it
        // visible.
        gradientView = rootView.findViewById(R.id.xm_view_gradient);
        List<ImageInfo> infos = adInfo.getImages();
        // Only the first image is used. A null or empty list means no cover is loaded.
        ImageInfo image = infos == null || infos.isEmpty() ? null : infos.get(0);
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            loadCoverImage(image.getUrl(), coverView);
        }
        closeView.setOnClickListener(this);
        // The root layout's click listener is cleared, so only the close, content and bottom views
        // respond to this handler.
        rootView.findViewById(R.id.xm_ll_root).setOnClickListener(null);
        contentView.setOnClickListener(this);
        bottomView = rootView.findViewById(R.id.xm_bottom_view);
        bottomView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style11;
    }

    private void loadCoverImage(String imageUrl, final ImageView imageView) {
        SdkCore.getInstance().loadImageWithCallback(context, imageUrl, new IImageLoader.Callback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                imageView.setImageDrawable(drawable);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Only landscape images are resized to the screen width
                if (height >= width) {
                    return;
                }
                // Guards the division below against drawables that report a zero or unknown size.
                if (height > 0 && width > 0) {
                    int screenWidth = densityUtils.screenWidth(context);
                    // The width-to-height ratio is kept. For example, a 1200×600 image on a 1080
                    // px wide screen becomes 1080×540.
                    int scaleHeight = screenWidth * height / width;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = screenWidth;
                    params.height = scaleHeight;
                    imageView.setLayoutParams(params);

                    gradientView.setVisibility(View.VISIBLE);
                    // The cast requires contentView to sit inside a RelativeLayout; any other
                    // parent throws ClassCastException.
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    params2.topMargin = scaleHeight - densityUtils.dp2px(context, 45.0F);
                    // Clears centering so the computed topMargin takes effect and the panel
                    // overlaps the last 45 dp of the cover.
                    params2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    contentView.setLayoutParams(params2);
                }
            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

}
