/*
 * Fans one ad request out to every configured source and gathers the results. dispatchRequests
 * builds a RequestContext for each AdSource from the scene info and the source, reports it, and
 * hands it to the loader registered for that source type along with a BatchLoadCallback. All
 * callbacks of a run share one AtomicInteger counter, the AdRequestState, the MaterialPool and the
 * materialCache stack. Each callback reports its response, checks every material's price against
 * the source's floor and feeds the pool. The callback that completes last may then deliver through
 * AdPriceUtils.dispatch, and when fallback sources exist a delayed timeout task can deliver too.
 * Every dispatch first flips requestState.loading from false to true, so once it is set the other
 * paths skip dispatching.
 */
package unnamed;

import com.xyz.sdk.e.CoreShadow;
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

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责：
 * 1.管理广告请求状态(AdRequestState)
 * 2.管理广告素材(MaterialPool)
 * 3.将广告素材回传给上层
 *
 * @param <T> 广告素材类型
 */
public class MaterialBatchLoader<T extends IMaterial> {
    /**
     * Resolved through CM once, when the class loads, and shared by every loader and callback.
     */
    public static IStringUtils stringUtils = CM.use(IStringUtils.class);
    public static IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);

    /**
     * Shared with every callback of the batch; the constructor clears enabled, and later the
     * timeout task or the last callback sets it again.
     */
    public final AdRequestState requestState;
    //广告素材池
    public final MaterialPool<T> materialPool;
    public final SceneInfo sceneInfo;
    /**
     * One request is started per entry, and its size becomes each callback's totalCount.
     */
    public List<AdSource> sources;


    public String positionId;
    /**
     * Soft references to materials that passed the floor before delivery began; the same stack is
     * handed to the pool in the constructor.
     */
    public Stack<SoftReference<T>> materialCache = new Stack<>();
    public MediationAdListener listener;
    public String requestId;
    /**
     * True when the fallback list is null or empty; it disables the timeout and lets the last
     * callback dispatch without the canDeliver check.
     */
    public boolean noFallback;
    public String extraTag;
    public boolean preloadMode;

    /**
     * Only whether fallbackSources is empty is kept, not the list itself.
     */
    public MaterialBatchLoader(boolean preloadMode, SceneInfo sceneInfo, AdRequestState requestState, MaterialPool<T> materialPool,
                               List<AdSource> allSources, String positionId, List<AdSource> fallbackSources,
                               MediationAdListener listener, String requestId, String extraTag) {
        this.sceneInfo = sceneInfo;
        this.materialPool = materialPool;
        this.sources = allSources;
        this.positionId = positionId;
        this.requestState = requestState;
        this.listener = listener;
        this.requestId = requestId;
        this.noFallback = fallbackSources == null || fallbackSources.isEmpty();
        this.extraTag = extraTag;
        this.preloadMode = preloadMode;
        // The pool receives the same stack the callbacks later push into, so cached materials are
        // visible to it.
        materialPool.init(positionId, materialCache);
        requestState.enabled.set(false);
    }

    public static IStringUtils getStringUtils() {
        return stringUtils;
    }

    /**
     * Static entry point, used by the task that enqueueRollUnprice queues.
     */
    public static void runBatch(MaterialBatchLoader batchLoader) {
        batchLoader.dispatchRequests();
    }

    /**
     * The counter is created anew on each call, so a repeated run counts its own callbacks from
     * zero. With an empty source list no callback ever runs, and only the timeout can deliver.
     */
    private void dispatchRequests() {
        final AtomicInteger completedCount = new AtomicInteger(0);
        for (AdSource source : sources) {
            RequestContext context = new RequestContext();
            // Each source gets its own batch id, even within one run.
            context.batch = RequestIdGenerator.next();
            context.platform = source.platform;
            context.posId = source.posId;
            context.appId = source.appId;
            context.priority = source.priority;
            context.pgtype = sceneInfo.getPgtype();
            context.requestTime = System.currentTimeMillis();
            context.requestIndex = 0;
            context.a = sceneInfo.getPgtype();
            context.b = source.slotId;
            context.c = source.placementKey;
            context.slotWidth = sceneInfo.getSlotWidth();
            context.slotHeight = sceneInfo.getSlotHeight();
            context.gameType = sceneInfo.getExtraParameter("gametype");
            context.except = sceneInfo.getExtraParameter("except");
            // "1" when the main app has just resumed from the background, otherwise "0".
            context.resumeFromBackground = CM.use(IActivityLifecycleObservable.class).isMainAppResumeFromBackground() ? "1" : "0";
            context.orientation = sceneInfo.getOrientation();
            // True only when the extra parameter is exactly "1"; a missing parameter gives false.
            context.vivoStyle = "1".equals(sceneInfo.getExtraParameter("vivostyle"));
            context.u = source.timeoutMs;
            context.v = source.active;
            context.bidding = source.bidding;
            context.y = source.extras;
            // Both fields carry the position id, and deliver later passes context.requestId on as
            // the position id; the loader's own requestId goes into H.
            context.requestId = positionId;
            context.T = positionId;
            context.biddingprice = source.bidPrice;
            context.E = source.adapter;
            context.F = source.pool;
            context.preload = sceneInfo.isPreload();
            context.H = requestId;
            context.I = true;
            context.extraTag = extraTag;
            context.sourceType = source.getSourceType();
            context.createViewDownloadType = sceneInfo.getExtraParameter("createviewdownloadtype");
            context.directViewDownloadType = sceneInfo.getExtraParameter("directviewdownloadtype");
            context.sceneData = AdPriceUtils.getPriceTag(sceneInfo, preloadMode);
            // Reads the last stored batch request id from shared preferences, falling back to an
            // empty string.
            context.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");

            // The request is reported before the load starts; the callbacks report the response
            // with the same context.
            RequestReporter.report(context);
            MaterialLoader loader = AdLoaderRegistry.getInstance().getLoader(source.getSourceType());
            // With three sources, totalCount is 3, and only the third callback to finish runs the
            // completion logic.
            final BatchLoadCallback<T> loadCallback =
                    new BatchLoadCallback<>(context, requestState, materialPool, sceneInfo, noFallback, listener, completedCount,
                            sources.size(), source.floorPrice, materialCache);
            loader.load(CoreShadow.getInstance().getContext(), context, loadCallback);
        }
        // The timeout is armed only after every load has been started.
        scheduleTimeout(listener, positionId);
    }

    public static void deliverResultFor(MaterialBatchLoader batchLoader, AdRequestState requestState, MediationAdListener listener, String positionId) {
        batchLoader.deliverResult(requestState, listener, positionId);
    }

    public static AdRequestState getBatchState(MaterialBatchLoader batchLoader) {
        return batchLoader.requestState;
    }

    /**
     * Runs the whole batch on the shared task queue at IMMEDIATE priority instead of on the
     * caller's thread.
     */
    public void enqueueRollUnprice() {
        CM.use(ITaskQueue.class).enqueue(new ITask() {
            @Override
            public Priority priority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public void run() {
                MaterialBatchLoader.runBatch(MaterialBatchLoader.this);
            }

            @Override
            public String name() {
                return "Mediation-Roll-UnPrice";
            }
        });
    }

    /**
     * Does nothing without a listener or without fallback sources. Otherwise, after
     * sceneInfo.getOverTime() has elapsed, it forces enabled on and tries to deliver whatever the
     * pool holds by then.
     */
    private void scheduleTimeout(final MediationAdListener listener, final String positionId) {
        if (listener == null || noFallback) {
            return;
        }
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Set before deliverResultFor runs, so canDeliver receives the state with enabled
                // already true.
                getBatchState(MaterialBatchLoader.this).enabled.set(true);
                MaterialBatchLoader<T> self = MaterialBatchLoader.this;
                MaterialBatchLoader.deliverResultFor(self, getBatchState(self), listener, positionId);
            }
        };
        handlerUtils.postDelayed(timeoutTask, sceneInfo.getOverTime());
    }

    /**
     * Dispatches only if canDeliver agrees and this caller is the one that switches loading from
     * false to true.
     */
    private void deliverResult(AdRequestState state, MediationAdListener listener, String positionId) {
        if (AdPriceUtils.canDeliver(state, materialPool) && state.loading.compareAndSet(false, true)) {
            AdPriceUtils.dispatch(materialPool, sceneInfo, state, listener, positionId);
        }
    }


    /**
     * One instance per source. It fills that source's context with response data and counts its
     * own completion on the counter shared by the batch.
     */
    public static class BatchLoadCallback<T extends IMaterial> implements LoadCallback<T> {
        public final MaterialPool<T> materialPool;
        public final AdRequestState requestState;
        public final RequestContext context;
        public SceneInfo sceneInfo;
        public boolean noFallback;
        public MediationAdListener listener;
        public AtomicInteger completedCount;
        public int totalCount;
        public int floorPrice;
        public Stack<SoftReference<T>> materialCache;

        public BatchLoadCallback(RequestContext context, AdRequestState requestState, MaterialPool<T> materialPool,
                                 SceneInfo sceneInfo, boolean noFallback, MediationAdListener listener, AtomicInteger completedCount,
                                 int totalCount, int floorPrice, Stack<SoftReference<T>> materialCache) {
            this.context = context;
            this.materialPool = materialPool;
            this.requestState = requestState;
            this.sceneInfo = sceneInfo;
            this.noFallback = noFallback;
            this.listener = listener;
            this.completedCount = completedCount;
            this.totalCount = totalCount;
            this.floorPrice = floorPrice;
            this.materialCache = materialCache;
        }

        @Override
        public void onError(LoadMaterialError error) {
            // A failure still counts toward completion, so one failing source cannot keep the
            // batch from finishing. dispatched records whether delivery had already begun.
            context.responseTime = System.currentTimeMillis();
            context.materialCount = 0;
            context.errorCode = error.getCode();
            context.errorMessage = error.getMessage();
            context.dispatched = requestState.loading.get() ? "1" : "0";
            RequestReporter.report(context, null);
            tryComplete();
        }

        @Override
        public void onSuccess(List<T> materials) {
            // A null or empty list is turned into error 6 and counted once through onError; the
            // return keeps it from being counted twice.
            if (materials == null || materials.isEmpty()) {
                onError(new LoadMaterialError(6, "callback empty"));
                return;
            }
            context.responseTime = System.currentTimeMillis();
            context.materialCount = materials.size();
            context.dispatched = requestState.loading.get() ? "1" : "0";
            StringBuilder builder = new StringBuilder();
            for (T material : materials) {
                final IInnerMaterial innerMaterial = (IInnerMaterial) material;
                String priceLevel = innerMaterial.getECPMLevel();
                builder.append(priceLevel).append(",");
                // All materials of this source share one context, so adPlayableType and biddingprice
                // end up holding the last material's values.
                context.adPlayableType = innerMaterial.getAdPlayableType();
                // A level that intValue turns into 0 or less becomes -2. So with a floor of 0, an
                // unpriced material still falls below the floor.
                int adPrice = parseEcpm(priceLevel);
                context.biddingprice = adPrice;
                context.floorPrice = floorPrice;
                innerMaterial.setRequestContext(context);
                if (innerMaterial.isDownload()) {
                    DownloadReporter reporter = new DownloadReporter(innerMaterial);
                    innerMaterial.setReportDownloadListener(reporter);
                    innerMaterial.registerDownloadListener(reporter);
                }
                // For example, level "120" against floor 100 is kept, while "80" sets belowFloor
                // and sends loss code 4 with the floor price.
                if (adPrice >= floorPrice) {
                    // A material that arrives after delivery began gets loss code 2 with its own
                    // price instead of being cached.
                    if (requestState.loading.get()) {
                        innerMaterial.sendLossNotification(2, adPrice, "null", this.sceneInfo);
                    } else {
                        this.materialCache.add(new SoftReference(material));
                    }

                    // After delivery has begun, a material that allows removal is not recycled
                    // into the pool; all others are recycled.
                    boolean shouldRecycle = !innerMaterial.isAllowRemove() || !requestState.loading.get();

                    if (shouldRecycle) {
                        materialPool.recycle(material);
                    }
                } else {
                    requestState.belowFloor.set(true);
                    innerMaterial.sendLossNotification(4, floorPrice, "null", this.sceneInfo);
                }
            }
            String priceLevels = builder.toString();
            if (priceLevels.length() > 0 && priceLevels.contains(",")) {
                // Drops the trailing comma, so levels "120" and "80" give "120,80".
                context.ecpmLevels = priceLevels.substring(0, priceLevels.lastIndexOf(","));
            }
            // Reports the response together with the full list, including materials that fell
            // below the floor.
            RequestReporter.report(context, materials);
            tryComplete();
        }

        private int parseEcpm(String moneyStr) {
            int ecpm = getStringUtils().intValue(moneyStr, 0);
            if (ecpm <= 0) {
                ecpm = -2;
            }
            return ecpm;
        }

        private void tryComplete() {
            // The counter is shared by the callbacks of this batch. Only the callback that brings it
            // exactly to totalCount goes on, e.g. the third of three.
            boolean isLast = completedCount.incrementAndGet() == totalCount;
            // Callbacks that are not last, or that have no listener, only count themselves.
            if (isLast && listener != null) {
                // Without fallback, the last callback dispatches even if canDeliver would refuse,
                // guarded only by the loading flag.
                if (this.noFallback) {
                    if (requestState.loading.compareAndSet(false, true)) {
                        deliver(listener);
                    }
                } else {
                    this.requestState.enabled.set(true);
                    if (AdPriceUtils.canDeliver(requestState, materialPool)
                            && requestState.loading.compareAndSet(false, true)) {
                        deliver(listener);
                    }
                }
                // enabled ends up true on both branches, whether or not a dispatch happened.
                this.requestState.enabled.set(true);
            }
        }

        /**
         * context.requestId holds the position id set in dispatchRequests.
         */
        private void deliver(MediationAdListener<T> listener) {
            AdPriceUtils.dispatch(materialPool, sceneInfo, requestState, listener, context.requestId);
        }

    }
}
