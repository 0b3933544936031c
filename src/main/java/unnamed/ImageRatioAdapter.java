/*
 * Sets the aspect ratio of the wrapped view from an image's width and height, with an optional
 * lower bound.
 */
package unnamed;

import android.view.View;

import com.xyz.sdk.e.mediation.source.Image;

public class ImageRatioAdapter extends BaseRatioAdapter {

    public ImageRatioAdapter(View mainView) {
        super(mainView);
    }

    @Override
    public void applyRatio(Image image, float minRatio) {
        float ratio;
        int width = image.getWidth();
        int height = image.getHeight();
        // A 300x600 image gives 0.5; with minRatio 1.0 the view gets 1.0, with minRatio 0 it gets
        // 0.5. A missing size falls back to 16:9.
        if (width > 0 && height > 0) {
            ratio = 1.0f * width / height;
            // A positive minRatio is kept when the image is narrower than it.
            if (!(minRatio > 0 && ratio < minRatio)) {
                minRatio = ratio;
            }
            ratio = minRatio;
        } else {
            ratio = 16 / 9F;
        }
        ratioView.setRatio(ratio);
    }
}
