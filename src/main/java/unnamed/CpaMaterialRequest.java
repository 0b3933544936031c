/*
 * Builds a RequestContext from a scene and an ad source, reports it, and hands it to the loader
 * registered for the source's id, then races that load against a timer. rollUnPrice queues
 * sendRequest on the task queue. sendRequest fills the context and starts the load with a
 * CpaCallback, and when a listener exists it also posts a timeout to the main handler. The timeout
 * and the callback's success and error paths share loadState.loading. Whichever path first flips
 * it from false to true gives the one result the listener receives, and later arrivals are only
 * reported, marked late.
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

import java.util.List;

public class CpaMaterialRequest<T extends IMaterial> {

    public final SceneInfo sceneInfo;
    public ITaskQueue taskQueue;
    /**
     * Shared by every instance and set once in the static initializer; both the timeout post and
     * the timeout error run through its main handler.
     */
    public static IHandlerUtils handler;
    public MediationAdListener listener;
    /**
     * Shared with the CpaCallback created in sendRequest; its loading flag decides which single
     * outcome reaches the listener.
     */
    public final AdRequestState loadState;
    public String adPosition;
    public AdSource requestParams;
    public boolean timedOut;
    public String sourceTag;
    public boolean bidding;
    public String extraTag;

    public CpaMaterialRequest(SceneInfo sceneInfo, AdRequestState loadState,
            AdSource requestParams, String adPosition, MediationAdListener listener, String sourceTag, boolean bidding, String extraTag) {
        taskQueue = CM.use(ITaskQueue.class);
        this.sceneInfo = sceneInfo;
        this.requestParams = requestParams;
        this.adPosition = adPosition;
        this.loadState = loadState;
        this.listener = listener;
        this.sourceTag = sourceTag;
        this.bidding = bidding;
        this.extraTag = extraTag;
        this.extraTag = extraTag;
        timedOut = false;

    }

    static {
        handler = CM.use(IHandlerUtils.class);
    }


    /**
     * Runs on the task-queue thread when called through rollUnPrice. The context is reported once
     * before loading and again by the callback with the outcome, so both reports carry the same
     * batch and request time.
     */
    private void sendRequest() {
        RequestContext requestContext = new RequestContext();
        requestContext.batch = RequestIdGenerator.next();
        requestContext.wrapperId = requestParams.sourceId;
        requestContext.platform = requestParams.platform;
        requestContext.posId = requestParams.placementId;
        requestContext.appId = requestParams.appId;
        requestContext.adType = requestParams.adType;
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.requestTime = System.currentTimeMillis();
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.sourceType = requestParams.sourceType;
        requestContext.sourceSubType = requestParams.sourceSubType;

        requestContext.slotWidth = sceneInfo.getSlotWidth();
        requestContext.slotHeight = sceneInfo.getSlotHeight();
        requestContext.gameType = sceneInfo.getExtraParameter("gametype");
        requestContext.except = sceneInfo.getExtraParameter("except");
        // Recorded as the string "1" or "0" rather than a boolean.
        requestContext.resumeFromBackground = CM.use(IActivityLifecycleObservable.class).isMainAppResumeFromBackground() ? "1" : "0";
        requestContext.orientation = sceneInfo.getOrientation();
        // True only when the scene's vivostyle extra is exactly "1"; a missing extra gives false.
        requestContext.vivoStyle = "1".equals(sceneInfo.getExtraParameter("vivostyle"));
        requestContext.bidding = requestParams.bidding;
        requestContext.extraTag = requestParams.extraTag;
        requestContext.preload = requestParams.preload;
        requestContext.cacheKey = requestParams.cacheKey;
        // The ad position string, not a generated id, goes in as requestId.
        requestContext.requestId = adPosition;
        requestContext.biddingprice = requestParams.biddingPrice;
        requestContext.baseEcpm = requestParams.priority;
        requestContext.fromCache = requestParams.fromCache;
        requestContext.preloadScene = sceneInfo.isPreload();
        requestContext.reqTag = sourceTag;
        requestContext.reqTagString = extraTag;
        requestContext.adStat = AdRequestStats.buildStats(sceneInfo, timedOut);
        // Read from shared preferences under key_adv_batch_reqid, falling back to the given
        // default when nothing is stored.
        requestContext.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance()
                .getContext(), "key_adv_batch_reqid", "");

        RequestReporter.report(requestContext);
        // The loader is picked by source id, so the same context and callback go to whichever
        // implementation is registered for it.
        MaterialLoader loader = AdLoaderRegistry.getInstance().getLoader(requestParams.getSourceId());
        AdLoadCallback<T> callback = new CpaCallback<>(requestContext, loadState, listener, bidding);
        //callback内对listener的回调并未进行线程切换
        loader.load(CoreShadow.getInstance().getContext(), requestContext, callback);

        // No timer is scheduled without a listener, since the timeout's only effect is an error
        // sent to the listener.
        if (listener != null) {
            //请求超时处理,激励视频30秒,其余15秒
            long timeout = "reward_video".equals(sceneInfo.getSlotType()) ? 30 * 1000 : 15 * 1000;
            // The timer is not cancelled when the load finishes; a firing after a result is a
            // no-op because onRequestTimeout's compareAndSet then fails.
            handler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRequestTimeout();
                }
            }, timeout);
        }
    }

    /**
     * Runs on the main thread. If no result has claimed the flag yet, it claims it and posts error
     * code 11 to the front of the main queue, ahead of other pending main-thread work.
     */
    private void onRequestTimeout() {
        if (loadState.loading.compareAndSet(false, true) && listener != null) {
            handler.mainHandler().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    LoadMaterialError error = new LoadMaterialError(11, "oCPA ad request timeout");
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * The request is not sent on the caller's thread; it is queued with IMMEDIATE priority under
     * the task name shown and runs when the task queue schedules it.
     */
    public void rollUnPrice() {
        taskQueue.enqueue(new ITask() {
            @Override
            public Priority priority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public void run() {
                sendRequest();
            }

            @Override
            public String name() {
                return "Mediation-Roll-UnPrice";
            }
        });
    }


    /**
     * Turns loader results into reports and at most one listener call, using the flag shared with
     * the request's timeout.
     */
    public static class CpaCallback<T extends IMaterial> implements AdLoadCallback<T> {

        public final RequestContext context;
        public final AdRequestState loadState;
        public MediationAdListener listener;
        public boolean bidding;

        public CpaCallback(RequestContext context, AdRequestState loadState,
                MediationAdListener listener, boolean bidding) {
            this.context = context;
            this.loadState = loadState;
            this.listener = listener;
            this.bidding = bidding;
        }

        @Override
        public void onError(LoadMaterialError error) {
            context.reqEndTime = System.currentTimeMillis();
            context.materialCount = 0;
            context.errCode = error.getCode();
            context.errMsg = error.getMessage();
            // Read before the compareAndSet below: "1" means the timeout or another result already
            // settled the request.
            context.requestLate = !loadState.loading.get() ? "0" : "1";
            // Every error is reported, even a late one; only the listener call is guarded.
            RequestReporter.report(context, null);
            if (loadState.loading.compareAndSet(false, true) && listener != null) {
                // Bidding requests fail with code 11 and others with 12. The loader's message is
                // kept as a prefix, so "no fill" becomes "no fill, oCPA ad request failed".
                final int code = bidding ? 11 : 12;
                LoadMaterialError finalError = new LoadMaterialError(code,
                        String.format("%s, oCPA ad request failed", error.getMessage()));
                listener.onError(finalError);
            }
        }

        @Override
        public void onSuccess(List<T> list) {

            // A null or empty list counts as a failure. It goes through onError, gets the
            // bidding-dependent code, and reaches the listener as "oCpa callback empty, oCPA ad
            // request failed".
            if (list == null || list.isEmpty()) {
                onError(new LoadMaterialError(12, "oCpa callback empty"));
                return;
            }
            context.reqEndTime = System.currentTimeMillis();
            context.materialCount = list.size();
            context.requestLate = !loadState.loading.get() ? "0" : "1";
            StringBuilder ecpm = new StringBuilder();
            for (T material : list) {
                // Each material must implement IInnerMaterial or this cast throws
                // ClassCastException. All materials get the same context, and materialType ends up
                // holding the last material's type.
                IInnerMaterial internalMaterial = (IInnerMaterial) material;
                ecpm.append(internalMaterial.getECPMLevel()).append(",");
                context.materialType = internalMaterial.getAdPlayableType();
                internalMaterial.setRequestContext(context);
                if (internalMaterial.isDownload()) {
                    DownloadReporter reporter = new DownloadReporter(internalMaterial);
                    internalMaterial.setReportDownloadListener(reporter);
                    internalMaterial.registerDownloadListener(reporter);
                }
            }
            String price = ecpm.toString();
            // Drops the trailing comma: levels 3 and 5 build "3,5," and are stored as "3,5".
            if (price.length() > 0 && price.contains(",")) {
                price = price.substring(0, price.lastIndexOf(","));
                context.ecpmLevels = price;
            }
            RequestReporter.report(context, list);
            if (loadState.loading.compareAndSet(false, true) && listener != null) {
                // Only the first material is handed to the listener, though the whole list is
                // reported.
                listener.onLoad(list.get(0));
            }

        }
    }
}
