/*
 * Turns ad events (click, exposure, download stages, install, opening the landing page) into
 * numbered reports through AdEventReporter and into callbacks on the ad's own and global
 * DownloadButtonListener. Every listener callback is posted to the main thread with
 * SdkCore.runOnMain. The own listener is always posted before the global one, and both references
 * are read when the dispatcher is called. Several dispatchers report first and then return when
 * ad.getState() is 1, so the event is still counted but no listener hears of it. openLanding picks
 * one route: deeplink, resumed download, installed app, app market, download or landing activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dorvevex.sdk.activity.XMLandingActivity;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IAppMarketUtils;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IDeeplinkUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

/**
 * 广告操作分发
 */
public class AdActionDispatcher {

    /**
     * These three utilities are resolved from CM once, when the class initializes, and are shared
     * by every call.
     */
    private static IDeeplinkUtils deeplinkUtils = CM.use(IDeeplinkUtils.class);
    private static IAppUtils appUtils = CM.use(IAppUtils.class);
    private static IActivityLifecycleObservable lifecycleObservable = CM.use(IActivityLifecycleObservable.class);

    /**
     * Invalid ads report nothing. JsonAdInfo instances report only event 2. Every other ad reports
     * event 1 and then event 2.
     */
    public static void dispatchClick(final AdInfo ad) {
        if (!ad.isValid()) {
            return;
        }
        if (!(ad instanceof JsonAdInfo)) {
            AdEventReporter.report(1, ad);
        }
        AdEventReporter.report(2, ad);
    }

    /**
     * Event 4 is reported even when the state is 1. Only the listener notification depends on the
     * state check below.
     */
    public static void dispatchDownloadStart(final AdInfo ad, final com.dorvevex.sdk.download.DownloadInfo info) {
        AdEventReporter.report(4, ad);
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            // The runnable captures the listener read above, so replacing the ad's listener
            // afterwards does not stop this callback.
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStart();
                }
            });
        }
    }

    /**
     * Reports event 11, then passes progress to onStatus. getProgress() is read inside run() on
     * the main thread, so it may differ from the progress at the time of the call.
     */
    public static void dispatchDownloadWait(AdInfo ad, final com.dorvevex.sdk.download.DownloadInfo info) {
        AdEventReporter.report(11, ad);
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStatus(info.getProgress());
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStatus(info.getProgress());
                }
            });
        }
    }

    /**
     * No report and no state check: both listeners get onStageChanged whatever state the ad is in.
     */
    public static void dispatchDownloadPrepare(AdInfo ad) {
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStageChanged();
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStageChanged();
                }
            });
        }
    }

    /**
     * progress / 10 groups the progress into tens, so 37 and 39 both ask shouldReportProgress
     * about bucket 3. Whether event 10 is sent repeatedly within one bucket is decided by that
     * method.
     */
    public static void dispatchDownloadProgress(final AdInfo ad, final com.dorvevex.sdk.download.DownloadInfo info) {
        if (ad.shouldReportProgress(info.getProgress() / 10)) {
            AdEventReporter.report(10, ad);
        }
        // The report above happens before this check, so a state-1 ad can still report event 10.
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(info.getProgress());
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onProgress(info.getProgress());
                }
            });
        }
    }

    /**
     * The two listeners are posted first and event 7 is reported last. There is no state check, so
     * listeners hear of the stop in any state.
     */
    public static void dispatchDownloadStop(final AdInfo ad) {
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStageChanged();
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStageChanged();
                }
            });
        }
        AdEventReporter.report(7, ad);
    }

    /**
     * Reports event 18, then hands the current progress to onStatus, just as the wait dispatcher
     * does.
     */
    public static void dispatchDownloadError(final AdInfo ad, final com.dorvevex.sdk.download.DownloadInfo info) {
        AdEventReporter.report(18, ad);
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStatus(info.getProgress());
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStatus(info.getProgress());
                }
            });
        }
    }

    /**
     * Both listeners get onStart here. There is no report and no state check.
     */
    public static void dispatchDownloadComplete(final AdInfo ad) {
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStart();
                }
            });
        }
    }

    /**
     * No event is reported for byte updates. onBytes receives the value of info.getProgress(),
     * read when the runnable runs.
     */
    public static void dispatchDownloadBytes(AdInfo ad, final com.dorvevex.sdk.download.DownloadInfo info) {
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onBytes(info.getProgress());
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onBytes(info.getProgress());
                }
            });
        }
    }

    public static void reportAdEvent(AdInfo ad) {
        AdEventReporter.report(6, ad);
    }

    /**
     * Pausing reports nothing and skips the state check. Both listeners get onStop.
     */
    public static void dispatchDownloadPause(final AdInfo ad) {
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStop();
                }
            });
        }
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStop();
                }
            });
        }
    }

    /**
     * Event 5 and startNewTask both run before the state check, so they happen even for a state-1
     * ad.
     */
    public static void dispatchInstall(final AdInfo ad, com.dorvevex.sdk.download.DownloadInfo info) {
        AdEventReporter.report(5, ad);
        SdkCore.getInstance().getDownloadManager().startNewTask(ad);
        if (ad.getState() == 1) return;
        final DownloadButtonListener listener = ad.getListener();
        if (listener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onStop();
                }
            });
        }
        // The global listener is posted only after installApk and notifyInstalled return. If
        // either throws, the global listener is never notified, though the own listener already
        // was.
        appUtils.installApk(SdkCore.getInstance().getContext(), ad.getApkPath());
        ad.notifyInstalled();
        final DownloadButtonListener globalListener = ad.getGlobalListener();
        if (globalListener != null) {
            SdkCore.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    globalListener.onStop();
                }
            });
        }
    }

    /**
     * An exposure that really happened reports event 0 (the ad's show URLs).
     */
    public static void dispatchExposed(AdInfo ad, boolean exposed) {
        if (exposed) {
            AdEventReporter.report(0, ad);
        }
    }

    public static void reportInstallFinish(AdInfo ad) {
        AdEventReporter.report(8, ad);
    }

    public static void openLanding(final AdInfo ad, boolean landingNeedDownload) {
        // Event 3 is reported for every call, before any route is tried.
        AdEventReporter.report(3, ad);
        com.dorvevex.sdk.download.DownloadManager downloadManager = com.dorvevex.sdk.download.DownloadManager.getInstance();
        Context context = SdkCore.getInstance().getContext();

        String deeplink = ad.getDeeplinkUrl();
        // A handled deeplink reports event 9 and ends the method. No download or landing page
        // follows.
        if (deeplinkUtils.handle(context, deeplink)) {
            AdEventReporter.report(9, ad);
            // after 5 s, check whether the user is back in the app
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Event 24 needs the app to be in the foreground and to have been there for at
                    // least 5000 ms when the check runs. Example: the app returns to the
                    // foreground 1 s after the deeplink, so at the check only 4000 ms have passed
                    // since appForegroundTs, and event 23 is sent. An app that never left keeps an
                    // older timestamp and gets 24.
                    if (lifecycleObservable.isAppForeground() && (SystemClock.elapsedRealtime() - lifecycleObservable.appForegroundTs() >= 5000)) {
                        AdEventReporter.report(24, ad);
                    } else {
                        AdEventReporter.report(23, ad);
                    }
                }
            }, 5000);
            return;
        } else {
            // A deeplink that is not handled, including an empty one if handle returns false,
            // reports 22 and falls through to the routes below.
            AdEventReporter.report(22, ad);
        }

        boolean isJsonAdInfo = (ad instanceof JsonAdInfo);
        boolean downloadable = ad.isDownloadable();
        String landingUrl = ad.getLandingUrl();
        // httpLanding is used only in the JsonAdInfo branch further down.
        boolean httpLanding = CM.use(IStringUtils.class).isHttpUrl(landingUrl);
        // Resuming and opening the installed app apply only to downloadable JsonAdInfo ads. Resuming
        // is tried first.
        if (isJsonAdInfo && downloadable && downloadManager.tryResume(context, ad)) {
            return;
        }
        if (isJsonAdInfo && downloadable && downloadManager.tryOpenInstalled(context, ad)) {
            return;
        }

        // The market path applies to any downloadable ad, JsonAdInfo or not. It takes precedence over
        // landingNeedDownload and the landing page.
        boolean valid = ad.isMarketEnabled();
        if (downloadable && valid) {
            String marketPackage = ad.getMarketPackage();
            CM.use(IAppMarketUtils.class).gotoAppMarket(context, marketPackage);
            return;
        }

        // For downloadable JsonAdInfo ads, landingNeedDownload starts the download. Otherwise an http
        // landing URL opens the landing page. A non-http URL falls through to the general rule
        // below.
        if (isJsonAdInfo && downloadable && landingNeedDownload) {
            SdkCore.getInstance().download(ad);
            return;
        } else if (isJsonAdInfo && downloadable && httpLanding) {
            startLandingActivity(context, ad);
            return;
        }

        // The general rule covers the remaining cases. A downloadable non-JsonAdInfo ad without
        // the market path downloads whatever landingNeedDownload says. A downloadable JsonAdInfo
        // ad with a non-http landing URL also downloads here. Non-downloadable ads of either kind
        // open the landing activity.
        if (downloadable) {
            SdkCore.getInstance().download(ad);
        } else {
            startLandingActivity(context, ad);
        }
    }

    /**
     * The landing activity gets its ad through the static XMLandingActivity.setAdInfo, which is
     * called after startActivity. Android creates the activity later, not inside startActivity.
     */
    public static void startLandingActivity(Context context, AdInfo ad) {
        try {
            Intent intent = new Intent(context, com.dorvevex.sdk.activity.XMLandingActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // If startActivity throws, setAdInfo is skipped and the exception is swallowed.
            // Nothing is shown and nothing is reported.
            context.startActivity(intent);
            XMLandingActivity.setAdInfo(ad);
        } catch (Exception e) {
        }
    }
}
