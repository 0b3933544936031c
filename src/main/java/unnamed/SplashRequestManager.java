/*
 * Runs one splash ad request for a configured slot. loadSplash checks the slot configuration,
 * builds a shuffled regular plan list and a priority plan list, drops invalid plans, adds a
 * full-size SplashView to the caller's container and starts a dedicated load thread. That thread's
 * first message calls startRequests, which creates the shared load state, schedules the timeout
 * task and hands the plans to a priority controller and to a parallel or serial loader. Loaders
 * collect materials in the bid-ordered materialSet, and the timeout task picks the best one if
 * nothing has claimed the slot.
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
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.mediation.view.SplashView;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ILogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class SplashRequestManager implements Handler.Callback, ISplashManager {

    public Activity activity;
    public ISlotConfig slotConfig;

    public SceneInfo sceneInfo;

    public Handler handler;

    public SplashView splashView;
    public List<AdSource> adList;
    private List<AdSource> upPlans;

    public String requestId;
    public long overtime;

    /**
     * Created in loadSplash as a SplashAdListener and passed to every loader, so all display
     * events reach the app through it.
     */
    public SplashDisplayCallback callbackWrapper;

    /**
     * Replaced on each startRequests run; its claimed flag decides whether the timeout task or a
     * loader gets to present.
     */
    public SplashLoader.LoadState requestState;

    public IHandlerUtils handlerUtils;
    public ILogUtils logUtils;
    public String slotId;

    /**
     * Shared with the loaders, LoadedMaterialRunnable and the timeout task, and ordered with the
     * highest bid first.
     */
    public final TreeSet<SplashMaterial> materialSet = new TreeSet<>(new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareBidding((SplashMaterial) lhs, (SplashMaterial) rhs);
        }

        private int compareBidding(SplashMaterial lhs, SplashMaterial rhs) {
            // A missing request context counts as a bid of 0.
            int lhsBidding = lhs.getRequestContext() != null ? lhs.getRequestContext().biddingprice : 0;
            int rhsBidding = rhs.getRequestContext() != null ? rhs.getRequestContext().biddingprice : 0;
            // Ties return 1 instead of 0, so the TreeSet keeps two materials with the same price
            // rather than treating the second as a duplicate and dropping it.
            if (rhsBidding == lhsBidding) {
                return 1;
            }
            // Gives descending order: lhs 300 against rhs 500 yields 200, which places the 500 bid
            // first.
            return rhsBidding - lhsBidding;
        }
    });

    public SplashRequestManager(String slotId) {
        this.handlerUtils = CM.use(IHandlerUtils.class);
        this.logUtils = CM.use(ILogUtils.class);

        this.slotId = slotId;
        this.slotConfig = ConfigHelper.get(slotId, "splash", null);
        ClassUtils.checkConfig(slotConfig);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == LOAD_ADAPTER) {
            // Runs on the load thread, because the handler is bound to that thread's looper;
            // returning false lets the Handler's own handleMessage run as well.
            startRequests(sceneInfo, adList);
        }
        return false;
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup splashRoot, SceneInfo sceneInfo, final ISplashCallback callback) {
        requestId = RequestIdGenerator.generate();
        reportRequestStart(sceneInfo, requestId);
        // Both early exits deliver onError through handlerUtils before any view or thread has been
        // created.
        if (!slotConfig.isConfigOn()) {
            notifyError(callback);
            return;
        }

        //对config广告列表进行随机洗牌
        adList = new ArrayList<>(slotConfig.shuffle());

        removeInvalidPlans(adList);

        AdReporter.getInstance().recordRequest(adList, sceneInfo, requestId);

        //优先广告
        List<AdSource> upAdList = new ArrayList<>(slotConfig.takeUPPlan());

        removeInvalidPlans(upAdList);

        AdReporter.getInstance().recordRequest(upAdList, sceneInfo, requestId);

        // The request fails only when both lists are empty after filtering; either list alone is
        // enough to proceed.
        if (adList.isEmpty() && upAdList.isEmpty()) {
            notifyError(callback);
            return;
        }

        this.activity = activity;
        this.sceneInfo = sceneInfo;
        this.upPlans = upAdList;
        this.callbackWrapper = createCallbackWrapper(callback);
        // The view is sized for the number of regular plans and fills the parent container.
        splashView = new SplashView(activity, adList.size());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashRoot.addView(splashView, params);
        //拉取超时时间
        overtime = slotConfig.overtime();
        startLoadThread();
    }


    private void removeInvalidPlans(List<AdSource> list) {
        int size = list.size();
        // Walks backwards so that removing index i does not shift the elements still to be
        // checked.
        for (int i = size - 1; i >= 0; i--) {
            boolean valid = AdFilter.isValid(list.get(i));
            if (!valid) {
                list.remove(i);
            }
        }
    }

    private void startRequests(SceneInfo sceneInfo, List<AdSource> list) {

        callbackWrapper.onCoinRange(slotConfig.getCoinRange());


        SplashLoader.LoadState state = new SplashLoader.LoadState();
        // Assigned before the timeout task is posted, because that task reads
        // requestState.claimed.
        requestState = state;

        List<AdSource> upAdList = new ArrayList<>(upPlans);

        long timeout = calcTimeout(list, upAdList);
        handlerUtils.postDelayed(timeoutTask, timeout);


        int numOfReq = slotConfig.getNumOfReq();
        String specUUID = slotConfig.getUseTest();

        state.numOfReq = numOfReq;
        // Holds one counter per regular plan, indexed like list.
        state.perPlanCounts = new int[list.size()];
        //拉取优先广告
        if (!upAdList.isEmpty()) {
            //优先的是否在填充广告之前展现
            boolean before = list.isEmpty();
            // before is true only when there are no regular plans to load.
            new SplashRequestController(materialSet, slotId, activity, requestId, upAdList, sceneInfo, overtime,
                    splashView, callbackWrapper, state, before, timeoutTask, specUUID)
                    .startUnpriceRoll();
        }

        //开始拉取广告
        if (!list.isEmpty()) {

            if (!this.sceneInfo.isSplashWait()) {
                //并行
                SplashSourceLoader splashAd = new SplashSourceLoader(materialSet, slotId, activity, requestId, list, sceneInfo, overtime, splashView,
                        callbackWrapper, state, numOfReq, specUUID);
                splashAd.startLoading();
            } else {
                //串行
                SerialLoader serialLoader = new SerialLoader(materialSet, slotId, activity, requestId, list, sceneInfo, overtime, splashView,
                        callbackWrapper, state, numOfReq, specUUID);
                serialLoader.startLoading();
            }
        }
    }

    private static final int LOAD_ADAPTER = 0x01;

    /**
     * Runs after calcTimeout's delay. Whichever side first flips claimed from false to true wins,
     * so if a loader already claimed the slot this does nothing. Otherwise the container is
     * detached and the best stored bid is shown through onMaterialReady, or onTimeout fires when
     * the set is empty.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            //保证timeout和第三方回调的互斥
            if (requestState.claimed.compareAndSet(false, true)) {
                //超时了，不再竞争
                splashView.setContainer(null);
                //超时时取出出价最高的素材
                SplashMaterial material = AdPriceUtils.pollBest(materialSet);
                if (material != null) {
                    callbackWrapper.onMaterialReady(material, splashView);
                } else {
                    callbackWrapper.onTimeout();
                }
            }
        }
    };

    private void startLoadThread() {
        // -20 is the most favourable Linux nice value, so the loading work is scheduled ahead of
        // normal threads.
        HandlerThread loadThread = new HandlerThread("splash-load-ad", -20);
        loadThread.start();
        handler = new Handler(loadThread.getLooper(), this);
        // This single LOAD_ADAPTER message is what triggers startRequests on the new thread.
        handler.sendEmptyMessage(LOAD_ADAPTER);
    }

    private SplashDisplayCallback createCallbackWrapper(ISplashCallback callback) {
        return new SplashAdListener(this, callback);
    }

    private void reportRequest(RequestContext requestContext, SceneInfo sceneInfo, boolean android) {
        RequestReporter.reportLoad(requestContext, sceneInfo, android, requestState.completed.get());
    }

    private void quitLooper() {
        try {
            // Any exception while quitting is swallowed, so finishSplash never throws from here.
            handler.getLooper().quit();
        } catch (Exception e) {

        }
    }

    // 超时时间，最长 6 秒
    private long calcTimeout(List<AdSource> crossPlans, List<AdSource> adList) {
        // The scene timeout is treated as seconds, so 2.5 gives 2500 ms; a positive value is only
        // capped at MAX_TIMEOUT.
        long timeout = (long) (sceneInfo.getTimeOut() * 1000);
        if (timeout <= 0) {
            if (!crossPlans.isEmpty()) {
                //config开关
                if (overtime > 0) {
                    // With no scene timeout, a positive overtime is summed over the regular plans.
                    // For example, 1500 ms times 3 plans gives 4500, while 5 plans give 7500,
                    // which is capped to 6000.
                    long serialSum = overtime * crossPlans.size();
                    return Math.min(MAX_TIMEOUT, serialSum);
                }
            }
            // Falls back to the 6000 ms cap when there are no regular plans or overtime is not
            // positive.
            return MAX_TIMEOUT;
        } else {
            return timeout > MAX_TIMEOUT ? MAX_TIMEOUT : timeout;
        }
    }

    private void notifyError(final ISplashCallback callback) {
        if (callback != null) {
            // The error is posted rather than called directly; a null callback gets nothing.
            handlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            });
        }
    }

    //region 静态访问方法

    public static Activity getActivity(SplashRequestManager manager) {
        return manager.activity;
    }

    public static SceneInfo getSceneInfo(SplashRequestManager manager) {
        return manager.sceneInfo;
    }

    public static IHandlerUtils getHandlerUtils(SplashRequestManager manager) {

        return manager.handlerUtils;
    }

    public static TreeSet getMaterialSet(SplashRequestManager manager) {
        return manager.materialSet;
    }

    public static SplashLoader.LoadState getRequestState(SplashRequestManager manager) {
        return manager.requestState;
    }

    public static String getRequestId(SplashRequestManager manager) {
        return manager.requestId;
    }

    public static SplashView getSplashView(SplashRequestManager manager) {
        return manager.splashView;
    }

    public static SplashDisplayCallback getCallbackWrapper(SplashRequestManager manager) {
        return manager.callbackWrapper;
    }

    public static void reportAdPresent(SplashRequestManager manager, RequestContext context, SceneInfo sceneInfo, boolean android) {
        manager.reportRequest(context, sceneInfo, android);
    }

    public static void finishSplash(SplashRequestManager manager) {
        // Ends the request by quitting the load thread's looper.
        manager.quitLooper();
    }

    //endregion

    private static final int MAX_TIMEOUT = 6*1000;

    private void reportRequestStart(SceneInfo sceneInfo, String requestId) {
        RequestContext requestContext = new RequestContext();
        requestContext.requestId = requestId;
        requestContext.pgtype = sceneInfo.getPgtype();
        requestContext.slotType = sceneInfo.getSlotType();
        requestContext.price = AdPriceUtils.calcPrice(slotConfig);
        // The batch request id is read from shared preferences under key_adv_batch_reqid, with an
        // empty string as the default.
        requestContext.batchReqId = CM.use(ISPUtils.class).getString(CoreShadow.getInstance().getContext(), "key_adv_batch_reqid", "");
        RequestReporter.reportRequest(requestContext);
    }

}
