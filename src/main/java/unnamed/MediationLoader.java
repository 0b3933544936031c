/*
 * Runs one waterfall pass over ad sources: startRoll queues a task that calls roll, which walks
 * materialList in order, reuses a pooled material when its price is high enough, and otherwise
 * starts one load per source with its own MaterialLoadCallback. The callbacks and roll share
 * loadState, a per-roll RollState, the material pool and an error message builder. Whichever party
 * first switches loadState.loading from false to true is the one that delivers the pool or reports
 * the error. Bidding sources and the end of the roll wait on RollState permits, which callbacks
 * release when no load is pending.
 */
package unnamed;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.ICoreShadow;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediationLoader<T extends IMaterial> {



    public static IHandlerUtils getHandlerUtils() {
        return handlerUtils;
    }


    /**
     * Handles one source's load result; every callback of a roll shares the same state objects, so
     * each outcome is written to them before the delivery check.
     */
    public static class MaterialLoadCallback<T extends IMaterial> implements LoadCallback<T> {
        public final RequestContext requestContext;
        public final AdRequestState loadState;
        public final RollState rollState;
        /**
         * Holds the number of sources in the roll (roll passes taskCount), not this load's
         * position; the position is index_load.
         */
        public final int index;
        /**
         * Stays -1 when loadState.sizes is null, in which case setResultFlag records nothing.
         */
        public int materialCount = -1;
        public final MediationAdListener<T> listener;
        public final MaterialPool<T> materialPool;
        /**
         * Shared by all callbacks of one roll; collects "platform:message;" entries that become
         * the error message if no material is delivered.
         */
        public final StringBuilder resultBuilder;
        public SceneInfo sceneInfo;
        public int[] resultFlags;
        public ICoreShadow coreShadow = CoreShadow.getInstance();

        public MaterialLoadCallback(RequestContext requestContext, AdRequestState loadState, RollState rollState,
                             int index, StringBuilder resultBuilder, MediationAdListener<T> listener,
                             MaterialPool<T> materialPool,
                             int i, SceneInfo sceneInfo) {
            this.requestContext = requestContext;
            this.loadState = loadState;
            this.rollState = rollState;
            this.index = index;
            this.resultBuilder = resultBuilder;
            this.listener = listener;
            this.materialPool = materialPool;
            // Same array as loadState.sizes, which roll also writes: -1 when a request starts, 1
            // when a cached bid is kept.
            this.resultFlags = loadState.sizes;
            if (resultFlags != null) {
                materialCount = resultFlags.length;
            }
            this.index_load = i;

            this.sceneInfo = sceneInfo;
        }

        @Override
        public void onSuccess(List<T> list) {
            // An empty or null list goes through the failure path with code 6, so it also updates
            // pending, the flags and the failure count.
            if (list == null || list.isEmpty()) {
                onError(new LoadMaterialError(6, "callback empty"));
            } else {
                requestContext.responseTime = System.currentTimeMillis();
                requestContext.materialCount = list.size();
                // "1" means delivery was already claimed before this response arrived.
                requestContext.dispatched = (!loadState.loading.get()) ? "0" : "1";

                StringBuilder ecsment = new StringBuilder();
                for(T material : list){
                    // The cast requires every material a loader returns to implement
                    // IInnerMaterial.
                    IInnerMaterial iInnerMaterial = (IInnerMaterial)material;
                    ecsment.append(iInnerMaterial.getECPMLevel());
                    ecsment.append(",");
                    // Overwritten for each material, so the last one in the list wins.
                    requestContext.adPlayableType = iInnerMaterial.getAdPlayableType();
                    iInnerMaterial.setRequestContext(requestContext);
                    // Download-type materials get one DownloadReporter as both their report
                    // listener and their download listener.
                    if(iInnerMaterial.isDownload()){
                        DownloadReporter downloadReporter = new DownloadReporter(iInnerMaterial);
                        iInnerMaterial.setReportDownloadListener(downloadReporter);
                        iInnerMaterial.registerDownloadListener(downloadReporter);
                    }
                    materialPool.addMaterial(material);
                }
                String s = ecsment.toString();
                // The list is non-empty here, so the string always ends in a comma; for levels 3
                // and 5, "3,5," becomes "3,5".
                if(s.length() > 0 && s.contains(",")){
                    requestContext.ecpmLevels = s.substring(0, s.lastIndexOf(","));
                }
                RequestReporter.reportResponse(requestContext, list);
                // Records success at this source's position, after its materials are pooled, so
                // the delivery check in tryComplete can see them.
                setResultFlag(index_load, true);
                tryComplete();
            }
        }

        @Override
        public void onError(LoadMaterialError error) {
            // A failure counts as resolved first; when no load is left pending, the permit is
            // released so roll stops waiting.
            if (rollState.pending.decrementAndGet() == 0) {
                rollState.permits.release();
            }
            setResultFlag(index_load, false);

            requestContext.responseTime = System.currentTimeMillis();
            requestContext.materialCount = 0;
            requestContext.errorCode = error.getCode();
            requestContext.errorMessage = error.getMessage();
            requestContext.dispatched = (!loadState.loading.get()) ? "0" : "1";
            RequestReporter.reportResponse(requestContext, null);

            resultBuilder.append(getStringUtils().notNull(requestContext.platform))
                    .append(":")
                    .append(getStringUtils().notNull(error.getMessage()))
                    .append(";");

            // && binds tighter than ||, so this fires when this failure brings the count to the
            // total number of sources while loading is enabled, or when AdPriceUtils says this
            // position can finish. With 3 sources, the third failure makes failCount 3, which
            // equals index. Sources that roll skipped also add to failCount.
            if (rollState.failCount.incrementAndGet() == index && isLoadable()
                    || isIndexReady(index_load)) {

                // The error code depends only on whether loadState.shown is set.
                final int code = loadState.shown.get() ? 11 : 90002;

                final String msg = resultBuilder.toString();
                // Only the first caller to claim loading reports; setting done makes roll stop
                // issuing further sources.
                if (loadState.loading.compareAndSet(false, true)) {
                    if (listener != null) {
                        rollState.done.set(true);
                        // Materials that earlier loads put in the pool are delivered instead of
                        // this load's error.
                        if (materialPool.hasMaterial()) {
                            dispatchToPool(materialPool);
                        } else {
                            notifyError(code, msg);
                        }
                    }
                }
            }
        }

        private void tryComplete() {
            // The canDeliver and enabled checks run before the compare-and-set, so a failed check
            // leaves delivery unclaimed for later callbacks or for roll's final step.
            if (isIndexAllowed(index_load)
                    && loadState.loading.compareAndSet(false, true)) {
                rollState.done.set(true);
                dispatchToPool(materialPool);
            }
            // On success, pending drops after the delivery attempt, whereas onError drops it
            // first.
            if (rollState.pending.decrementAndGet() == 0) {
                rollState.permits.release();
            }
        }

        private void dispatchToPool(MaterialPool pool) {
            // The request id comes from this load's context, which roll set to the loader's
            // requestId.
            AdPriceUtils.deliver(pool, sceneInfo, loadState, listener, requestContext.requestId);
        }

        private boolean isIndexReady(int index_load) {
            return AdPriceUtils.canFinish(index_load, loadState, materialPool) && isLoadable();
        }

        private boolean isIndexAllowed(int index_load) {
            return AdPriceUtils.canDeliver(index_load, loadState, materialPool) && isLoadable();
        }


        /**
         * Writes 1 for success or -2 for failure at position i; positions at or beyond
         * materialCount are ignored. The lock is the shared array itself.
         */
        private void setResultFlag(int i, boolean isSuccess) {
            if (i < materialCount) {
                synchronized (resultFlags) {
                    int result = isSuccess ? 1 : -2;
                    resultFlags[i] = result;
                }
            }
        }

        private boolean isLoadable() {
            return loadState.enabled.get();
        }

        /**
         * Position of this source in materialList, also used as its slot in the sizes array.
         */
        public int index_load;

        /**
         * The error object is created inside the posted runnable, and the listener is checked
         * again there.
         */
        private void notifyError(final int code, final String msg) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        LoadMaterialError error = new LoadMaterialError(code, msg);
                        listener.onError(error);
                    }
                }
            };

            getHandlerUtils().postAtFrontOfQueue(runnable);
        }
    }

    /**
     * Sources in waterfall order; roll walks them once per pass.
     */
    public List<AdSource> materialList;
    public String requestId;
    public String placementId;
    public String adSlotId;
    public final SceneInfo sceneInfo;
    public final boolean isVisible;
    public final boolean isBidding;
    /**
     * Shared with every callback created by roll, and holds the one-time delivery claim in its
     * loading flag.
     */
    public final AdRequestState loadState;
    public MediationAdListener adListener;
    public final MaterialPool<T> materialPool;

    /**
     * Resolved once through CM when the class is initialized, and shared by all instances.
     */
    public static IStringUtils stringUtils = CM.use(IStringUtils.class);
    public static IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);

    public static IStringUtils getStringUtils() {
        return stringUtils;
    }

    /**
     * Static entry the queued task uses to reach the private roll.
     */
    public static void rollNow(MediationLoader mediationLoader) {
        mediationLoader.roll();
    }

    public MediationLoader(boolean isVisible, SceneInfo sceneInfo, boolean isBidding, AdRequestState loadState, MaterialPool<T> materialPool, List<AdSource> list, MediationAdListener adListener, String requestId,String placementId, String adSlotId) {
        this.isVisible = isVisible;
        this.sceneInfo = sceneInfo;
        this.isBidding = isBidding;
        this.loadState = loadState;
        this.materialPool = materialPool;
        this.materialList = list;
        this.adListener = adListener;
        this.requestId = requestId;
        this.placementId = placementId;
        this.adSlotId = adSlotId;
    }

    /**
     * Issues loads source by source until delivery is claimed or the list ends, then waits once
     * more and delivers whatever the pool holds if nobody has claimed delivery yet.
     */
    private void roll() {
        final RollState rollState = new RollState();
        final List<AdSource> adSources = materialList;
        // Milliseconds to wait for a permit, both before each bidding source and after the loop.
        final long overtime = sceneInfo.getOverTime();
        StringBuilder builder = new StringBuilder();
        int taskCount = adSources.size();
        int index = 0;
        int index_bidding = 0;
        final int[] sizes = loadState.sizes;

        // Its posId becomes every request's bidPosId; when no source qualifies, each request uses
        // its own posId.
        AdSource adSource_bidding = findBestBid();
        for (final AdSource adSource : adSources) {
            if (adSource.bidding) {
                // Waits until callbacks release a permit or the timeout passes; a timeout or
                // interrupt is ignored, and the source is processed anyway.
                try {
                    rollState.permits.tryAcquire(overtime, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                index_bidding++;
            }

            final int index_load = index++;
            // Counted as pending before the early-exit checks below.
            rollState.pending.incrementAndGet();
            // Set by the callback that claimed delivery, so no further sources are requested.
            if (rollState.done.get()) {
                return;
            }

            if (materialPool.hasMaterial() && loadState.loading.get()) {
                return;
            }

            IInnerMaterial crtMaterial = null;
            // Compares the best pooled material with this source. Example: a pooled price of 8
            // against a non-bidding source priced 5 skips the source. Against a price of 10, the
            // material goes back to the pool and the source is loaded.
            if (!loadState.loading.get() && adListener != null) {
                crtMaterial = (IInnerMaterial) materialPool.pollMaterial();
                IInnerMaterial usableMaterial = null;
                // Treated as 0 when no material is pooled or it has no request context.
                double ecpmCache = crtMaterial != null ? (crtMaterial.getRequestContext() != null ? crtMaterial.getRequestContext().biddingprice : 0) : 0;
                if (crtMaterial != null) {
                    if (ecpmCache >= adSource.price) {
                        if (!adSource.bidding) {
                            materialPool.addMaterial((T) crtMaterial);
                            // A skipped source is counted as resolved and as a failure, so the
                            // callbacks' total-failure check can still reach taskCount.
                            rollState.pending.decrementAndGet();
                            rollState.failCount.incrementAndGet();
                            continue;
                        } else {
                            if (!loadState.enabled.get()) {
                                materialPool.addMaterial((T) crtMaterial);
                                rollState.pending.decrementAndGet();
                                rollState.failCount.incrementAndGet();
                                // Marks this position as done while loading is disabled, even
                                // though no request is sent.
                                sizes[index_load] = 1;
                                continue;
                            }
                            usableMaterial = crtMaterial;
                        }

                    } else {
                        materialPool.addMaterial((T) crtMaterial);
                    }
                }
                // Reached only for an enabled bidding source that the cached price beats; the pool
                // is delivered at once and the roll ends.
                if (usableMaterial != null) {
                    materialPool.addMaterial((T) crtMaterial);
                    if (loadState.loading.compareAndSet(false, true)) {
                        AdPriceUtils.deliver(materialPool, sceneInfo, loadState, adListener, requestId);
                    }
                    return;
                }
            }

            RequestContext requestContext = new RequestContext();
            requestContext.batch = BatchIdGenerator.generate();
            requestContext.platform = adSource.platform;
            requestContext.adType = adSource.adType;
            requestContext.posId = adSource.posId;
            requestContext.priority = adSource.priority;
            requestContext.pageType = sceneInfo.getPgtype();
            requestContext.requestTime = System.currentTimeMillis();
            requestContext.biddingIndex = index_bidding;
            requestContext.pgtype = sceneInfo.getPgtype();
            requestContext.appId = adSource.appId;
            requestContext.appKey = adSource.appKey;
            requestContext.slotWidth = sceneInfo.getSlotWidth();
            requestContext.slotHeight = sceneInfo.getSlotHeight();
            requestContext.gameType = sceneInfo.getExtraParameter("gametype");
            requestContext.resumeFromBackground = CM.use(IActivityLifecycleObservable.class).isMainAppResumeFromBackground() ? "1" : "0";
            requestContext.orientation = sceneInfo.getOrientation();
            requestContext.vivoStyle = "1".equals(sceneInfo.getExtraParameter("vivostyle"));
            requestContext.styleId = adSource.styleId;
            requestContext.renderMode = adSource.renderMode;
            requestContext.templateId = adSource.templateId;
            requestContext.extraInfo = adSource.extraInfo;
            // Both the origin and current request ids start as the loader's requestId.
            requestContext.originRequestId = requestContext.requestId = requestId;
            requestContext.biddingprice = adSource.price;
            requestContext.except = sceneInfo.getExtraParameter("except");
            requestContext.groupId = adSource.groupId;
            requestContext.ruleId = adSource.ruleId;
            requestContext.preload = sceneInfo.isPreload();
            requestContext.placementId = placementId;
            requestContext.adSlotId = adSlotId;
            requestContext.sceneFlag = AdPriceUtils.buildSceneFlag(sceneInfo, isVisible);
            requestContext.batchRequestId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");

            RequestReporter.reportRequest(requestContext);
            // -1 marks this position's request as in flight.
            sizes[index_load] = -1;
            requestContext.createViewDownloadType = sceneInfo.getExtraParameter("createviewdownloadtype");
            requestContext.directViewDownloadType = sceneInfo.getExtraParameter("directviewdownloadtype");
            requestContext.bidPosId = adSource_bidding == null ? adSource.posId : adSource_bidding.posId;
            // requestId must be at least 12 characters long, or substring throws; characters 4 to
            // 11 are passed to IStringUtils.intValue.
            requestContext.requestIdNumber = CM.use(IStringUtils.class).intValue(requestId.substring(4, 12),10000000);
            // taskCount becomes the callback's index, which is the failure total it checks
            // against.
            final MaterialLoadCallback<T> loadCallback = new MaterialLoadCallback<>(requestContext, loadState, rollState, taskCount, builder, adListener, materialPool, index_load, sceneInfo);

            // The loader is looked up by the source's loader key, and its result arrives through
            // loadCallback.
            final MaterialLoader materialLoader = AdLoaderRegistry.getInstance().getLoader(adSource.getLoaderKey());
            materialLoader.loadAd(CoreShadow.getInstance().getContext(), requestContext, loadCallback);
        }

        try {
            // Final wait so in-flight loads can finish; after it, roll claims and delivers the
            // pool if no callback has.
            rollState.permits.tryAcquire(overtime, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        if (loadState.loading.compareAndSet(false, true)) {
            AdPriceUtils.deliver(materialPool, sceneInfo, loadState, adListener, requestId);
        }
    }

    // the "toutiaosdk" source with the highest price
    private AdSource findBestBid() {
        // On equal prices the earlier source is kept; returns null when the list is null, empty or
        // has no such source.
        AdSource adSource_best = null;
        if(materialList != null && !materialList.isEmpty()){
            for (int i = 0; i < materialList.size(); i++) {
                if("toutiaosdk".equals(materialList.get(i).platform)){
                    if(adSource_best == null){
                        adSource_best = materialList.get(i);
                    }
                    if(materialList.get(i).price > adSource_best.price){
                        adSource_best = materialList.get(i);
                    }
                }
            }
        }
        return adSource_best;
    }

    public ITaskQueue taskQueue = CM.use(ITaskQueue.class);

    /**
     * Runs roll as an IMMEDIATE-priority queued task rather than on the caller's thread.
     */
    public void startRoll() {
        taskQueue.enqueue(new ITask() {
            @Override
            public Priority priority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public void run() {
                rollNow(MediationLoader.this);
            }

            @Override
            public String name() {
                return "Mediation-Roll";
            }
        });
    }



}
