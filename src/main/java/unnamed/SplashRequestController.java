/*
 * Fans one splash request out across a list of ad sources and hands the best material to a display
 * callback. startUnpriceRoll filters the sources and enqueues dispatchRequests, which builds and
 * reports a RequestContext per source with a registered loader and posts its load call to the
 * handler. Each SplashAdCallback reports its response, keeps materials priced above the floor in
 * the shared TreeSet and counts itself finished in the shared LoadState; the last to finish may
 * poll the best material. The claimed flag lets one material be shown, and outside bidding a
 * delayed timeout can also trigger selection.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.mediation.view.SplashView;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SplashRequestController {
    public IHandlerUtils handler;
    public TreeSet<SplashMaterial> materials;
    public Activity activity;
    public List<AdSource> adItems;
    public long timeoutMillis;
    public SplashView splashView;
    public SplashDisplayCallback adListener;
    public SceneInfo sceneInfo;
    public SplashLoader.LoadState flags;

    public String unitId;
    public String tag;
    public String sourceTag;
    public boolean bidding;
    public Runnable timeoutTask;


    /**
     * Static accessors let the anonymous Runnable and ITask classes below reach this instance's
     * private methods and fields.
     */
    public static void dispatchRequestsOf(SplashRequestController wrapper) {
        wrapper.dispatchRequests();
    }

    public static Activity getActivity(SplashRequestController wrapper) {
        return wrapper.activity;
    }


    public static void completeEarlyOf(SplashRequestController wrapper) {
        wrapper.completeEarly();
    }

    /**
     * appId is stored as unitId and copied into each RequestContext; timeoutTask is the Runnable
     * that completeEarly cancels and runs, not the one scheduleTimeout posts.
     */
    public SplashRequestController(TreeSet<SplashMaterial> materials,
                            String appId,
                            Activity activity,
                            String sourceTag, List<AdSource> adItems,
                            SceneInfo sceneInfo,
                            long timeoutMillis,
                            SplashView splashView, SplashDisplayCallback adListener, SplashLoader.LoadState flags, boolean bidding, Runnable timeoutTask, String tag) {
        this.handler = CM.use(IHandlerUtils.class);
        this.materials = materials;
        this.bidding = bidding;
        this.unitId = appId;
        this.activity = activity;
        this.adItems = adItems;
        this.sceneInfo = sceneInfo;
        this.splashView = splashView;
        this.adListener = adListener;
        this.timeoutMillis = timeoutMillis;
        this.tag = tag;
        this.sourceTag = sourceTag;
        this.flags = flags;
        this.timeoutTask = timeoutTask;
    }

    private void dispatchRequests() {
        // The first pass counts sources with a registered loader, so each callback knows how many
        // finishes to wait for; 4 sources of which 3 have loaders give a total of 3.
        int size = this.adItems.size();
        int loadableCount = 0;
        for (int j = 0; j < size; j++) {
            if (AdLoaderRegistry.getInstance().getLoader(this.adItems.get(j).platform) != null) {
                loadableCount++;
            }
        }
        for (int i = 0; i < size; i++) {
            AdSource ad = this.adItems.get(i);
            final NetworkSplashLoader loader = AdLoaderRegistry.getInstance().getLoader(ad.platform);
            // Items whose platform has no registered loader are skipped. Only items with a loader
            // count in loadableCount, which every callback receives as totalCount.
            if (loader != null) {
                RequestContext context = new RequestContext();

                long now = System.currentTimeMillis();
                final AdRequestState timing = new AdRequestState();
                timing.lastUpdateTime = now;
                // lastShownTime holds the response deadline: with timeoutMillis 3000, a response
                // more than 3000 ms after this moment is reported as timed out.
                timing.lastShownTime = timeoutMillis + now;

                context.batch = RequestIdGenerator.generate();
                context.platform = ad.platform;
                context.appId = ad.appId;
                context.posId = ad.posId;
                context.priority = ad.priority;
                context.pgtype = sceneInfo.getPgtype();
                context.requestTime = now;
                // requestIndex is the position in the full list counted from 1, so skipped sources
                // leave gaps.
                context.requestIndex = i + 1;
                context.unitId = unitId;
                context.sourceName = ad.sourceName;
                context.sourceId = ad.sourceId;
                context.requestType = ad.requestType;
                context.renderType = ad.renderType;
                context.gameType = sceneInfo.getExtraParameter("gametype");
                context.except = sceneInfo.getExtraParameter("except");
                context.slotWidth = sceneInfo.getSlotWidth();
                context.slotHeight = sceneInfo.getSlotHeight();
                // Reported as the string "1" when the app resumed from background, otherwise "0".
                context.resumeFromBackground = CM.use(IActivityLifecycleObservable.class).isMainAppResumeFromBackground() ? "1" : "0";
                context.groupId = ad.groupId;
                context.strategyId = ad.strategyId;
                context.sourceTag = sourceTag;
                context.biddingprice = ad.price;
                context.bidType = ad.bidType;
                context.extraInfo = ad.extraInfo;
                context.splashTitle = sceneInfo.getExtraParameter("splashtitle");
                context.splashDesc = sceneInfo.getExtraParameter("splashdesc");
                context.isSplash = true;
                context.tag = tag;
                context.reportTag = sourceTag;
                context.sceneData = AdPriceUtils.getPriceTag(sceneInfo, false);
                // Reads a shared batch request id from preferences, falling back to the empty
                // string when none is stored.
                context.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");
                final RequestContext requestContext = context;
                // The request is reported before the load is posted, so every dispatched source is
                // reported even if its load never calls back.
                RequestReporter.reportRequest(requestContext);

                final FrameLayout container = splashView.getAdContainer(true);
                final SplashCallback callback = new SplashAdCallback(requestContext, timing, this.materials, loadableCount, this.bidding, flags, adListener, ad.floorPrice, container, sceneInfo);
                // The load call is deferred to the handler rather than made inside this loop.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        loader.load(getActivity(SplashRequestController.this), requestContext, container, callback);
                    }
                });
            }

        }
        // Scheduled after the loop, so in non-bidding mode a timeout is set even when no source
        // had a loader.
        scheduleTimeout();
    }


    /**
     * Per-source callback; all instances from one dispatch share the same materials set and
     * LoadState, and index holds the source's floorPrice.
     */
    public static class SplashAdCallback implements SplashCallback {
        public int index, totalCount;
        public RequestContext requestContext;
        public boolean bidding;
        public SplashDisplayCallback listener;
        public TreeSet<SplashMaterial> materials;
        public AdRequestState timing;
        public FrameLayout container;
        public SplashLoader.LoadState flags;
        public SceneInfo sceneInfo;

        public SplashAdCallback(RequestContext requestContext, AdRequestState timing, TreeSet<SplashMaterial> materials, int totalCount, boolean bidding, SplashLoader.LoadState flags, SplashDisplayCallback listener, int index, FrameLayout container, SceneInfo sceneInfo) {
            this.requestContext = requestContext;
            this.timing = timing;
            this.materials = materials;
            this.totalCount = totalCount;
            this.bidding = bidding;
            this.flags = flags;
            this.listener = listener;
            this.index = index;
            this.container = container;
            this.sceneInfo = sceneInfo;
        }

        @Override
        public void onReward() {
            this.listener.onReward();
        }

        @Override
        public void onAdClick() {
            this.listener.onAdClick();
        }

        @Override
        public void onAdError(int code, String message) {
            requestContext.responseTime = System.currentTimeMillis();
            requestContext.status = 0;
            requestContext.errorCode = code;
            requestContext.errorMessage = message;
            // "0" when the error arrived before the deadline set in dispatchRequests, "1"
            // otherwise; an error still counts as a finished source.
            requestContext.timedOut = timing.lastShownTime - requestContext.responseTime > 0 ? "0" : "1";
            RequestReporter.reportResponse(this.requestContext, null);
            onItemFinished();
        }

        @Override
        public void onTick(long timeoutInMillis) {

        }

        @Override
        public void showAd(ViewGroup container, SplashMaterial material) {
            // Outside bidding, onAdLoaded fires for every material that arrives, before any price
            // check.
            if (!this.bidding) {
                this.listener.onAdLoaded();
            }
            // Unparsable or non-positive eCPM levels become -2, so such materials are kept only
            // when the floor is below -2.
            this.requestContext.biddingprice = parsePrice(material.getECPMLevel());
            this.requestContext.responseTime = System.currentTimeMillis();
            this.requestContext.status = 1;
            requestContext.timedOut = timing.lastShownTime - requestContext.responseTime > 0 ? "0" : "1";
            requestContext.ecpmLevel = material != null ? material.getECPMLevel() : "";
            this.requestContext.floorPrice = this.index;
            List ds = new ArrayList<>(1);
            ds.add(material);
            RequestReporter.reportResponse(this.requestContext, ds);
            material.setRequestContext(this.requestContext);
            // Once another material has been claimed, this one gets loss notification 2 and
            // returns without counting as finished.
            if (this.flags.claimed.get()) {
                material.sendLossNotification(2, 0, "null", sceneInfo);
            } else {
                // With floor 100, price 120 puts the material back into the shared set; price 100
                // or 80 marks the load state completed and sends loss notification 4 carrying the
                // floor.
                if (this.requestContext.biddingprice > this.index) {
                    AdPriceUtils.putBack(this.materials, material);
                } else {
                    this.flags.completed.set(true);
                    material.sendLossNotification(4, this.index, "null", sceneInfo);
                }
                onItemFinished();
            }
        }

        @Override
        public void onAdSkip() {
            this.listener.onAdSkip();
        }

        public void onDismiss() {
            this.listener.onAdDismiss();
        }

        @Override
        public void onAdClose() {
            this.listener.onAdDismiss();
        }

        @Override
        public boolean prepareAd(ViewGroup container, SplashMaterial material) {
            return listener.shouldShow(container, material);
        }

        /**
         * onFinish and onAdClose both end in the listener's onAdDismiss.
         */
        @Override
        public void onFinish() {
            onDismiss();
        }

        private void notifyShow(SplashMaterial material, ViewGroup container) {
            this.listener.showMaterial(material, container);
        }

        private void onItemFinished() {
            // Errors and responses both increment errorCount; only the call that makes it equal
            // totalCount acts, so selection runs at most once here, and never when totalCount is
            // 0.
            if (this.flags.errorCount.incrementAndGet() == totalCount) {
                if (this.bidding) {
                    // compareAndSet lets one caller poll and show the best material, even when the
                    // timeout path runs at the same time.
                    if (this.flags.claimed.compareAndSet(false, true)) {
                        SplashMaterial m = AdPriceUtils.pollBest(this.materials);
                        notifyShow(m, container);
                    }
                } else {
                    // Outside bidding, finishing every source also opens canShow, and isReady
                    // decides whether a material can be shown now.
                    this.flags.canShow.set(true);
                    if (AdPriceUtils.isReady(this.flags, this.materials)) {
                        if (this.flags.claimed.compareAndSet(false, true)) {
                            SplashMaterial m = AdPriceUtils.pollBest(this.materials);
                            notifyShow(m, container);
                        }
                    }
                }
            }
        }

        private int parsePrice(String price) {
            // An unparsable price falls back to 0 and, like any non-positive value, returns -2;
            // "35" gives 35.
            int i = CM.use(IStringUtils.class).intValue(price, 0);
            return i <= 0 ? -2 : i;
        }
    }

    /**
     * Acts only when isReady holds; it cancels the pending constructor-supplied timeoutTask and
     * then runs it on the current thread.
     */
    private void completeEarly() {
        if (AdPriceUtils.isReady(flags, this.materials)) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask.run();
        }
    }

    private void scheduleTimeout() {
        // Bidding has no timer, so selection then waits until every loadable source has finished.
        if (!bidding) {
            Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // When the delay expires, canShow is opened before completeEarly checks
                    // whether a material is ready.
                    getFlags(SplashRequestController.this).canShow.set(true);
                    completeEarlyOf(SplashRequestController.this);
                }
            };
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public static SplashLoader.LoadState getFlags(SplashRequestController wrapper) {
        return wrapper.flags;
    }

    public void startUnpriceRoll() {
        removeInvalidItems(this.adItems);
        // If no valid source remains, nothing is enqueued and no timeout is scheduled; otherwise
        // canShow is closed before dispatch and reopened by the timeout or the last finishing
        // source.
        if (this.adItems != null && !this.adItems.isEmpty()) {
            flags.canShow.set(false);
            CM.use(ITaskQueue.class).enqueue(new ITask() {
                @Override
                public Priority priority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                public void run() {
                    dispatchRequestsOf(SplashRequestController.this);
                }

                @Override
                public String name() {
                    return "Mediation-Roll-UnPrice";
                }
            });
        }
    }

    private void removeInvalidItems(List<AdSource> ads) {
        // Walks backwards so removing index i does not shift elements still to be checked;
        // removals change the list held in adItems, the one given to the constructor.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (!AdFilter.isValid(ads.get(i))) {
                ads.remove(i);
            }
        }
    }

}
