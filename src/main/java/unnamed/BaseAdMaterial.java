package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A self-rendering (express) material: the subclass renders the ad and hands its view to
 * attachToActivity (laid over the page at left/top with the given width) or attachToContainer;
 * dismiss takes it off again.
 */
public abstract class BaseAdMaterial extends CachedAdMaterial {
    public final NativeAdContent adData;
    private View adView;

    public BaseAdMaterial(NativeAdContent adData) {
        this.adData = adData;
    }

    /** An app ad: its content names a download. */
    @Override
    public boolean isDownload() {
        return !TextUtils.isEmpty(adData.getDownloadUrl());
    }

    public abstract void show(Activity activity, int left, int top, int width, boolean autoClick,
                              com.xyz.sdk.e.mediation.api.IMaterialInteractionListener listener);

    public abstract void show(ViewGroup container, com.xyz.sdk.e.mediation.api.IMaterialInteractionListener listener);

    public abstract void dismiss();

    /** Lays the rendered view over the activity's page; autoClick clicks it once shown. */
    protected void attachToActivity(Activity activity, View view, int left, int top, int width, boolean autoClick) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        adView = view;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        if (autoClick) {
            view.performClick();
        }
    }

    protected void attachToContainer(ViewGroup container, View view) {
        adView = view;
        container.removeAllViews();
        container.addView(view);
    }

    protected void detachFromActivity(Activity activity) {
        if (activity != null && adView != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(adView);
        }
    }

    protected void detachFromContainer(ViewGroup container) {
        if (container != null && adView != null) {
            container.removeView(adView);
        }
    }
}
