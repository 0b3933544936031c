/*
 * Loads MBridge native advanced ads for the mediation layer, keyed by the slot id in
 * requestContext.posId. loadAd posts to the front of the main thread's queue, requires a live top
 * activity, and then picks one of two paths by requestContext.I. loadNew builds a fresh handler
 * for each request and loads it either straight from the bid token in requestContext.P or after
 * running its own bid. loadCached keeps one handler per posId and activity in shared maps and
 * reloads it. Failures reach the caller's callback as a LoadMaterialError with code -1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.AdvancedNativeBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.util.HashMap;

public class MbridgeNativeAdLoader implements AdLoader<Object> {

    /**
     * Set by loadCached to the handler it just loaded or created; loadNew leaves it alone.
     */
    public MBNativeAdvancedHandler handler;
    /**
     * Handlers cached by requestContext.posId. A plain HashMap is enough because it is only touched
     * from the main-thread runnable in load.
     */
    public HashMap<String, MBNativeAdvancedHandler> handlerCache = new HashMap<>();
    /** Activity each cached handler was built with, keyed by requestContext.posId. */
    private HashMap<String, Activity> handlerActivities = new HashMap<>();
    /** Callback of the latest cached request, keyed by requestContext.posId. */
    private HashMap<String, LoadCallback<Object>> handlerCallbacks = new HashMap<>();

    @Override
    public void loadAd(final Context context, final RequestContext requestContext, final LoadCallback<Object> callback) {

        // postAtFrontOfQueue runs this ahead of messages already queued on the main looper, so the
        // activity lookup and handler setup happen on the main thread.
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {

                Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
                // Handlers are built with this activity, so without a live one the request fails
                // at once without reaching the SDK.
                if (activity != null && CM.use(IUtils.class).isActivityAlive(activity)) {

                    // True takes the uncached path; false uses the per-posId cache.
                    if (requestContext.I) {
                        loadNew(activity, context, requestContext, callback);
                    } else {
                        loadCached(activity, context, requestContext, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new LoadMaterialError(-1, "activity not alive"));
                    }
                }
            }
        });
    }


    private void loadNew(final Activity activity, Context context, final RequestContext requestContext, final LoadCallback<Object> callback) {


        // Declared without final but assigned once on each branch, so they stay effectively final.
        // The bid listener below captures them and would not compile if they were reassigned.
        int width, height;

        // Only when both slot width and height are positive are they converted to dp, rounded to
        // whole dp by px2dp. Otherwise the size is 640 by 320.
        if (requestContext.slotWidth > 0 && requestContext.slotHeight > 0) {
            IDensityUtils du = CM.use(IDensityUtils.class);
            width = du.px2dp(context, requestContext.slotWidth);
            height = du.px2dp(context, requestContext.slotHeight);
        } else {
            width = 640;
            height = 320;
        }

        // True loads straight from the token already in requestContext.P; false runs a bid first
        // and uses the token from its response.
        if (requestContext.O) {
            // This handler is local to the request and is not put in handlerCache, unlike the
            // handler made by loadCached.
            MBNativeAdvancedHandler mHandler = new MBNativeAdvancedHandler(activity, requestContext.F, requestContext.posId);
            mHandler.setNativeViewSize(width, height);
            // The close button, mute state and loop settings match the other two handler setups.
            mHandler.setCloseButtonState(MBMultiStateEnum.positive);
            mHandler.setPlayMuteState(1);
            mHandler.autoLoopPlay(3);
            ViewGroup adView = mHandler.getAdViewGroup();

            PlaceholderHolder holder = new PlaceholderHolder();

            mHandler.setAdListener(new NativeAdvancedAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds ids, String info) {
                    if (callback != null) {
                        callback.onFailure(new LoadMaterialError(-1, info));
                    }
                }

                @Override
                public void onLoadSuccessed(MBridgeIds ids) {
                }

                @Override
                public void onLogImpression(MBridgeIds ids) {
                }

                @Override
                public void onClick(MBridgeIds ids) {
                }

                @Override
                public void onLeaveApp(MBridgeIds ids) {
                }

                @Override
                public void showFullScreen(MBridgeIds ids) {
                }

                @Override
                public void closeFullScreen(MBridgeIds ids) {
                }

                @Override
                public void onClose(MBridgeIds ids) {
                }
            });
            // Load failures arrive through the listener set just above, so that listener is
            // attached before loading starts.
            mHandler.loadByToken(requestContext.P.getBidToken());
        } else {
            // The bid is sized with the same dp width and height as the handler.
            BidManager bidManager = new BidManager(new AdvancedNativeBidRequestParams(requestContext.F, requestContext.posId, width, height));
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String s) {
                    // A failed bid reports here and creates no handler.
                    if (callback != null) {
                        callback.onFailure(new LoadMaterialError(-1, s));
                    }
                }

                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    // Built only after a successful bid, using the activity captured when loadAd
                    // ran.
                    MBNativeAdvancedHandler mHandler = new MBNativeAdvancedHandler(activity, requestContext.F, requestContext.posId);
                    mHandler.setNativeViewSize(width, height);
                    mHandler.setCloseButtonState(MBMultiStateEnum.positive);
                    mHandler.setPlayMuteState(1);
                    mHandler.autoLoopPlay(3);

                    mHandler.setAdListener(new NativeAdvancedAdListener() {
                        @Override
                        public void onLoadFailed(MBridgeIds ids, String info) {
                            if (callback != null) {
                                callback.onFailure(new LoadMaterialError(-1, info));
                            }
                        }

                        @Override
                        public void onLoadSuccessed(MBridgeIds ids) {
                        }

                        @Override
                        public void onLogImpression(MBridgeIds ids) {
                        }

                        @Override
                        public void onClick(MBridgeIds ids) {
                        }

                        @Override
                        public void onLeaveApp(MBridgeIds ids) {
                        }

                        @Override
                        public void showFullScreen(MBridgeIds ids) {
                        }

                        @Override
                        public void closeFullScreen(MBridgeIds ids) {
                        }

                        @Override
                        public void onClose(MBridgeIds ids) {
                        }
                    });
                    // Uses the token returned by this bid, not requestContext.P.
                    mHandler.loadByToken(bidResponsed.getBidToken());
                }
            });
            // Starts the bid; results come back through the listener set above.
            bidManager.bid();
        }
    }

    private void loadCached(Activity activity, Context context, RequestContext requestContext, final LoadCallback<Object> callback) {
        // A cached handler is reused only for the same activity instance. A different top activity
        // forces a new handler, which replaces the entry for this posId.
        this.handler = handlerCache.get(requestContext.posId);
        if (handler != null && handlerActivities.get(requestContext.posId) != activity) {
            handler = null;
        }
        final String posId = requestContext.posId;
        // Stored before loading so the shared failure listener reports to this request; any
        // earlier request for the same posId stops receiving failures.
        handlerCallbacks.put(posId, callback);
        if (handler == null) {

            // Same sizing rule as loadNew: 640 by 320 unless both slot width and height are positive.
            int width = 640, height = 320;

            if (requestContext.slotWidth > 0 && requestContext.slotHeight > 0) {
                IDensityUtils du = CM.use(IDensityUtils.class);
                width = du.px2dp(context, requestContext.slotWidth);
                height = du.px2dp(context, requestContext.slotHeight);
            }

            handler = new MBNativeAdvancedHandler(activity, requestContext.F, requestContext.posId);
            handler.setNativeViewSize(width, height);
            handler.setCloseButtonState(MBMultiStateEnum.positive);
            handler.setPlayMuteState(1);
            handler.autoLoopPlay(3);
            ViewGroup adView = handler.getAdViewGroup();

            PlaceholderHolder holder = new PlaceholderHolder();

            // The listener is attached only when the handler is first created. Load failures for
            // this slot reach the callback from the latest request.
            handler.setAdListener(new NativeAdvancedAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds ids, String info) {
                    // If the latest request passed a null callback, the failure is dropped.
                    LoadCallback<Object> current = handlerCallbacks.get(posId);
                    if (current != null) {
                        current.onFailure(new LoadMaterialError(-1, info));
                    }
                }

                @Override
                public void onLoadSuccessed(MBridgeIds ids) {
                }

                @Override
                public void onLogImpression(MBridgeIds ids) {
                }

                @Override
                public void onClick(MBridgeIds ids) {
                }

                @Override
                public void onLeaveApp(MBridgeIds ids) {
                }

                @Override
                public void showFullScreen(MBridgeIds ids) {
                }

                @Override
                public void closeFullScreen(MBridgeIds ids) {
                }

                @Override
                public void onClose(MBridgeIds ids) {
                }
            });
            // Both maps are written together, which keeps the activity check at the top in step
            // with the cached handler.
            handlerCache.put(requestContext.posId, handler);
            handlerActivities.put(requestContext.posId, activity);
        }

        // Reused and new handlers both load without a token here, unlike loadNew, which always
        // loads by token.
        handler.load();
    }


    /**
     * Empty type; its instances carry no state.
     */
    public static class PlaceholderHolder {
    }

}
