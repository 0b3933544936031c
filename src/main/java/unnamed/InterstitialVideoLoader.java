/*
 * Loads an interstitial video ad through the MBridge SDK for one RequestContext. loadAd moves the
 * work to the main thread, then branches three ways. A bid request that already has a bid response
 * loads from its bid token. A bid request without one starts a bid through BidManager. A non-bid
 * request loads the placement directly.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

public class InterstitialVideoLoader implements AdLoader<Object> {
    @Override
    public void loadAd(final Context context,
                                   final RequestContext requestContext,
                                   final LoadCallback<Object> callback) {
        // postAtFrontOfQueue runs the work on the main thread ahead of messages already waiting
        // there, so the MBridge objects are created and loaded on that thread.
        IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
        handlerUtils.mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // 根据是否为竞价请求选择加载流程
                if (requestContext.isBidRequest) {
                    loadBidVideo(context, requestContext, callback);
                } else {
                    loadStandardVideo(context, requestContext, callback);
                }
            }
        });
    }

    private void loadBidVideo(Context context, RequestContext requestContext, LoadCallback<Object> callback) {
        // 已有竞价结果时用竞价 token 加载，否则先发起竞价
        if (requestContext.hasBidResponse) {
            // Uses the request's placementId and unitId, then loads with the token carried by the
            // stored bid response.
            MBBidInterstitialVideoHandler topOnHandler = new MBBidInterstitialVideoHandler(context, requestContext.placementId, requestContext.unitId);
            LoadTracker loadTracker = new LoadTracker();
            topOnHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            });
            topOnHandler.loadFromBid(requestContext.bidResponse.getBidToken());
        } else {
            // Without a response yet, a bid is requested for the same placement and unit instead
            // of loading an ad.
            BidManager bidRequest = new BidManager(requestContext.placementId, requestContext.unitId);
            bidRequest.setBidListener(new BidListennning() {
            });
            bidRequest.bid();
        }
    }

    public static class LoadTracker {
    }

    private void loadStandardVideo(Context context, RequestContext requestContext, LoadCallback<Object> callback) {
        // 非竞价请求，直接请求广告位
        MBInterstitialVideoHandler topOnRewardVideo = new MBInterstitialVideoHandler(context, requestContext.placementId, requestContext.unitId);
        LoadTracker loadTracker = new LoadTracker();
        topOnRewardVideo.setInterstitialVideoListener(new InterstitialVideoListener() {
        });
        topOnRewardVideo.load();
    }
}
