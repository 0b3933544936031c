/*
 * Drives one splash-ad request. loadSplash reports the request, checks the slot configuration,
 * attaches a SplashView to the container and starts a background handler thread, whose first
 * message runs loadAds. loadAds hands the takeUPPlan plans to SplashRequestController and the
 * other plans to SerialLoader or SplashSourceLoader, all sharing sortedMaterials, LoadState and
 * the display listener built here. timeoutTask acts only if it is first to set LoadState.claimed,
 * and terminal listener events quit the handler thread's looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.ISplashManager;
import com.xyz.sdk.e.mediation.api.ISplashCallback;
import com.xyz.sdk.e.mediation.config.ConfigHelper;
import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.mediation.source.ISplashMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.mediation.view.SplashView;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ILogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashLoader implements Handler.Callback, ISplashManager {

    /**
     * Bound to the splash-load-ad thread's looper; stopLoading quits that looper.
     */
    public Handler handler;
    public String requestId;
    /**
     * Created in loadSplash and passed to every loader; it forwards events to the caller's
     * ISplashCallback.
     */
    public SplashDisplayCallback displayListener;
    /**
     * Replaced with a fresh LoadState each time loadAds runs; timeoutTask and the listener read
     * whichever one is current.
     */
    public LoadState loadState;
    /**
     * The shuffled plan list from loadSplash; handleMessage passes it to loadAds.
     */
    public List<AdSource> materials;
    public IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
    public ILogUtils logUtils = CM.use(ILogUtils.class);
    public Activity activity;

    public String posId;
    public ISlotConfig slotConfig;

    public SplashView splashView;
    /**
     * Per-source timeout from the slot config, also used to derive the overall timeout when the
     * scene gives none.
     */
    public long overtimeMs;
    public SceneInfo sceneInfo;

    // Highest bidding price first; equal prices never compare as equal, so no material is dropped
    public final TreeSet<SplashMaterial> sortedMaterials = new TreeSet<>((o1, o2) -> {
        // A missing request context counts as price 0. Example: 300 vs 500 returns 500 - 300 = 200
        // > 0, so 500 sorts first; two prices of 300 return 1 and both stay in the set.
        int price1 = 0;
        int price2 = 0;
        if (o1.getRequestContext() != null) {
            price1 = o1.getRequestContext().biddingprice;
        }
        if (o2.getRequestContext() != null) {
            price2 = o2.getRequestContext().biddingprice;
        }
        return price1 == price2 ? 1 : price2 - price1;
    });

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // compareAndSet makes the timeout act at most once, and only if claimed was still
            // false.
            if (loadState.claimed.compareAndSet(false, true)) {
                // The container is cleared before handing over; if AdRequestStats.firstMaterial
                // finds a material in sortedMaterials it is shown, otherwise a timeout is
                // reported.
                splashView.setContainer(null);
                SplashMaterial firstMaterial = (SplashMaterial) AdRequestStats.firstMaterial(sortedMaterials);
                if (firstMaterial != null) {
                    displayListener.onMaterialReady(firstMaterial, splashView);
                } else {
                    displayListener.onTimeout();
                }
            }
        }
    };

    public SplashLoader(String posId) {
        this.posId = posId;
        // The splash slot config for posId is read once at construction and passed to checkConfig
        // before any load.
        this.slotConfig = ConfigHelper.get(posId, "splash", null);
        ClassUtils.checkConfig(slotConfig);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is sent once by startLoadThread, so loadAds runs on the background thread
        // rather than the caller's; returning false leaves the message to the Handler's own
        // handling.
        if (msg.what == 1) {// start loading on the handler thread
            loadAds(sceneInfo, materials);
        }
        return false;
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup splashContainer, SceneInfo sceneInfo, ISplashCallback splashCallback) {
        // A new request id per call; it tags the request report, the recorded sources and the
        // later show and error reports.
        requestId = RequestIdGenerator.generate();
        this.sceneInfo = sceneInfo;
        // The request is reported before the config check, so it is counted even when the slot is
        // switched off.
        sendAdRequest(sceneInfo, requestId);

        if (!slotConfig.isConfigOn()) {
            // postError posts onError through handlerUtils rather than calling it directly; with a
            // null callback nothing is posted.
            postError(sceneInfo, splashCallback);
            return;
        }

        // The shuffled plans are copied into a new ArrayList, so loaders work on a list this class
        // owns.
        materials = new ArrayList<>(slotConfig.shuffle());
        AdReporter.getInstance().recordRequest(materials, sceneInfo, requestId);
        // takeUPPlan is used here only to test for emptiness; loadAds calls it again and records
        // that second result.
        List<AdSource> unplans = slotConfig.takeUPPlan();
        // Fails only when both plan lists are empty; one non-empty list is enough to continue.
        if (materials.isEmpty() && unplans.isEmpty()) {
            postError(sceneInfo, splashCallback);
            return;
        }

        this.activity = activity;

        displayListener = createDisplayListener(splashCallback);
        // The SplashView is built with the plan count and added so it fills the whole container.
        this.splashView = new SplashView(activity, materials.size());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashContainer.addView(splashView, lp);
        this.overtimeMs = slotConfig.overtime();

        // Loading starts only after displayListener, splashView and overtimeMs are set, because
        // loadAds reads them on the other thread.
        startLoadThread();
    }

    private void startLoadThread() {
        HandlerThread handlerThread = new HandlerThread("splash-load-ad", -20);
        handlerThread.start();
        // The handler uses this object as its callback, so its messages reach handleMessage.
        handler = new Handler(handlerThread.getLooper(), this);
        handler.sendEmptyMessage(1);
    }

    private void sendAdRequest(SceneInfo sceneInfo, String requestId) {
        RequestContext requestContext = new RequestContext();
        requestContext.requestId = requestId;
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.slotType = sceneInfo.getSlotType();
        requestContext.statsKey = AdRequestStats.create(slotConfig);
        // batchReqId is read through ISPUtils under key_adv_batch_reqid, defaulting to an empty
        // string.
        requestContext.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");
        RequestReporter.reportRequest(requestContext);
    }

    private void postError(SceneInfo sceneInfo, ISplashCallback splashCallback) {
        if (splashCallback != null) {
            handlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    splashCallback.onError();
                }
            });
        }
    }

    private void loadAds(SceneInfo sceneInfo, List<AdSource> noUnionplans) {
        // The coin range is sent before any loader starts.
        displayListener.onCoinRange(slotConfig.getCoinRange());
        LoadState loadState = new LoadState();
        this.loadState = loadState;

        // These are the plans recorded for this request and handed to SplashRequestController.
        List<AdSource> unplans = new ArrayList<>(slotConfig.takeUPPlan());
        AdReporter.getInstance().recordRequest(unplans, sceneInfo, requestId);
        long maxTimeout = computeTimeout(noUnionplans, unplans);
        // The overall timeout is scheduled before any loader starts, so timeoutTask runs even if
        // no loader reports back.
        handlerUtils.postDelayed(timeoutTask, maxTimeout);
        int numOfReq = slotConfig.getNumOfReq();
        String testCase = slotConfig.getUseTest();
        loadState.numOfReq = numOfReq;
        // One counter per plan index, shared with the loaders through loadState.
        int[] perPlanCounts = new int[noUnionplans.size()];
        loadState.perPlanCounts = perPlanCounts;
        if (!unplans.isEmpty()) {
            SplashRequestController priceHandler = new SplashRequestController(sortedMaterials, posId, activity,
                    requestId, unplans,
                    sceneInfo, overtimeMs, splashView, displayListener,
                    loadState, noUnionplans.isEmpty(), timeoutTask, testCase);
            // The controller also receives timeoutTask and whether the other plan list is empty.
            priceHandler.startUnpriceRoll();
        }
        if (!noUnionplans.isEmpty()) {
            // The scene's splash-wait flag picks SerialLoader, otherwise SplashSourceLoader is
            // used; both receive the same shared set, view, listener and state.
            if (this.sceneInfo.isSplashWait()) {
                SerialLoader serialLoader = new SerialLoader(sortedMaterials, posId, activity, requestId,
                        noUnionplans, sceneInfo,
                        overtimeMs, splashView, displayListener,
                        loadState, numOfReq, testCase);
                serialLoader.startLoading();
            } else {
                SplashSourceLoader splashAd = new SplashSourceLoader(sortedMaterials, posId, activity, requestId, noUnionplans,
                        sceneInfo, overtimeMs, splashView,
                        displayListener, loadState, numOfReq, testCase);
                splashAd.startLoading();
            }
        }
    }

    private SplashDisplayCallback createDisplayListener(ISplashCallback splashCallback) {
        return new SplashDisplayCallback() {
            // Set by showMaterial; onAdPresent and onAdClick read it, so they rely on showMaterial
            // having run first.
            public CachedAdMaterial cachedMaterial;

            @Override
            public void onPrepare() {
            }

            @Override
            public void onMaterialReady(SplashMaterial poll, ViewGroup container) {
                onPrepare();
                // The work is posted through handlerUtils; a null material becomes an error and a
                // result report with price 0 and source "NULL".
                handlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (poll != null) {
                            // Materials that add their own view receive the activity and
                            // container; the rest go through showMaterial.
                            if (poll.showIsAddView()) {
                                poll.addView(activity, container);
                            } else {
                                showMaterial(container, poll);
                            }
                        } else {
                            displayListener.onError();

                            AdRequestStats.reportResult(sortedMaterials, 1, 0, "NULL", sceneInfo);
                        }
                    }
                });
            }

            @Override
            public boolean showMaterial(ViewGroup container, SplashMaterial material) {
                // Synchronized on the listener object, so two show calls cannot interleave their
                // container and report updates.
                synchronized (this) {
                    splashView.setContainer(container);
                    this.cachedMaterial = material;
                    RequestContext requestContext = material.getRequestContext();
                    // The request context is stamped with playable type, current time and this
                    // load's request id before the show report.
                    requestContext.adPlayableType = material.getAdPlayableType();
                    requestContext.showTime = System.currentTimeMillis();
                    requestContext.showRequestId = requestId;
                    cachedMaterial.setRequestContext(requestContext);
                    RequestReporter.reportShow(cachedMaterial);
                    AdReporter.getInstance().recordPosId(material.getPosId());

                    if (material.isDownload()) {
                        DownloadReporter downloadReporter = new DownloadReporter(material);
                        material.setReportDownloadListener(downloadReporter);
                        material.registerDownloadListener(downloadReporter);
                    }
                    // the highest remaining bid is reported as the loss price
                    CachedAdMaterial firstMaterial = (SplashMaterial) AdRequestStats.firstMaterial(sortedMaterials);
                    // Example: with a remaining best bid of 500 and this material bidding 800, the
                    // win notice carries 800 and 500; with no material or no context, 0 is sent
                    // instead of 500.
                    int maxPrice = 0;
                    if (firstMaterial != null && firstMaterial.getRequestContext() != null) {
                        maxPrice = firstMaterial.getRequestContext().biddingprice;
                    }

                    material.sendWinNotification(requestContext.biddingprice, maxPrice, sceneInfo);
                    AdRequestStats.reportResult(sortedMaterials, 1, material.getBiddingprice(), material.getRequestContext().sourceType, sceneInfo);

                    onAdPresent(material);
                    // Releases a permit on the shared load semaphore once the show steps are done.
                    loadState.loadSemaphore.release();
                    return true;
                }
            }

            @Override
            public void onAdPresent(ISplashMaterial material) {

                if (splashCallback != null) {
                    splashCallback.onAdPresent(material);
                    // The load report is sent only when a callback exists, using cachedMaterial
                    // set by showMaterial.
                    sendAdShowReport(cachedMaterial.getRequestContext(), sceneInfo, true);
                }
            }

            @Override
            public void onTimeout() {
                // Timeout, click, skip, dismiss and error each also quit the loading thread;
                // onReward and onCoinRange do not.
                if (splashCallback != null) {
                    splashCallback.onTimeout();
                }
                stopLoading();
            }

            @Override
            public void onAdClick() {
                RequestReporter.reportClick(cachedMaterial);
                if (splashCallback != null) {
                    splashCallback.onAdClick();
                }
                stopLoading();
            }

            @Override
            public void onAdSkip() {
                if (splashCallback != null) {
                    splashCallback.onAdSkip();
                }
                stopLoading();
            }

            @Override
            public void onAdDismiss() {
                if (splashCallback != null) {
                    splashCallback.onAdDismiss();
                }
                stopLoading();
            }

            @Override
            public void onReward() {
                if (splashCallback != null) {
                    splashCallback.onReward();
                }
            }

            @Override
            public void onError() {
                if (splashCallback != null) {
                    splashCallback.onError();
                    // The error report is sent only when a callback exists and carries whether
                    // loading had completed.
                    RequestReporter.reportError(sceneInfo, false, requestId, loadState.completed.get());
                }
                stopLoading();
            }

            @Override
            public void onCoinRange(String coinRange) {
                if (splashCallback != null) {
                    splashCallback.onCoinRange(coinRange);
                }
            }
        };
    }

    private void sendAdShowReport(RequestContext gdtContext, SceneInfo sceneInfo, boolean openSwitcher) {
        RequestReporter.reportLoad(gdtContext, sceneInfo, openSwitcher, loadState.completed.get());
    }

    private void stopLoading() {
        try {
            // Quitting the looper ends the splash-load-ad thread; any exception here, including
            // one from a handler that was never created, is ignored.
            handler.getLooper().quit();
        } catch (Exception e) {
        }
    }

    private long computeTimeout(List<AdSource> noUnionplans, List<AdSource> unionPlan) {
        // The scene timeout is in seconds, converted to milliseconds and capped at 6000. Example:
        // 3 gives 3000 and 10 gives 6000; 0 with overtimeMs 1500 and 3 plans gives min(6000, 4500)
        // = 4500; 0 with no plans or no overtime gives 6000.
        long timeout = (long) (sceneInfo.getTimeOut() * 1000);
        if (timeout <= 0) {
            if (!noUnionplans.isEmpty() && overtimeMs > 0) {
                timeout = Math.min(6000, overtimeMs * noUnionplans.size());
            } else {
                timeout = 6000;
            }
        } else {
            if (timeout > 6000) {
                timeout = 6000;
            }
        }
        return timeout;
    }

    /**
     * Shared mutable state for one loadAds run, handed to every loader; its atomics and semaphore
     * let loaders on different threads coordinate.
     */
    public static class LoadState {
        public boolean isLoaded = false;
        public int numOfReq;
        public int[] perPlanCounts;
        public AtomicInteger requestCount = new AtomicInteger(0);
        public Semaphore loadSemaphore = new Semaphore(1);

        /**
         * 3 is only the initial capacity; the list grows as needed.
         */
        public List<NetworkSplashLoader> requestRecords = new ArrayList<>(3);

        /**
         * timeoutTask acts only when it flips this from false to true.
         */
        public final AtomicBoolean claimed = new AtomicBoolean(false);
        public AtomicInteger pendingCount = new AtomicInteger(0);
        public AtomicInteger errorCount = new AtomicInteger(0);

        public final AtomicBoolean canShow = new AtomicBoolean(true);
        /**
         * Read when building the error and load reports.
         */
        public final AtomicBoolean completed = new AtomicBoolean(false);
    }
}
