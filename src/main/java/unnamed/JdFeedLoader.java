/*
 * Builds placement parameters for a feed ad and starts its load. The size comes from the request.
 * When either requested dimension is not positive, the width comes from the screen instead and the
 * height is set to 9/16 of that width. Both values are converted from px to dp before being passed
 * to the SDK. The created JadFeed is stored in a FeedHolder.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IDensityUtils;

public class JdFeedLoader implements AdLoader<Object> {

    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<Object> callback) {
        IDensityUtils utils = CM.use(IDensityUtils.class);
        int placementWidth = requestContext.width;
        int placementHeight = requestContext.height;
        if (requestContext.width <= 0 || requestContext.height <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            placementWidth = dm.widthPixels;
            // 0.5625 is 9/16, so a 1080 px wide screen gives 1080 × 0.5625 = 607.5, which the int
            // cast truncates to 607 px.
            placementHeight = (int) (0.5625f * placementWidth);
        }
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(requestContext.posId) //广告位ID
                .setSize(utils.px2dp(context, placementWidth), utils.px2dp(context, placementHeight))
                .setCloseHide(false) // 是否可以点击叉号关闭广告
                .build();
        FeedHolder feedHolder = new FeedHolder();
        feedHolder.feed = new JadFeed(context, params, new JadListener() {

        });
        feedHolder.feed.loadAd();
    }

    public static class FeedHolder {
        public JadFeed feed;
    }
}
