/*
 * Loads and shows a splash ad from the com.xunmeng.amiibo SDK in the given container, passing the
 * SDK's listener events on to the SplashCallback. The container is made visible and the request is
 * posted to its queue, so the size is read once the container has been through layout. The created
 * SplashAdvert is kept in a public field, and cancel does nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.xunmeng.amiibo.AdvertParam;
import com.xunmeng.amiibo.splashAD.SplashADListener;
import com.xunmeng.amiibo.splashAD.SplashAdvert;
import com.xyz.sdk.e.mediation.source.RequestContext;

public class PddSplashLoader implements NetworkSplashLoader {

    /**
     * Stays null until the posted runnable runs.
     */
    public SplashAdvert advert;

    @Override
    public void load(final Activity activity,
                     final RequestContext context,
                     final ViewGroup container,
                     final SplashCallback callback) {


        SplashADListener listener = new SplashADListener() {

            @Override
            public void onRequestSuccess(String s) {
                callback.onAdLoaded();
            }

            @Override
            public void onRequestFail(String s) {
                // Every request failure reaches the callback with code -1 and the SDK's message
                // string.
                callback.onAdError(-1, s);
            }

            @Override
            public void onAdShow(String s) {
                callback.onAdShow();
            }

            @Override
            public void onAdClick(String s) {
                callback.onAdClick();
            }

            @Override
            public void onAdDismiss(String s) {
                callback.onAdClose();
            }
        };

        container.setVisibility(View.VISIBLE);
        // Posting lets layout size the container first; reading the size straight away can give
        // zero.
        container.post(new Runnable() {
            @Override
            public void run() {
                int width = container.getWidth();
                int height = container.getHeight();
                // A zero in either dimension means the container has no usable size yet.
                if (width == 0 || height == 0) {
                    //如果没有就用 Context 里的
                    width = context.slotWidth;
                    height = context.slotHeight;

                    // Falls back to the screen only when the context slot size is also missing or
                    // non-positive.
                    if (width <= 0 || height <= 0) {
                        DisplayMetrics dm = new DisplayMetrics();
                        ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
                        width = dm.widthPixels;
                        // With a 1080-pixel-wide display this requests a height of 1620 pixels.
                        height = (int) (width * 1.5f);// 1.5倍高度
                    }

                }


                // The size passed is in pixels, taken from the container, the context slot size or
                // the display, in that order.
                AdvertParam param = new AdvertParam(context.posId, width, height, 1);

                advert = new SplashAdvert(param, listener);
                advert.fetchAndShowIn(container);
            }
        });


    }

    @Override
    public void cancel() {

    }
}
