/*
 * Builds the splash ad view with a skip countdown and turns its events into SplashAdListener
 * calls. create stores the options on the config, and the constructor builds the view and its
 * listeners. The countdown starts when the view attaches to a window, with the main-thread handler
 * posting message 1 every second. Each tick lowers the counter and relabels the skip button until
 * it reaches zero, which dismisses the ad. Ad clicks, skip clicks and the download dialog all stop
 * or resume this same handler, and a countdown of 0 marks the ad as over or about to be dismissed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.dorvevex.sdk.AdOptions;
import com.dorvevex.sdk.AdClickInfo;
import com.dorvevex.sdk.SplashAd;
import com.dorvevex.sdk.download.DownloadDialogListener;
import com.dorvevex.sdk.view.SplashContainerView;
import com.dorvevex.sdk.view.WindowAttachView;
import com.xyz.sdk.e.common.WeakHandler;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IQuickRepeatClickUtils;
import com.xyz.sdk.e.utils.IStringUtils;

public class SplashSkipController implements SplashAd, WeakHandler.Callback {
    private SplashAd.SplashAdListener listener;
    private Context context;
    private RewardAdInfo config;
    /**
     * Seconds left, where 0 means finished or stopped by a click; the attach and dialog paths
     * check it before scheduling another tick.
     */
    private int countdown;
    private SplashContainerView skipView;
    /**
     * Bound to the main looper, so ticks run on the UI thread; the WeakHandler.Callback interface
     * routes its messages to handleMsg.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    private SplashSkipController(Context context, RewardAdInfo config) {
        this.context = context;
        this.config = config;
        setupView();
    }

    public static SplashSkipController create(Context context, RewardAdInfo config, AdOptions options) {
        config.setOptions(options);
        return new SplashSkipController(context, config);
    }

    private void showSkipText(int countdown) {
        String text = String.format("跳过广告(%s)", countdown);
        skipView.setSkipText(text);
    }

    private void setupView() {
        skipView = new SplashContainerView(context);
        int defaultSkipSeconds = config.getSkipSeconds();
        // Clamped to 1..5: a configured 0 or a negative value gives 1, 8 gives 5, and 3 stays 3.
        // The label shows this value before the first tick.
        this.countdown = Math.max(1, Math.min(defaultSkipSeconds, 5));
        this.showSkipText(countdown);
        setupListeners();
    }

    private void setupListeners() {
        // On window attach
        WindowAttachView attachView = new WindowAttachView(context, skipView);
        skipView.addView(attachView);
        skipView.setMaterial(config.getMaterial());
        skipView.setLogo(config.getLogo());



        attachView.setLifecycleListener(new WindowAttachView.ViewLifecycleListener() {
            @Override
            public void onAttached() {
                if (listener != null) {
                    listener.onAdShow(skipView);
                }

                // Posted, so the size is read on a later main-thread turn instead of inside the
                // attach callback.
                skipView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = skipView.getWidth();
                        int height = skipView.getHeight();
                        config.setViewSize(width, height);
                    }
                });

                if (countdown > 0) {
                    // Clearing pending messages first keeps a second attach from running two tick
                    // chains at once.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onDetached() {

            }

            @Override
            public void onFocusChanged(boolean hasFocus) {

            }
        });

        // On parent touch
        skipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AdClickInfo info = config.getClickInfo();
                    if (info == null) {
                        info = new AdClickInfo();
                        config.setClickInfo(info);
                    }
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int width = skipView.getWidth();
                    int height = skipView.getHeight();
                    info.setDownX(x);
                    info.setDownY(y);
                    info.setUpX(x);
                    info.setUpY(y);
                    info.setWidth(width);
                    info.setHeight(height);
                }
                // Returning false leaves the event to the view's own handling, so the click
                // listeners below still fire; the down and up coordinates are both set to the down
                // point.
                return false;
            }
        });

        // On parent click
        skipView.setOnAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat clicks, as judged by the shared utility, are dropped before any
                // callback runs.
                if (!CM.use(IQuickRepeatClickUtils.class).notQuickRepeatClick()) {
                    return;
                }

                if (listener != null) {
                    listener.onAdClick(v);
                }

                config.setSkipClicked(false);
                boolean isHttpUrl = CM.use(IStringUtils.class).isHttpUrl(config.getLandingUrl());
                boolean hasActionListener = config.hasActionListener();
                boolean autoDownload = config.isAutoDownload();
                // When the ad has an http landing url or an action listener, or auto-download is
                // off, the countdown stops and the ad is dismissed 500 ms later; otherwise the
                // download dialog listener set below controls the timer.
                if (!autoDownload || isHttpUrl || hasActionListener) {
                    handler.removeCallbacksAndMessages(null);
                    countdown = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onAdDismiss();
                        }
                    }, 500);
                }
            }
        });

        // On skip click
        skipView.setOnSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CM.use(IQuickRepeatClickUtils.class).notQuickRepeatClick()) {
                    return;
                }

                if (listener == null) {
                    return;
                }
                // Skipping stops the ticks and sets countdown to 0, so no later tick reaches
                // handleMsg.
                handler.removeCallbacksAndMessages(null);
                countdown = 0;
                listener.onAdSkip();
            }
        });

        boolean isHttpUrl = CM.use(IStringUtils.class).isHttpUrl(config.getLandingUrl());
        boolean autoDownload = config.isAutoDownload();
        boolean hasActionListener = config.hasActionListener();
        // The click path's condition, inverted: only auto-download ads with no http landing url
        // and no action listener get this dialog listener.
        if (autoDownload && !isHttpUrl && !hasActionListener) {
            config.setDownloadDialogListener(new DownloadDialogListener() {
                @Override
                public void onShow() {
                    // The countdown pauses while the dialog is open; confirm or cancel resumes it,
                    // or dismisses the ad if the countdown already reached 0.
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onConfirm() {
                    if (countdown > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (listener != null) {
                        listener.onAdDismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (countdown > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (listener != null) {
                        listener.onAdDismiss();
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return skipView;
    }

    public void setBackground(Drawable drawable) {
        skipView.setSplashBackground(drawable);
    }

    @Override
    public void setListener(SplashAd.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActionListener(DownloadButtonListener listener) {
        config.setActionListener(listener);
    }

    @Override
    public String getTitle() {
        return config.getTitle();
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what != 1) {
            return;
        }

        // For example, from 3 the ticks show 2, then 1, and the third tick dismisses; a countdown
        // already at 0 drops below zero and nothing else happens.
        this.countdown--;
        if (countdown == 0) {
            if (listener != null) {
                listener.onAdDismiss();
            }
            handler.removeCallbacksAndMessages(null);
        } else if (countdown > 0) {
            this.showSkipText(countdown);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public RewardAdInfo getConfig() {
        return config;
    }
}
