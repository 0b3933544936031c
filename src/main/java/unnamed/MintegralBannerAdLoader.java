/*
 * Loads a banner through the Mintegral SDK, either by bidding or by a plain request, and reports
 * the outcome to a LoadCallback. load moves all work to the main thread. Both paths turn the
 * request's size from px into dp with 320x50 as fallbacks, build an MBBannerView sized back in px
 * and, on success, wrap that view in an exposure parameter from the material component. When
 * requestWrapper.O is set, the bid path loads the view from requestWrapper.P's bid token;
 * otherwise it runs a BidManager bid and reports only its failures.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBannerView;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.List;

public class MintegralBannerAdLoader implements MaterialLoader<Object> {

    /**
     * Resolved once per loader instance and used for both px-to-dp and dp-to-px conversions.
     */
    public IDensityUtils densityUtils = CM.use(IDensityUtils.class);

    @Override
    public void load(final Context context, final RequestContext requestWrapper, final LoadCallback<Object> callback) {
        // Posted at the front of the main queue so the SDK view is created on the UI thread ahead
        // of messages already waiting.
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // requestWrapper.I selects the bid path; otherwise a normal load runs.
                if (requestWrapper.I) {//竞价方式请求
                    startBid(MintegralBannerAdLoader.this, context, requestWrapper, callback);
                } else {//普通方式请求
                    startLoad(MintegralBannerAdLoader.this, context, requestWrapper, callback);
                }
            }
        });
    }

    /**
     * Static forwarder to the private instance method; startLoad does the same for the normal
     * path.
     */
    public static void startBid(MintegralBannerAdLoader object, Context context, RequestContext requestWrapper, LoadCallback callback) {
        object.requestBid(context, requestWrapper, callback);
    }

    public static void startLoad(MintegralBannerAdLoader object, Context context, RequestContext requestWrapper, LoadCallback callback) {
        object.requestLoad(context, requestWrapper, callback);
    }

    private void requestBid(Context context, final RequestContext requestWrapper, final LoadCallback<Object> callback) {
        // The int cast truncates, so a size under 1 dp becomes 0 and then takes the fallback
        // below.
        int width = (int) densityUtils.px2dp(context, requestWrapper.p);
        int height = (int) densityUtils.px2dp(context, requestWrapper.q);

        // Example: if requestWrapper.p is 0, width becomes 320 dp, and the view is laid out at
        // dp2px of 320.
        if (width == 0) width = 320;
        if (height == 0) height = 50;
        if (requestWrapper.O) {
            BannerSize bannerSize = new BannerSize(5, width, height);
            //1、构建bannerview
            MBBannerView mBannerView = new MBBannerView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    densityUtils.dp2px(context, width), densityUtils.dp2px(context, height));
            mBannerView.setLayoutParams(params);
            // The banner is bound to requestWrapper.f, the same value passed to the BidManager
            // params on the other branch.
            mBannerView.init(bannerSize, "", requestWrapper.f);
            mBannerView.setAllowShowCloseBtn(true);
            mBannerView.setRefreshTime(0);

            BannerOptions options = new BannerOptions();
            mBannerView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadSuccessed() {
                    // Success hands back the banner view itself, wrapped by the material
                    // component, not a campaign object.
                    IMaterialExposeParam mBannerExposeParam = CM.use(IMaterialComponent.class).createMaterial(AdType.SOURCE_KEY_MAIOZHPINPL).buildWith(mBannerView);
                    callback.onLoadSuccess(mBannerExposeParam);
                }

                @Override
                public void onLoadFailed(String s) {
                    // The SDK's error string is appended to a fixed code, so callers see -500000
                    // for every view load failure.
                    callback.onLoadFailed("-500000", "请求广告失败，errorcode:" + s);
                }

                @Override
                public void onLogImpression() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onLeaveApp() {

                }

                @Override
                public void showFullScreen() {

                }

                @Override
                public void closeFullScreen() {

                }

                @Override
                public void onCloseBanner() {

                }

            });
            // Loads the creative for an existing bid token rather than requesting a new one;
            // requestWrapper.P must be non-null here.
            mBannerView.loadFromBid(requestWrapper.P.getBidToken());
        } else {
            //2、创建BidManager
            BannerBidRequestParams bidRequestParams = new BannerBidRequestParams(requestWrapper.F, requestWrapper.f, width, height);
            // Width and height here are the dp values, already past the 320x50 fallbacks.
            BidManager bidManager = new BidManager(bidRequestParams);
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String unitId, String failMsg) {
                    // Bid failures report -30000 with the SDK's message.
                    callback.onLoadFailed("-30000", failMsg);
                }

                @Override
                public void onSuccessed(String unitId, List<Campaign> list) {
                    if (list != null && !list.isEmpty()) {

                    } else {
                        // A successful bid with a null or empty campaign list is reported as
                        // failure -40000, the unit id prefixed to the message.
                        callback.onLoadFailed("-40000", unitId + "bid success but no ads");
                    }
                }
            });
            //3、请求
            bidManager.bid();
        }
    }

    private void requestLoad(Context context, final RequestContext requestWrapper, final LoadCallback<Object> callback) {
        int width = (int) densityUtils.px2dp(context, requestWrapper.p);
        int height = (int) densityUtils.px2dp(context, requestWrapper.q);

        if (width == 0) width = 320;
        if (height == 0) height = 50;
        // Same size handling and view setup as the bid path, but the view fetches its own ad with
        // load().
        BannerSize bannerSize = new BannerSize(5, width, height);
        //1、构建bannerview
        MBBannerView mBannerView = new MBBannerView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                densityUtils.dp2px(context, width), densityUtils.dp2px(context, height));
        mBannerView.setLayoutParams(params);
        mBannerView.init(bannerSize, "", requestWrapper.f);
        mBannerView.setAllowShowCloseBtn(true);
        mBannerView.setRefreshTime(0);

        BannerOptions options = new BannerOptions();
        mBannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadSuccessed() {
                IMaterialExposeParam mBannerExposeParam = CM.use(IMaterialComponent.class).createMaterial(AdType.SOURCE_KEY_MAIOZHPINPL).buildWith(mBannerView);
                callback.onLoadSuccess(mBannerExposeParam);
            }

            @Override
            public void onLoadFailed(String s) {
                // Same -500000 code as the bid path, so callers cannot tell the two paths apart by
                // code.
                callback.onLoadFailed("-500000", "请求广告失败，errorcode:" + s);
            }

            @Override
            public void onLogImpression() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onLeaveApp() {

            }

            @Override
            public void showFullScreen() {

            }

            @Override
            public void closeFullScreen() {

            }

            @Override
            public void onCloseBanner() {

            }
        });
        mBannerView.load();
    }

    /**
     * Banner构建选项
     */
    public static class BannerOptions {
    }

}
