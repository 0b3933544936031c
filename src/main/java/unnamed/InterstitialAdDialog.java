/*
 * Fills BaseAdDialog's hooks for the interstitial: a full-screen dialog theme, its own layout, the
 * ad's first image loaded into the image view, and the image plus the action view as the click
 * targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;

import java.util.Arrays;
import java.util.List;

/** The own network's interstitial: the ad's card in a dialog, its image above the app. */
public class InterstitialAdDialog extends BaseAdDialog {
    public InterstitialAdDialog(Context context, AdItem adItem, com.dorvevex.sdk.AdDialog.Listener listener) {
        super(context, adItem, R.style.DownloadConfirmDialogFullScreen, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_interstitial_dialog;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void initData() {
        List<com.dorvevex.sdk.SizedAdImage> images = adData.getImages();
        // Only the first image is loaded; with a null or empty list, the image view keeps what the
        // layout gives it.
        if (images != null && !images.isEmpty()) {
            CM.use(IImageLoader.class).loadImage(context, (ImageView) findViewById(R.id.xm_iv_image),
                    images.get(0).getUrl(), 0, 0, 0);
        }
    }

    @Override
    protected void bindActions() {
    }

    @Override
    protected List<View> getClickViews() {
        // Both views are returned as click targets, so a tap on the image counts the same as a tap
        // on the action view.
        return Arrays.asList(findViewById(R.id.xm_iv_image), getActionView());
    }
}
