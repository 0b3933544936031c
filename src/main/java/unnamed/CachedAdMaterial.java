package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.source.ClickInfo;
import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

public abstract class CachedAdMaterial implements IInnerMaterial {
    /**
     * Measured with elapsedRealtime, which keeps counting through sleep and ignores wall-clock
     * changes, so isExpired compares values from the same clock.
     */
    public long fetchTime = SystemClock.elapsedRealtime();
    public boolean isFromQueue;
    public boolean isVideoCompleted;
    public long lastPickedTime;
    public String posId;
    public String appId;
    public int firstEcpm;
    public int planLevel = 4;
    public WeakReference<MaterialPool> refNativeCache;
    public int exposedCount;
    public int clickCount;
    /**
     * A fresh random id for each instance, assigned at construction.
     */
    public String uuid = UUID.randomUUID().toString();
    public RequestContext requestContext;
    public Handler handler;
    public MaterialPool iNativeCache;
    public DownloadReporter reportDownloadListener;
    public int sendBiddingWinCount;
    public int sendBiddingLossCount;
    public DownloadStatus mDownloadStatus;
    public HashSet<HashWeakReference<DownloadListener>> downloadListenerRefSet;

    public HashSet<HashWeakReference<DownloadListener>> getDownloadListenerRefSet() {
        return downloadListenerRefSet;
    }

    @Override
    public boolean isBidPriceMaterial() {
        return false;
    }

    @Override
    public boolean shouldRecycleWithActivityLifecycle() {
        return false;
    }

    @Override
    public String getAdValueParamInfo() {
        // Returns an empty string when no request context is set, while getAppId and getPosId
        // return null in that case.
        return requestContext != null ? AdValueParams.build(requestContext) : "";
    }

    @Override
    public String getAppId() {
        return requestContext != null ? requestContext.appId : null;
    }

    @Override
    public int getAdPlayableType() {
        return -1;
    }

    @Override
    public void setIsFromQueue(boolean isFromQueue) {
        this.isFromQueue = isFromQueue;
    }

    @Override
    public boolean isVideoCompleted() {
        return isVideoCompleted;
    }

    @Override
    public Map<String, String> getExtraParameters() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public void notifyAbandon(int reason) {

    }

    @Override
    public boolean isAllowRemove() {
        return false;
    }

    @Override
    public VideoReportInfo getVideoReportInfo() {
        return null;
    }

    @Override
    public boolean isFromQueue() {
        return isFromQueue;
    }

    @Override
    public void onPicked() {
    }

    public void setDownloadStatus(DownloadStatus mDownloadStatus) {
        this.mDownloadStatus = mDownloadStatus;
    }

    public void setFirstEcpm(int firstEcpm) {
        this.firstEcpm = firstEcpm;
    }

    @Override
    public int getFirstEcpm() {
        return this.firstEcpm;
    }

    @Override
    public int planLevel() {
        return this.planLevel;
    }

    @Override
    public void planLevel(int planLevel) {
        this.planLevel = planLevel;

    }

    @Override
    public long getLastPickedTime() {
        return this.lastPickedTime;
    }

    @Override
    public void updateLastPickedTime() {
        this.lastPickedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String getPosId() {
        return requestContext != null ? requestContext.posId : null;
    }

    /**
     * One hour: 1 × 60 × 60 × 1000 = 3,600,000 ms.
     */
    public final long MAX_CACHE_TIME = 1 * 60 * 60 * 1000;

    @Override
    public boolean isExpired() {
        // Uses a strict comparison: a material fetched at 10,000 ms is still valid at 3,610,000 ms
        // and expired from 3,610,001 ms.
        return SystemClock.elapsedRealtime() - fetchTime > MAX_CACHE_TIME;
    }

    @Override
    public boolean isExposed() {
        return this.exposedCount > 0;
    }

    @Override
    public int getClickCount() {
        return clickCount;
    }

    public RootInteractionListener mRootInteractionListener;

    public CachedAdMaterial() {
        // The root listener is built here with this material. setInteractionListener and
        // resetNeedShowReported both forward to it, and getInteractionListener returns it.
        this.mRootInteractionListener = new RootInteractionListener(this);
    }


    @Override
    public AdInteractionCallback getInteractionListener() {
        return mRootInteractionListener;
    }


    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        mRootInteractionListener.setInteractionListener(listener);
    }

    @Override
    public void resetNeedShowReported() {
        mRootInteractionListener.resetNeedShowReported();
    }


    @Override
    public void onBiddingWin(int price) {

    }


    public void winNotificationWrapper(int winPrice, int secondPrice) {

    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice, SceneInfo sceneInfo) {
        if (requestContext != null && requestContext.I) {
            // While the counter is non-zero, repeat calls are ignored, so one material reports a
            // win at most once.
            if (sendBiddingWinCount == 0) {
                sendBiddingWinCount++;
                winNotificationWrapper(winPrice, secondPrice);
                // The subclass hook winNotificationWrapper runs before the report, which is sent
                // with the win flag true and no price or required values.
                RequestReporter.reportBiddingResult(getRequestContext(), this, true, null, null, null, sceneInfo);
            }
        }
    }


    public String lossNotificationWrapper(int winPrice, int reason) {
        return "null";
    }


    public String lossNotificationWrapper(int winPrice, int reason, String required) {
        return "null";
    }

    @Override
    public void sendLossNotification(int winPrice, int reason, String required, SceneInfo sceneInfo) {
        if (requestContext != null && requestContext.I) {
            if (sendBiddingLossCount == 0) {
                sendBiddingLossCount++;
                // The three-argument hook supplies the price string, and its default returns the
                // text "null", not a null reference.
                String price = lossNotificationWrapper(winPrice, reason, required);
                RequestReporter.reportBiddingResult(getRequestContext(), this, false, price, null, null, sceneInfo);
            }
        }
    }

    @Override
    public void sendScbidNotification(String price, String required, SceneInfo sceneInfo) {

        // Unlike the win and loss paths, this has no context check or counter, so each call
        // reports again, always with the win flag true.
        RequestReporter.reportBiddingResult(getRequestContext(), this, true, null, price, required, sceneInfo);
    }

    public ClickInfo clickInfo = new ClickInfo();

    @Override
    public ClickInfo getClickInfo() {
        return clickInfo;
    }

    @Override
    public void setClickInfo(ClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }


    @Override
    public String getCoinRange() {
        return this.requestContext != null ? this.requestContext.H : "";
    }

    @Override
    public void setRequestContext(RequestContext infoBean) {
        this.requestContext = infoBean;
    }

    @Override
    public void setReportDownloadListener(DownloadReporter reportDownloadListener) {
        this.reportDownloadListener = reportDownloadListener;
    }


    @Override
    public void increaseExposedCount() {
        exposedCount++;
    }

    @Override
    public void increaseClickCount() {
        clickCount++;
    }

    @Override
    public RequestContext getRequestContext() {
        return this.requestContext;
    }


    /**
     * Reads iNativeCache when it runs. recoverPreExposure sets that field together with handler.
     */
    public Runnable preExposureRunnable = new Runnable() {
        @Override
        public void run() {
            iNativeCache.onExposureTimeout(CachedAdMaterial.this);
        }
    };

    @Override
    public void postPreExposureRunnable() {
        // Does nothing until recoverPreExposure has stored a handler. Removing the pending
        // callback first makes the timeout run once now, instead of running again at its original
        // delay.
        if (handler != null) {
            handler.removeCallbacks(preExposureRunnable);
            handler.post(preExposureRunnable);
        }
    }

    @Override
    public void recoverPreExposure(Handler handler, long exposureTime, MaterialPool nativeCache) {
        // A zero or negative exposure time leaves handler and pool unset, so
        // postPreExposureRunnable stays a no-op.
        if (exposureTime <= 0) {
            return;
        }
        // Adds one second of slack: an exposure time of 500 ms schedules the timeout 1,500 ms out.
        exposureTime += 1000;
        this.handler = handler;
        iNativeCache = nativeCache;
        handler.postDelayed(preExposureRunnable, exposureTime);
    }

    @Override
    public void setCachePoll(MaterialPool iNativeCache) {
        // Held only weakly, so once the pool is collected, recoverIntoCache does nothing.
        refNativeCache = new WeakReference<>(iNativeCache);
    }

    @Override
    public void recoverIntoCache() {
        if (refNativeCache != null && refNativeCache.get() != null) {
            refNativeCache.get().recoverMaterial(this);
        }
    }


    @Override
    public void secondShow() {

    }


    @Override
    public void registerDownloadListener(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        // The set is created on the first registration, and unregister returns early while it is
        // still null.
        if (downloadListenerRefSet == null) {
            downloadListenerRefSet = new HashSet<>();
        }
        // Each listener is wrapped in a weak reference, so the set alone does not keep listeners
        // reachable.
        HashWeakReference hashWeakReference = new HashWeakReference(listener);
        downloadListenerRefSet.add(hashWeakReference);

    }

    @Override
    public void unregisterDownloadListener(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        if (downloadListenerRefSet == null) {
            return;
        }
        // A new wrapper is built for removal, so the stored entry is found through the wrapper's
        // equals and hashCode rather than by identity.
        HashWeakReference hashWeakReference = new HashWeakReference(listener);
        downloadListenerRefSet.remove(hashWeakReference);
    }
}
