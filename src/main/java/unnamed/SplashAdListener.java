/*
 * Adapts display events from the splash loaders to the app's ISplashCallback, with a null check
 * before every forward. Click, dismiss, skip, error and timeout each end with finishSplash, which
 * quits the manager's load looper, while coin range and reward only forward. A ready material is
 * posted as a LoadedMaterialRunnable through the manager's handler utilities. showMaterial records
 * the shown material in currentMaterial, which the click and present reports later read.
 */
package unnamed;

import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.api.ISplashCallback;
import com.xyz.sdk.e.mediation.source.ISplashMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

public class SplashAdListener implements SplashDisplayCallback {
    public final SplashRequestManager loader;
    public final ISplashCallback callback;
    /**
     * Set in showMaterial and read by the click and present reports, so those events rely on a
     * material having been shown first.
     */
    public CachedAdMaterial currentMaterial;


    @Override
    public void resetState(){
    }

    public SplashAdListener(SplashRequestManager loader, ISplashCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onMaterialReady(SplashMaterial material, ViewGroup splashRoot) {
        resetState();
        SplashRequestManager.getHandlerUtils(loader).post(new LoadedMaterialRunnable(this,material,splashRoot));
    }

    @Override
    public void onAdClick() {
        // Reported before the app callback, and whether or not a callback was given.
        RequestReporter.reportClick(currentMaterial);
        if (callback != null) {
            callback.onAdClick();
        }
        SplashRequestManager.finishSplash(loader);
    }


    @Override
    public void onAdDismiss() {
        if (callback != null) {
            callback.onAdDismiss();
        }
        SplashRequestManager.finishSplash(loader);
    }

    @Override
    public void onAdPresent(ISplashMaterial material) {
        if (callback != null) {
            callback.onAdPresent(material);
            // The present report is sent only when an app callback exists, and it uses the request
            // context stamped in showMaterial.
            SplashRequestManager.reportAdPresent(loader, currentMaterial.getRequestContext(), SplashRequestManager.getSceneInfo(loader), true);
        }
    }

    @Override
    public void onAdSkip() {
        if (callback != null) {
            callback.onAdSkip();
        }
        SplashRequestManager.finishSplash(loader);
    }

    @Override
    public void onCoinRange(String coinRange) {
        if (callback != null) {
            callback.onCoinRange(coinRange);
        }
    }

    @Override
    public void onError() {
        if (callback != null) {
            callback.onError();
            // The error is reported only when an app callback exists, together with the request
            // state's current completed flag.
            RequestReporter.reportError(SplashRequestManager.getSceneInfo(loader), false, SplashRequestManager.getRequestId(loader), SplashRequestManager.getRequestState(loader).completed.get());
        }
        SplashRequestManager.finishSplash(loader);
    }

    @Override
    public void onReward() {
        if (callback != null) {
            callback.onReward();
        }
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            callback.onTimeout();
        }
        SplashRequestManager.finishSplash(loader);
    }

    @Override
    public boolean showMaterial(ViewGroup splashRoot, SplashMaterial material) {
        // Serializes concurrent showMaterial calls on this listener, so each one records, stamps
        // and reports its material without interleaving with another.
        synchronized (this) {
            SplashRequestManager.getSplashView(loader).setContainer(splashRoot);
            currentMaterial = material;
            RequestContext requestContext = material.getRequestContext();
            requestContext.adPlayableType = material.getAdPlayableType();
            requestContext.showTime = System.currentTimeMillis();
            currentMaterial.setRequestContext(requestContext);
            RequestReporter.reportShow(currentMaterial);
            AdReporter.getInstance().recordPosId(material.getPosId());
            //如果是下载类广告，则进行下载类广告的上报
            if (material.isDownload()) {
                DownloadReporter reporter = new DownloadReporter(material);
                material.setReportDownloadListener(reporter);
                material.registerDownloadListener(reporter);
            }
            // Called only after currentMaterial is assigned, because onAdPresent reads its request
            // context.
            onAdPresent(material);
            // Releases the load state's semaphore once a material is on screen, then reports
            // success unconditionally.
            SplashRequestManager.getRequestState(loader).loadSemaphore.release();
            return true;
        }
    }
}
