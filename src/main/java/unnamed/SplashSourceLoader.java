/*
 * Runs one splash-ad request round across a list of ad sources and shows a single winner: either a
 * fresh load or the best material that AdPriceUtils.pollBest yields from the shared TreeSet cache.
 * startLoading walks the sources in order and builds a RequestContext for each one. For each
 * source it either shows a cached material that outbids it or posts the network load to the
 * handler queue, and finishLoading afterwards waits and falls back to the cache. Each request gets
 * its own SplashAdHandler, which reports the outcome and races the other paths on
 * LoadState.claimed, so only the path whose compareAndSet succeeds displays an ad. LoadState also
 * carries the semaphore that group heads and finishLoading wait on, the request and pending
 * counters that decide when it is released, and the per-source result array.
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
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class SplashSourceLoader {

    /**
     * Shared with every SplashAdHandler created here; its claimed flag, counters, semaphore,
     * loader list and perPlanCounts array coordinate the whole round.
     */
    public SplashLoader.LoadState loadState;
    public int groupSize;
    public List<AdSource> adSources;
    public SceneInfo sceneInfo;
    public Activity activity;
    public String posId;
    public SplashView splashView;
    public String requestId;
    public SplashDisplayCallback callback;
    public String tag;
    /**
     * Cache of already-loaded materials. pollBest removes an entry and putBack returns it, so any
     * path that takes a material without showing it must put it back.
     */
    public TreeSet<SplashMaterial> materials;
    public IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
    /**
     * Upper bound for every semaphore wait, and the offset used for each request's show deadline.
     */
    public long timeoutMillis;

    /**
     * Static accessor used by the anonymous Runnable in startLoading to reach the activity.
     */
    public static Activity getActivity(SplashSourceLoader splashSourceLoader) {

        return splashSourceLoader.activity;
    }

    public SplashSourceLoader(TreeSet<SplashMaterial> splashMaterials,
                          String posId2,
                          Activity activity2,
                          String requestId2,
                          List<AdSource> adSources2,
                          SceneInfo sceneInfo2,
                          long timeoutMillis,
                          SplashView splashAdView,
                          SplashDisplayCallback callback2,
                          SplashLoader.LoadState loadState2,
                          int groupSize2,
                          String tag2) {

        this.materials = splashMaterials;
        this.posId = posId2;
        this.activity = activity2;
        this.requestId = requestId2;
        this.adSources = adSources2;
        this.sceneInfo = sceneInfo2;
        this.timeoutMillis = timeoutMillis;
        this.splashView = splashAdView;
        this.callback = callback2;
        this.loadState = loadState2;
        this.groupSize = groupSize2;
        this.tag = tag2;
    }

    /**
     * Among sources whose sourceName equals the literal below, returns the one with the highest
     * price. The first match seeds the result and ties keep the earlier entry. Returns null for a
     * null or empty list or when nothing matches; each request then falls back to its own priority
     * for W.
     */
    private AdSource selectBestSource() {
        AdSource best = null;
        if (!(adSources == null || adSources.isEmpty())) {
            for (int i = 0; i < adSources.size(); i++) {
                if ("toutiaosdk".equals(adSources.get(i).sourceName)) {
                    if (best == null) {
                        best = adSources.get(i);
                    }
                    if (adSources.get(i).price > best.price) {
                        best = adSources.get(i);
                    }
                }
            }
        }
        return best;
    }

    /**
     * Waits up to timeoutMillis for the semaphore, which onAdError releases when the outstanding
     * request count reaches zero. The wait result and any interruption are ignored, so the
     * fallback runs on release or on timeout alike. If no path has claimed the round yet, it
     * cancels every recorded loader and hands the best cached material, possibly null, to the
     * callback with the container from splashView.a(true).
     */
    private void finishLoading() {
        try {
            this.loadState.loadSemaphore.tryAcquire(this.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        if (this.loadState.claimed.compareAndSet(false, true)) {
            for (int i = 0; i < this.loadState.requestRecords.size(); i++) {
                this.loadState.requestRecords.get(i).cancel();
            }
            SplashMaterial ad = AdPriceUtils.pollBest(this.materials);
            if (ad != null) {
                ad.getRequestContext().T = this.requestId;
            }
            this.callback.showAd(ad, this.splashView.a(true));
        }
    }

    /**
     * Expects a non-null adSources list. It returns early without calling finishLoading when
     * another path has already claimed the round or when a cached material is shown directly.
     */
    public void startLoading() {
        markPreloadGroups(adSources);
        int max = adSources.size();
        int[] resultState = loadState.perPlanCounts;
        // Computed once before the loop, so every RequestContext.W carries the same value whenever
        // a matching source exists.
        AdSource source = selectBestSource();
        for (int i = 0; i < max; i++) {
            AdSource source2 = adSources.get(i);
            NetworkSplashLoader loader = AdLoaderRegistry.getInstance().getLoader(source2.sourceName);
            if (loader != null) {
                // Group heads pause here until all earlier requests have failed (requestCount
                // reaching zero releases the semaphore) or the timeout passes. Sources that are
                // not heads are requested back to back.
                if (source2.groupHead) {
                    try {
                        loadState.loadSemaphore.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }
                }
                // Incremented before any skip, so the skip branches below decrement it again to
                // keep the count equal to requests actually in flight.
                loadState.requestCount.incrementAndGet();
                if (loadState.claimed.get()) {
                    return;
                }
                // Recorded so that whichever path wins can cancel this loader.
                loadState.requestRecords.add(loader);
                RequestContext RequestContext = new RequestContext();
                long requestTime = System.currentTimeMillis();
                AdRequestState requestState = new AdRequestState();
                requestState.lastUpdateTime = requestTime;
                // Deadline for the show; onAdShow and onAdError report timedOut as 0 before it and 1
                // after it.
                requestState.lastShownTime = requestTime + timeoutMillis;
                RequestContext.batch = RequestIdGenerator.next();
                RequestContext.platform = source2.sourceName;
                RequestContext.appId = source2.appId;
                RequestContext.posId = source2.placementId;
                RequestContext.priority = source2.priority;
                RequestContext.pgtype = this.sceneInfo.getPgtype();
                RequestContext.requestTime = requestTime;
                RequestContext.requestIndex = i + 1;
                RequestContext.a = posId;
                RequestContext.b = source2.sdkAppId;
                RequestContext.c = source2.sdkKey;
                RequestContext.extraInfo = source2.extraData;
                RequestContext.extraTag = source2.extraData2;
                RequestContext.gameType = this.sceneInfo.getExtraParameter("gametype");
                RequestContext.except = this.sceneInfo.getExtraParameter("except");
                RequestContext.slotWidth = this.sceneInfo.getSlotWidth();
                RequestContext.slotHeight = this.sceneInfo.getSlotHeight();
                RequestContext.resumeFromBackground = CM.use(IActivityLifecycleObservable.class).isMainAppResumeFromBackground() ? "1" : "0";
                RequestContext.adType = source2.adType;
                RequestContext.y = source2.adTag;
                RequestContext.requestId = this.requestId;
                RequestContext.biddingprice = source2.price;
                RequestContext.sourceType = source2.sourceType;
                RequestContext.F = source2.sourceRank;
                RequestContext.splashTitle = this.sceneInfo.getExtraParameter("splashtitle");
                RequestContext.splashDesc = this.sceneInfo.getExtraParameter("splashdesc");
                RequestContext.tag = this.tag;
                RequestContext.T = this.requestId;
                RequestContext.W = source != null ? source.priority : source2.priority;
                // Characters 4 to 11 of requestId are passed to IStringUtils.intValue together
                // with 10000000. requestId needs at least 12 characters, or substring throws
                // StringIndexOutOfBoundsException.
                RequestContext.X = CM.use(IStringUtils.class).intValue(this.requestId.substring(4, 12), 10000000);
                RequestContext.sceneData = AdPriceUtils.getPriceTag(this.sceneInfo, false);
                RequestContext.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");

                // Container chosen by splashView.a from whether AdFilter accepts the source;
                // finishLoading always uses a(true) instead.
                final FrameLayout container = this.splashView.a(passesFilter(source2));

                SplashAdHandler listener = createListener(RequestContext, loader, requestState, this.materials, container, max, i, this.loadState, this.callback);

                // The material leaves the set here, so every branch below either puts it back or
                // shows it.
                SplashMaterial polled = AdPriceUtils.pollBest(this.materials);

                if (polled != null) {
                    // A cached material without a RequestContext counts as price 0. Example:
                    // cached 500 against source 800 puts it back and requests the source. Cached
                    // 800 against source 500 skips a source that is not a head, while a group head
                    // shows the cached material.
                    int lastPrice = polled.getRequestContext() != null ? polled.getRequestContext().biddingprice : 0;
                    int sourcePrice = source2.price;
                    if (lastPrice < sourcePrice) {
                        //将缓存中最高的再放回，不被替换
                        AdPriceUtils.putBack(this.materials, polled);
                        polled = null;
                    } else if (!source2.groupHead) {
                        // cached material is not cheaper: skip this source
                        AdPriceUtils.putBack(this.materials, polled);
                        // Moves the source from the request count to the pending count, so
                        // onAdError's isLast test, which compares pendingCount with the source
                        // total, still reaches the total when sources are skipped.
                        loadState.requestCount.decrementAndGet();
                        loadState.pendingCount.incrementAndGet();
                        continue;
                    } else if (!loadState.canShow.get() && isDeferredBidding()) {
                        AdPriceUtils.putBack(this.materials, polled);
                        loadState.requestCount.decrementAndGet();
                        loadState.pendingCount.incrementAndGet();
                        // Marks the source as settled (1) without requesting it.
                        resultState[i] = 1;
                        continue;
                    }
                }

                if (polled != null) {
                    // The cached material is shown only if this claim succeeds.
                    if (!loadState.claimed.compareAndSet(false, true)) {
                        // Another path has already shown an ad.
                        AdPriceUtils.putBack(this.materials, polled);
                        return;
                    }
                    //取消其它请求
                    //cancel request
                    for (int j = 0; j < loadState.requestRecords.size(); j++) {
                        NetworkSplashLoader adapter1 = loadState.requestRecords.get(j);
                        // The current loader is already in the list but its load has not been
                        // posted, so it is left alone.
                        if (loader != adapter1) {
                            adapter1.cancel();
                        }
                    }
                    polled.getRequestContext().T = RequestContext.requestId;
                    // Shown through this request's handler, so the callback receives it together
                    // with this source's container.
                    SplashAdHandler.showMaterial(listener, polled, container);

                    // 直接调用，无需管其它平台
                    return;
                }

                // -1 marks a source whose request is in flight; its handler later overwrites it
                // with 1 or -2.
                resultState[i] = -1;
                RequestReporter.reportRequest(RequestContext);
                //可以进行请求
                handlerUtils.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {

                        loader.load(SplashSourceLoader.getActivity(SplashSourceLoader.this), RequestContext, container, listener);
                    }
                });
            }
        }
        // Reached only when the loop ends without returning.
        finishLoading();
    }

    /**
     * Public factory so a subclass can supply its own handler. totalCount is the full source
     * count, including sources skipped in favour of the cache.
     */
    public SplashAdHandler createListener(RequestContext requestContext,
                                                      NetworkSplashLoader loader,
                                                      AdRequestState requestState,
                                                      TreeSet<SplashMaterial> materials,
                                                      FrameLayout container,
                                                      int totalCount,
                                                      int currentIndex,
                                                      SplashLoader.LoadState loadState,
                                                      SplashDisplayCallback callback) {
        return new SplashAdHandler(requestContext, loader, requestState, materials, container, totalCount, currentIndex, loadState, callback);
    }


    // every groupSize-th source heads a group and waits on the load semaphore before requesting
    private void markPreloadGroups(List<AdSource> adSources) {
        int max = adSources.size();
        if (max > 0) {
            int groupSize = this.groupSize;
            for (int i = 0; i < max; i++) {
                // Example: groupSize 3 with seven sources makes indexes 0, 3 and 6 heads. A
                // groupSize of 0 throws ArithmeticException here, so it must be positive whenever
                // the list is non-empty.
                adSources.get(i).groupHead = i % groupSize == 0;
            }
        }
    }

    private boolean passesFilter(AdSource source) {
        return AdFilter.isValid(source);
    }

    /**
     * Hook that enables the deferred-bidding skip in startLoading.
     */
    public boolean isDeferredBidding(){
        return false;
    }


    /**
     * Per-request listener handed to the network loader. It relays user events to
     * SplashDisplayCallback and turns load results into reports and the show decision.
     */
    public static class SplashAdHandler implements SplashCallback {

        public RequestContext requestContext;
        public NetworkSplashLoader loader;
        public AdRequestState timing;
        public TreeSet<SplashMaterial> materials;
        public FrameLayout layout;
        public int totalCount;
        public int index;
        public SplashLoader.LoadState loadState;
        public int[] resultStates;
        public SplashDisplayCallback callback;
        /**
         * Length of perPlanCounts, or -1 when that array is null, so setResultState then writes
         * nothing.
         */
        public int sourceCount = -1;

        public SplashAdHandler(RequestContext requestContext,
                               NetworkSplashLoader loader,
                               AdRequestState timing,
                               TreeSet<SplashMaterial> materials,
                               FrameLayout layout,
                               int totalCount,
                               int index,
                               SplashLoader.LoadState loadState,
                               SplashDisplayCallback callback) {
            this.requestContext = requestContext;
            this.loader = loader;
            this.timing = timing;
            this.materials = materials;
            this.layout = layout;
            this.totalCount = totalCount;
            this.index = index;
            this.loadState = loadState;
            this.resultStates = loadState.perPlanCounts;
            this.callback = callback;
            if (this.resultStates != null) {
                this.sourceCount = this.resultStates.length;
            }
        }

        public static void showMaterial(SplashAdHandler splashAdHandler, SplashMaterial splashMaterial, ViewGroup viewGroup) {
            splashAdHandler.showOn(splashMaterial, viewGroup);
        }
        @Override
        public void onReward() {
            this.callback.onReward();
        }

        /**
         * Called when this source has loaded a material; it reports a success with one material
         * and records the result. When showIsAddView is true, the fresh material goes back into
         * the cache and, after a successful claim, the best cached material is shown instead,
         * which may be a different one. When it is false, the fresh material is shown directly if
         * the claim succeeds; otherwise nothing is shown and the material is not returned to the
         * cache.
         */
        @Override
        public void showAd(ViewGroup container, SplashMaterial splashMaterial) {
            this.callback.onAdShow();
            this.requestContext.responseTime = System.currentTimeMillis();
            this.requestContext.materialCount = 1;
            // Example: with requestTime 1000 and timeoutMillis 3000 the deadline is 4000. A
            // response at 3999 gives "0", and one at 4000 gives "1" because the comparison is
            // strict.
            this.requestContext.timedOut = this.timing.lastShownTime - this.requestContext.responseTime > 0 ? "0" : "1";
            this.requestContext.ecpmLevels = splashMaterial != null ? splashMaterial.getECPMLevel() : "";
            List<SplashMaterial> shownMaterials = new ArrayList<>(1);
            shownMaterials.add(splashMaterial);
            RequestReporter.report(this.requestContext, shownMaterials);

            splashMaterial.setRequestContext(this.requestContext);
            setResultState(this.index, true);

            if (splashMaterial.showIsAddView()) {
                AdPriceUtils.putBack(materials, splashMaterial);
            }

            // canStart returns true in this class, so this condition only narrows for subclasses
            // that override it.
            if (!splashMaterial.showIsAddView() || canStart(this.index)) {
                if (this.loadState.claimed.compareAndSet(false, true)) {
                    // 取消其他请求，因为这个广告已经被选择展示了
                    cancelOtherLoaders();

                    if(splashMaterial.showIsAddView()){
                        splashMaterial = AdPriceUtils.pollBest(this.materials);
                    }
                    splashMaterial.getRequestContext().T = this.requestContext.requestId;

                    showOn(splashMaterial, container);

                }
            }
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onAdClick() {
            this.callback.onAdClick();
        }

        @Override
        public void onAdSkip() {
            this.callback.onAdSkip();
        }

        public void onAdDismiss() {
            this.callback.onAdDismiss();
        }

        @Override
        public void onAdClose() {
            this.callback.onAdDismiss();
        }

        @Override
        public void onAdError(int errorCode, String errorMessage) {
            // When the last outstanding request fails, the semaphore is released, so a waiting
            // group head or finishLoading proceeds at once instead of waiting out the timeout.
            if (this.loadState.requestCount.decrementAndGet() == 0) {
                this.loadState.loadSemaphore.release();
            }
            setResultState(this.index, false);
            this.requestContext.responseTime = System.currentTimeMillis();
            this.requestContext.materialCount = 0;
            this.requestContext.errorCode = errorCode;
            this.requestContext.errorMessage = errorMessage;
            this.requestContext.timedOut = this.timing.lastShownTime - this.requestContext.responseTime > 0 ? "0" : "1";
            RequestReporter.report(this.requestContext, null);

            // pendingCount collects failures and the skips made in startLoading; the call that
            // brings it to totalCount is the last. Example: with four sources where one was
            // skipped, the third failure makes it 4 and shows from the cache, if canShow is set.
            boolean isLast = this.loadState.pendingCount.incrementAndGet() == this.totalCount;

            if((isLast && this.loadState.canShow.get()) || isIndexBlocked(this.index)) {
                if (this.loadState.claimed.compareAndSet(false, true)) {
                    cancelOtherLoaders();
                    SplashMaterial polled = AdPriceUtils.pollBest(this.materials);
                    if(polled!=null){
                        polled.getRequestContext().T = this.requestContext.requestId;
                    }
                    // polled may be null; the callback receives it unchanged.
                    showOn(polled, this.layout);
                }
            }
        }

        // 1 marks a loaded source, -2 a failed one
        private void setResultState(final int sourceIndex,
                                    final boolean success) {
            // Indexes at or beyond the array length are ignored. Locking on the shared array
            // serializes writes from the handlers of different sources.
            if(sourceIndex < this.sourceCount){
                synchronized (this.resultStates){
                    int status = success ? 1 : -2;
                    this.resultStates[sourceIndex] = status;
                }
            }
        }

        @Override
        public boolean prepareAd(ViewGroup viewGroup, SplashMaterial splashMaterial) {
            // The display callback decides whether the material may be shown in this container.
            return this.callback.shouldShowAd(viewGroup, splashMaterial);
        }

        /**
         * Cancels every recorded loader except this handler's own, which has already reported.
         */
        private void cancelOtherLoaders() {
            for (int j = 0; j < this.loadState.requestRecords.size(); j++) {
                NetworkSplashLoader adapter1 = this.loadState.requestRecords.get(j);
                if (this.loader != adapter1) {
                    adapter1.cancel();
                }
            }
        }

        private void showOn(SplashMaterial splashMaterial, ViewGroup viewGroup) {
            this.callback.showAd(splashMaterial, viewGroup);
        }

        /**
         * Overridable hook; returning true means showAd never holds back a material that
         * showIsAddView puts into the cache.
         */
        public boolean canStart(int index) {

            return true;
        }

        /**
         * Overridable hook; returning false means onAdError shows from the cache only on the last
         * failure.
         */
        public boolean isIndexBlocked(int index) {

            return false;
        }

        /**
         * A timeout is forwarded as a dismissal, the same as onAdClose.
         */
        @Override
        public void onAdTimeout() {
            onAdDismiss();
        }
    }
}
