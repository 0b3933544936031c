/*
 * Loads MBridge native ads on the main thread and chooses between bidding and a plain load based
 * on the request context. In bidding mode, a request that already carries a bid response loads
 * through a bid native handler using the response's token. A request without a bid response only
 * issues a bid through a BidManager. Both load paths build the same property map, wrap the handler
 * in a material object and attach listeners before loading.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.Map;

public class MbNativeLoader implements AdLoader<MintegralMaterial> {

    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<MintegralMaterial> callback) {
        // postAtFrontOfQueue runs the work on the main handler ahead of messages already queued,
        // so the SDK objects are created on the main thread even when loadAd is called from
        // another thread.
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
      //   执行广告的加载、竞价
                //是否为竞价
                if (requestContext.isBidding) {
                    bid(context, requestContext, callback);
                } else {
                    loadPlain(context, requestContext, callback);
                }
            }
        });
    }

    /** 执行竞价 */
    private void bid(Context context, RequestContext requestContext, LoadCallback<MintegralMaterial> callback) {
        // With a bid response present, the ad is loaded by its bid token. Without one, this call
        // only requests a bid.
        if(requestContext.hasBidResponse){
            Map<String, Object> templateProperties = MBBidNativeHandler.getNativeProperties(requestContext.placementId, requestContext.posId);
            templateProperties.put("ad_num", requestContext.adCount);
            // Video size is fixed at 720×480 with video enabled, and ad_num is taken from the
            // request's ad count.
            templateProperties.put("native_video_width", 720);
            templateProperties.put("native_video_height", 480);
            templateProperties.put("videoSupport", true);
            MBBidNativeHandler bidNativeHandler = new MBBidNativeHandler(templateProperties,context);
            MintegralBidMaterial loaded = new MintegralBidMaterial(bidNativeHandler, requestContext.bidResponse);
            bidNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            });

            bidNativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
            });

            bidNativeHandler.bidLoad(requestContext.bidResponse.getBidToken());
        }else{
            BidManager bidManager = new BidManager(requestContext.placementId, requestContext.posId);
            bidManager.setBidListener(new BidListennning() {
            });

            bidManager.bid();
        }
    }

    /** 执行广告的加载 */
    private void loadPlain(Context context, RequestContext requestContext, LoadCallback<MintegralMaterial> callback) {
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(requestContext.placementId, requestContext.posId);
        properties.put("ad_num", requestContext.adCount);
        // Same properties as the bidding path, so both modes request ads of the same shape.
        properties.put("native_video_width", 720);
        properties.put("native_video_height", 480);
        properties.put("videoSupport", true);
        MBNativeHandler nativeHandler = new MBNativeHandler(properties,context);
        MintegralMaterial loaded = new MintegralMaterial(nativeHandler);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
        });

        nativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
        });

        nativeHandler.load();
    }
}
