package unnamed;

import android.view.View;

import com.xyz.sdk.e.mediation.source.Image;

/** Gives an ad's main view (a RatioFrameLayout) the aspect ratio its image calls for. */
public abstract class BaseRatioAdapter {
    protected final RatioFrameLayout ratioView;

    public BaseRatioAdapter(View mainView) {
        ratioView = (RatioFrameLayout) mainView;
    }

    public abstract void applyRatio(Image image, float minRatio);
}
