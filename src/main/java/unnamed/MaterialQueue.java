package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.biz.common.RequestLifecycleObserver;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.config.ConfigHelper;
import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads materials for one slot. Results are kept in a per-slot pool so later requests can be
 * served from the cache.
 */
public class MaterialQueue<T extends IMaterial> implements LoadStrategy<T> {

    public static IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
    
    public MaterialPool<T> cache;
    public Handler mainHandler;
    public String slotId;
    public String slotType;
    public ISlotConfig slotConfig;

    public MaterialQueue(String slotId, String slotType) {
        this.slotId = slotId;
        this.slotType = slotType;
        // Interstitial and full-screen interstitial slots keep a single cached material; every
        // other slot type uses a queue. slotType must not be null because equals is called on it.
        this.cache = slotType.equals("interstitial") || slotType.equals("interstitial_full_video") ?
                new SingleMaterialCache<>() : new QueueMaterialCache<>();
        this.mainHandler = handlerUtils.mainHandler();
    }

    public static <T extends IMaterial> void notifyConfigOff(final MediationAdListener<T> listener) {
        if (listener == null) {
            return;
        }

        // The error is posted at the front of the queue rather than delivered inline, so the
        // caller has returned before the listener sees code 2. A null listener is ignored.
        handlerUtils.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                LoadMaterialError error = new LoadMaterialError(2, "config_off");
                listener.onError(error);
            }
        });
    }

    public static <T extends IMaterial> void notifyEmptyConfig(final MediationAdListener<T> listener) {
        if (listener == null) {
            return;
        }

        handlerUtils.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                LoadMaterialError error = new LoadMaterialError(3, "empty_config");
                listener.onError(error);
            }
        });
    }

    private void notifySlotTypeMismatch(final MediationAdListener<T> listener) {
        if (listener == null) {
            return;
        }
        // This uses a plain post, not postAtFrontOfQueue, so code 8 arrives after messages already
        // queued on the main handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoadMaterialError error = new LoadMaterialError(8, "发起广告的slottype和云控的slottype不一致");
                listener.onError(error);
            }
        });
    }

    private <T extends IMaterial> void notifyVideoMaxNum(final MediationAdListener<T> listener) {
        if (listener == null) {
            return;
        }
        
        handlerUtils.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                LoadMaterialError error = new LoadMaterialError(10, "video_max_num");
                listener.onError(error);
            }
        });
    }

    @Override
    public void load(boolean preload, SceneInfo sceneInfo, MediationAdListener<T> listener) {
        slotConfig = ConfigHelper.get(slotId, slotType, slotConfig);
        String requestId = RequestIdGenerator.generate();
        // A null listener marks this as an app-side preload.
        sceneInfo.setAppPreload(listener == null);
        // Passing false for loadFromCache marks this as a caller-started request, so a fresh
        // request context is recorded.
        loadInternal(false, preload, sceneInfo, new LoadCallback(preload, sceneInfo, listener, requestId), requestId);
    }

    @Override
    public int getCount() {
        return cache.size();
    }

    private void loadInternal(boolean loadFromCache, boolean preload, final SceneInfo sceneInfo,
                              final MediationAdListener<T> listener, final String requestId) {
        AdRequestState requestState = new AdRequestState();
        // The config is fetched again because the auto-cache refill in LoadCallback enters here
        // without going through load.
        slotConfig = ConfigHelper.get(slotId, slotType, slotConfig);
        ClassUtils.checkConfig(slotConfig);
        // The context is recorded before the config-off check, so rejected requests are still
        // reported.
        recordRequestContext(sceneInfo, requestId, loadFromCache);

        if (slotConfig == null || !slotConfig.isConfigOn()) {
            notifyConfigOff(listener);
            return;
        }

        // The slot type is taken from the scene, not from this loader.
        if ("reward_video".equals(sceneInfo.getSlotType())) {
            if (!VideoMaxNumChecker.isAllowed(slotConfig.videoMaxNum())) {
                notifyVideoMaxNum(listener);
                return;
            }
        }

        // The filtered lists are used only for reporting; loading uses the unfiltered copies.
        List<AdSource> adSources = new ArrayList<>(slotConfig.shuffle());
        List<AdSource> filteredAdSources = AdReporter.getInstance().filterSources(adSources);

        List<AdSource> upPlan = new ArrayList<>(slotConfig.takeUPPlan());
        List<AdSource> filteredUpPlan = AdReporter.getInstance().filterSources(upPlan);

        // The request counts as unconfigured only when both the ad sources and the UP plan are
        // empty.
        boolean noConfig = adSources.isEmpty() && upPlan.isEmpty();

        if (noConfig && !requestState.loading.get()) {
            notifyEmptyConfig(listener);
            requestState.loading.set(true);
            RequestReporter.report(filteredAdSources, filteredUpPlan, sceneInfo, requestId);
            return;
        }

        if (noConfig) {
            RequestReporter.report(filteredAdSources, filteredUpPlan, sceneInfo, requestId);
            return;
        }

        // Only the first source is checked, preferring adSources over upPlan.
        AdSource config = !adSources.isEmpty() ? adSources.get(0) : upPlan.get(0);
        if (!TextUtils.equals(slotType, config.slotType)) {
            notifySlotTypeMismatch(listener);
            requestState.loading.set(true);
            return;
        }

        String coinRange = slotConfig.getCoinRange();
        sceneInfo.setOverTime(slotConfig.overtime());

        // Strictly greater: with preloadMinNum 2, a cache of 3 counts as enough and a cache of 2
        // does not.
        boolean enoughCache = cache.size() > sceneInfo.getPreloadMinNum();
        // 缓存数量够，不再进行预加载
        if (enoughCache && loadFromCache) {
            RequestReporter.report(filteredAdSources, filteredUpPlan, sceneInfo, requestId);
            return;
        }

        cache.trim();

        // Serving from the cache needs a listener and useCacheFirst. If the listener declines the
        // item, the item is put back into the cache.
        if (enoughCache && sceneInfo.isUseCacheFirst() && listener != null && !requestState.loading.get()) {
            final IInnerMaterial item = (IInnerMaterial) cache.poll();
            if (item != null) {
                item.setIsFromQueue(true);
                requestState.loading.set(true);
                // The reused item is stamped with this request's gametype, except and requestId,
                // so it reports under the current request.
                if (item.getRequestContext() != null) {
                    item.getRequestContext().gameType = sceneInfo.getExtraParameter("gametype");
                    item.getRequestContext().except = sceneInfo.getExtraParameter("except");
                    item.getRequestContext().requestId = requestId;
                }
                handlerUtils.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (listener.onLoad((T) item)) {
                            item.onPicked();
                        } else {
                            cache.add((T) item);
                        }
                    }
                });
                return;
            }
        }

        RequestReporter.report(filteredAdSources, filteredUpPlan, sceneInfo, requestId);
        String useTest = slotConfig.getUseTest();

        int numOfReq = slotConfig.getNumOfReq();
        // retryCount starts at numOfReq. sizes holds one entry per ad source.
        requestState.retryCount = numOfReq;
        requestState.sizes = new int[adSources.size()];

        // The UP-plan batch and the mediation roll can both run, and they share requestState and
        // cache.
        if (!upPlan.isEmpty()) {
            MaterialBatchLoader<T> upPlanRequest = new MaterialBatchLoader<>(loadFromCache, sceneInfo, requestState, cache,
                    upPlan, requestId, adSources, listener, coinRange, useTest);
            upPlanRequest.enqueueRollUnprice();
        }
        if (!adSources.isEmpty()) {
            markFirstRequests(adSources);
            MediationLoader<T> request = new MediationLoader<>(loadFromCache, sceneInfo, preload, requestState, cache,
                    adSources, listener, requestId, coinRange, useTest);
            request.startRoll();
        }

        scheduleTimeout(sceneInfo, requestState, listener, requestId);
    }

    private void scheduleTimeout(final SceneInfo sceneInfo, final AdRequestState requestState, final MediationAdListener<T> listener, final String requestId) {
        // getTimeOut is in seconds. For example, 2.5 gives 2500 ms, while 0, negative values or 45
        // all become 30000 ms. The cast truncates, so values under 1 ms also become 0.
        long delay = (long) (sceneInfo.getTimeOut() * 1000);

        // 超时时间无效或超过 30 秒时按 30 秒处理
        if (delay <= 0 || delay > 30000L) {
            delay = 30000L;
        }

        handlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }

                // The timeout proceeds only if it wins the loading flag or the request was
                // cancelled. Otherwise a loader has already delivered. compareAndSet is evaluated
                // first, so it sets loading even when cancelled.
                if (!(requestState.loading.compareAndSet(false, true) ||
                        requestState.cancelled.get())) {
                    return;
                }
                
                // If anything is cached, it is delivered instead of the timeout error; only an
                // empty cache yields code 4.
                IInnerMaterial ad = (IInnerMaterial) cache.take();
                if (ad != null) {
                    if (ad.getRequestContext() != null) {
                        ad.getRequestContext().gameType = sceneInfo.getExtraParameter("gametype");
                        ad.getRequestContext().except = sceneInfo.getExtraParameter("except");
                        ad.getRequestContext().requestId = requestId;
                        // An item is marked as from the queue when it was loaded under a different
                        // triggerId than the one this scene recorded.
                        ad.setIsFromQueue(!TextUtils.equals(ad.getRequestContext().triggerId, sceneInfo.getExtraParameter("triggerId")));
                    }
                    if (listener.onLoad((T) ad)) {
                        ad.onPicked();
                    } else {
                        cache.add((T) ad);
                    }
                } else {
                    LoadMaterialError error = new LoadMaterialError(4, "timeout");
                    listener.onError(error);
                }
            }
        }, delay);
    }

    /**
     * This listener is used for cache refills. Results only go into the cache, onLoad reports them
     * as not picked, and errors are dropped.
     */
    private MediationAdListener<T> createListener(final String requestId, final SceneInfo sceneInfo) {
        return new MediationAdListener<T>() {
            @Override
            public boolean onLoad(T result) {
                cache.add(requestId, result, sceneInfo);
                return false;
            }

            @Override
            public void onError(LoadMaterialError error) {

            }
        };
    }

    private void recordRequestContext(SceneInfo sceneInfo, String requestId, boolean loadFromCache) {
        // Refills skip this step, so the scene keeps the triggerId of the caller's request.
        if (loadFromCache) {
            return;
        }
        RequestContext requestContext = new RequestContext();
        requestContext.triggerId = requestId;
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.gameType = sceneInfo.getExtraParameter("gametype");
        requestContext.slotType = sceneInfo.getSlotType();
        requestContext.except = sceneInfo.getExtraParameter("except");
        requestContext.useTest = slotConfig.getUseTest();

        requestContext.configStats = AdRequestStats.create(slotConfig);
        // The value is read from shared preferences and defaults to empty.
        requestContext.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");
        requestContext.sceneStats = AdRequestStats.create(sceneInfo, loadFromCache);

        RequestReporter.reportContext(requestContext);
        // The timeout reads this back to decide whether a cached item came from another request.
        sceneInfo.addExtraParameter("triggerId", requestId);
    }

    /**
     * 按每批请求数标记每组的首个广告源
     */
    private void markFirstRequests(List<AdSource> sources) {
        int size = sources.size();
        if (size <= 0) {
            return;
        }
        // numOfReq must be at least 1, because zero makes the modulo throw ArithmeticException.
        int numOfReq = slotConfig.getNumOfReq();
        for (int i = 0; i < size; i++) {
            AdSource source = sources.get(i);
            // With numOfReq 3 and five sources, indices 0 and 3 are marked as first.
            source.firstRequest = i % numOfReq == 0;
        }
    }

    /**
     * 等待回传广告的请求任务
     * 包含预加载
     */
    public class LoadCallback implements MediationAdListener<T> {

        public boolean preload;
        public SceneInfo sceneInfo;
        public MediationAdListener listener;
        public String requestId;

        public LoadCallback(boolean preload, SceneInfo sceneInfo, MediationAdListener<T> listener, String requestId) {
            this.preload = preload;
            this.sceneInfo = sceneInfo;
            this.listener = listener;
            this.requestId = requestId;
        }

        @Override
        public void onError(LoadMaterialError error) {
            boolean isCode11 = error.getCode() == 11;
            // When an OCPA plan exists, the error is not forwarded here. A CPA request with a new
            // id takes over and uses the same listener. With no plan and no listener, nothing
            // happens.
            if (slotConfig != null && slotConfig.takeOCPAPlan() != null) {
                String unPriceRequestId = RequestIdGenerator.generate();
                CpaMaterialRequest<T> request = new CpaMaterialRequest<>(sceneInfo, new AdRequestState(),
                        slotConfig.takeOCPAPlan(), unPriceRequestId, listener,
                        slotConfig.getCoinRange(), isCode11, slotConfig.getUseTest());
                request.rollUnPrice();
            } else if (listener != null) {
                listener.onError(error);
                RequestReporter.reportError(sceneInfo, false, requestId, isCode11); //记录错误
            }
        }

        @Override
        public boolean onLoad(T item) {
            // Every loaded item goes into the cache under requestId before the listener sees it,
            // even when there is no listener.
            cache.add(requestId, item, sceneInfo);
            if (listener != null) {
                boolean picked;

                try {
                    IInnerMaterial inners = ((IInnerMaterial) item);
                    RequestReporter.reportLoad(inners.getRequestContext(), sceneInfo, true, false);

                    picked = listener.onLoad(item); //业务方拿了广告对象
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        LoadMaterialError error = new LoadMaterialError(-1, e.getMessage());
                        listener.onError(error);
                    }
                    return true;
                }

                try {
                    // This runs only after the listener has returned, and its failures are
                    // ignored.
                    RequestLifecycleObserver observer = CM.use(RequestLifecycleObserver.class);
                    observer.onStartRequest(requestId);
                } catch (RuntimeException ignored) {
                    //不处理
                }

                if (picked) { //业务方拿了广告对象才加入缓存
                    cache.add(item, sceneInfo.getSlotType());
                    // The pool is attached to the item only when the multiple_load extra is
                    // non-empty.
                    if (!TextUtils.isEmpty(sceneInfo.getExtraParameter("multiple_load"))) {
                        ((IInnerMaterial) item).setCachePoll(cache);
                    }
                    // A refill runs when the cache is at or below the minimum; for example, a size
                    // of 2 with a minimum of 2 triggers one. Passing loadFromCache true skips
                    // context recording and stops early once the cache is large enough.
                    if (item != null && sceneInfo.isAutoCache() && cache.size() <= sceneInfo.getPreloadMinNum()) {
                        String reqId = RequestIdGenerator.generate();
                        // This flag is set on the shared scene, so later uses of the same scene
                        // see it as a preload.
                        sceneInfo.setPreload(true);
                        loadInternal(true, preload, sceneInfo, createListener(reqId, sceneInfo), reqId);
                    }
                }

                return picked;
            }

            return false;
        }
    }
}
