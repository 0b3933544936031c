/*
 * Drives a splash ad. bindViews inflates the stub once and finds the layout, ad container and skip
 * view, and it must run before showSplash so adContainer is set. showSplash checks SDK
 * initialization and the ad gates, then loads a splash into the container with a 5-second load
 * timeout. Once an ad is presented a 6-second timer starts. A skip or dismiss before the timer
 * fires cancels it, and a timer firing while paused defers finishing until onResume. Every end
 * path reports through listener.onShown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.xyz.sdk.e.core.R;
import com.xyz.sdk.e.mediation.ISplashManager;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.api.ISplashCallback;
import com.xyz.sdk.e.mediation.source.ISplashMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;

public class SplashAdController {

    private Activity activity;
    private SplashListener listener;

    private View splashView;
    private LinearLayout splashLayout;

    private FrameLayout adContainer;
    private View skipView;

    private SplashConfig config;
    private Runnable delayedRunnable;
    private Runnable timeoutRunnable;
    private ISplashManager splashManager;
    private boolean timedOut;
    private boolean paused;
    private boolean finishPending;

    public SplashAdController(Activity activity, SplashListener listener, int type) {
        this.activity = activity;
        this.listener = listener;
        config = new SplashConfig();
        config.type = type;
        // Both types use the same duration and flag and differ only in the name, "open" or
        // "openhot".
        if (type == 0) {
            config.name = "open";
            config.duration = 3600L;
            config.flag = "0";
        } else {
            config.name = "openhot";
            config.duration = 3600L;
            config.flag = "0";
        }
    }

    public void bindViews(@NonNull ViewStub splashViewStub) {
        if (splashView == null) {
            // The inflated view is kept, so later calls reuse it; a ViewStub cannot be inflated a
            // second time once replaced.
            splashView = splashViewStub.inflate();
        }

        splashLayout = splashView.findViewById(R.id.ll_splash_ad);
        adContainer = splashView.findViewById(com.drarelin.nianzhu.R.id.ok);
        skipView = splashView.findViewById(com.drarelin.nianzhu.R.id.hg);
    }

    public void showSplash() {
        if (!AdSdkManager.isInitialized() || !canShowAd()) {
            finishSplash();
            return;
        }

        loadSplashAd();
    }

    private boolean canShowAd() {
        return isAdAllowed() && !VerifyCodeSwitch.isEnabled();
    }

    // 只有类型 0 需要额外检查
    private boolean isAdAllowed() {
        return config == null || config.type != 0 || RetreatChecker.isAllowed();
    }

    private void loadSplashAd() {
        // The manager is always created with "open", while the scene info built from config
        // carries the type-specific name.
        splashManager = MediationManager.getInstance().createSplashManager("open");
        SceneInfo sceneInfo = config.toSceneInfo();

        sceneInfo.setSlotWidth(ScreenUtils.getScreenWidth((Context) activity));
        sceneInfo.setSlotHeight(ScreenUtils.getScreenHeight(activity));
        // This bounds loading only; the separate 6000 ms timer bounds display after onAdPresent.
        sceneInfo.setTimeOut(5.0f);

        splashManager.loadSplash(activity, adContainer, sceneInfo, new SplashCallback());

        Analytics.track("1010030");
    }

    private void startTimeout() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // timedOut is set first so later skip or dismiss callbacks do not finish again.
                timedOut = true;
                if (!paused) {
                    finishSplash();
                } else {
                    finishPending = true;
                }
            }
        };
        ThreadUtils.getMainHandler().postDelayed(timeoutRunnable, 6000L);
    }

    private void cancelTimeout() {
        ThreadUtils.getMainHandler().removeCallbacks(timeoutRunnable);
    }

    public void onResume() {
        if (finishPending) {
            finishPending = false;
            finishSplash();
        }
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void cancelDelayedTask() {
        cancelTimeout();
        if (delayedRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(delayedRunnable);
            delayedRunnable = null;
        }
    }

    private void finishSplash() {
        listener.onShown();
    }

    private void showSkipView() {
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    public interface SplashListener {
        void onShown();

        void onFinished();
    }

    class SplashCallback implements ISplashCallback {

        @Override
        public void onReward() {

        }

        @Override
        public void onCoinRange(String coinRange) {

        }

        @Override
        public void onAdPresent(ISplashMaterial material) {
            Analytics.track("1010031");
            showSkipView();
            // onFinished marks presentation, while completion goes through finishSplash and
            // onShown.
            listener.onFinished();
            startTimeout();
        }

        @Override
        public void onError() {
            Analytics.track("1010033");
            // A load failure finishes at once, and no display timer has been started.
            finishSplash();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdSkip() {
            // After the timer fires, skip is ignored because the timeout path has already finished
            // or will finish on resume.
            if (!timedOut) {
                cancelTimeout();
                finishSplash();
            }
        }

        @Override
        public void onAdDismiss() {
            if (!timedOut) {
                cancelTimeout();
                finishSplash();
            }
        }

        @Override
        public void onTimeout() {
            Analytics.track("1010032");
            // A timeout reported by the mediation layer finishes at once.
            finishSplash();
        }
    }
}
