/*
 * Declares the SDK-internal side of a loaded material beside the host's IMaterial view: bidding
 * win, loss and scbid notifications, exposure and click counters, cache pool and pre-exposure
 * recovery, download listeners, and the request context it is reported under. Three members have
 * defaults: getAdvId and getPackageName answer null unless an implementation overrides them, and
 * getPlatform derives its answer from the request context.
 */
package com.xyz.sdk.e.mediation.source;

import android.app.Activity;
import android.os.Handler;

import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.IReportSpec;

import java.util.Map;

import unnamed.DownloadReporter;
import unnamed.MaterialPool;
import unnamed.NativeAdInteractionListener;
import unnamed.VideoReportInfo;

/** The SDK's side of a material: request context, cache and bidding state, reporting hooks. */
public interface IInnerMaterial extends IMaterial, IReportSpec {
    boolean isBidPriceMaterial();

    boolean shouldRecycleWithActivityLifecycle();

    String getAdValueParamInfo();

    String getAppId();

    int getAdPlayableType();

    void setIsFromQueue(boolean isFromQueue);

    boolean isVideoCompleted();

    Map<String, String> getExtraParameters();

    Activity getHostActivity();

    String getIconUrl();

    void notifyAbandon(int reason);

    boolean isAllowRemove();

    VideoReportInfo getVideoReportInfo();

    boolean isFromQueue();

    void onPicked();

    int getFirstEcpm();

    /**
     * planLevel is overloaded: the no-argument form reads, the int form writes.
     */
    int planLevel();

    void planLevel(int planLevel);

    long getLastPickedTime();

    void updateLastPickedTime();

    String getPosId();

    boolean isExpired();

    boolean isExposed();

    int getClickCount();

    NativeAdInteractionListener getInteractionListener();

    /**
     * Takes a NativeAdInteractionListener; BaseRewardVideoMaterial.DefaultInteractionListener is
     * one whose callbacks do nothing.
     */
    void setInteractionListener(NativeAdInteractionListener listener);

    void resetNeedShowReported();

    void onBiddingWin(int price);

    void sendWinNotification(int winPrice, int secondPrice, SceneInfo sceneInfo);

    void sendLossNotification(int winPrice, int reason, String required, SceneInfo sceneInfo);

    void sendScbidNotification(String price, String required, SceneInfo sceneInfo);

    ClickInfo getClickInfo();

    void setClickInfo(ClickInfo clickInfo);

    String getCoinRange();

    void setRequestContext(RequestContext requestContext);

    void setReportDownloadListener(DownloadReporter listener);

    void increaseExposedCount();

    void increaseClickCount();

    void postPreExposureRunnable();

    void recoverPreExposure(Handler handler, long exposureTime, MaterialPool nativeCache);

    void setCachePoll(MaterialPool pool);

    void recoverIntoCache();

    void secondShow();

    void registerDownloadListener(DownloadListener listener);

    void unregisterDownloadListener(DownloadListener listener);

    String getECPMLevel();

    boolean isDownload();

    /** The advertiser's id; materials of app ads answer it. */
    default String getAdvId() {
        // Callers must expect null from any material that does not override this.
        return null;
    }

    /** The advertised app's package; materials of app ads answer it. */
    default String getPackageName() {
        return null;
    }

    /** The ad network the material came from. */
    default String getPlatform() {
        // getRequestContext is inherited from IReportSpec; a null context yields a null platform
        // instead of an exception.
        RequestContext context = getRequestContext();
        return context == null ? null : context.platform;
    }
}
