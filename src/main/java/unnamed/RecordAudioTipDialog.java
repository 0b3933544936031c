/*
 * Full-screen dialog that, when shown, puts one of two animation views in its container, chosen at
 * random; each view starts the other when it finishes. It listens to SrtManager for duration
 * changes, which set a value on the active view. It also listens to a CountdownTextHelper, whose
 * timed text fills the gradient tip label. The microphone tip and the text countdown depend on the
 * RECORD_AUDIO permission. show() registers the duration listener and dismiss() removes it and
 * stops the text helper, so the two calls must stay paired.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.drarelin.business.main.manager.SrtManager;
import com.drarelin.business.main.view.widget.BurnAnimView;
import com.drarelin.business.main.view.widget.CountDownSvgView;
import com.drarelin.common.view.widget.GradientColorTextView;
import com.xyz.sdk.e.core.R;

import java.util.Random;

/**
 * 录音后的全屏提示弹窗，随机展示燃烧动画或计时动画；
 * 没有录音权限时，每天最多展示一次开启麦克风的提示。
 */
public class RecordAudioTipDialog extends BaseDialog implements CountdownTextHelper.TimedTextListener, SrtManager.TimedTextListener {
    /**
     * The animation view most recently placed in the container; onDurationChanged checks its type
     * to decide which view gets the new value.
     */
    private View currentView;
    private FrameLayout container;
    private BurnAnimView burnView;
    private CountDownSvgView countDownView;
    private LinearLayout micTipLayout;
    private GradientColorTextView tipTextView;
    private CountdownTextHelper textHelper;

    /**
     * This is the only way to build the dialog, because the constructor is private.
     */
    public static RecordAudioTipDialog create(@NonNull Context context) {
        return new RecordAudioTipDialog(context);
    }

    /**
     * Used to build the animation views lazily and to check permissions; the mic-tip click handler
     * casts it to Activity without a check.
     */
    private Context context;

    /**
     * The views are inflated and the window is configured here, but no animation starts until
     * show().
     */
    private RecordAudioTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
        initViews(context);
        setFullScreenWindow();
    }

    private void initViews(Context context) {
        setContentView(LayoutInflater.from(context).inflate(com.drarelin.nianzhu.R.layout.bw, null));
        container = findViewById(com.bykv.vk.openvk.R.id.container);
        micTipLayout = findViewById(com.drarelin.nianzhu.R.id.jo);
        tipTextView = findViewById(com.drarelin.nianzhu.R.id.ua);
        tipTextView.setTypeface(FontManager.getInstance().getTypeface());
        tipTextView.setGradientColors(Color.parseColor("#59D9D9D9"), Color.parseColor("#D9D9D9"));

        // Tapping the mic tip requests RECORD_AUDIO. On grant the tip hides and the text countdown
        // starts; on denial nothing changes.
        micTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackClick("1010016");
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                PermissionRequester.getInstance().request((Activity) context, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        micTipLayout.setVisibility(View.GONE);
                        startTextCountdown();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
        // Any tap on the animation container dismisses the dialog, which also stops the text
        // helper and unregisters the duration listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showRandomEffect() {
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so either effect starts first with even odds; 0 shows the burn
        // view first.
        int v = random.nextInt(2);
        if (v == 0) {
            showBurnView();
        } else {
            showCountDownView();
        }
        showMicTipIfNeeded();

        // 注册时长回调监听。
        SrtManager.getInstance().addListener(this);
    }

    private void showMicTipIfNeeded() {

        String permissions[] = {Manifest.permission.RECORD_AUDIO};
        // When the context is not an Activity, neither branch runs: no countdown starts and the
        // tip keeps its inflated visibility.
        if (context instanceof Activity) {
            if (PermissionChecker.hasPermissions((Activity) context, permissions)) {
                startTextCountdown();
                micTipLayout.setVisibility(View.GONE);
            } else {
                // The time the tip was last shown is kept in preferences. If it falls on the same
                // day the tip is not made visible, so without the permission it is shown at most
                // once per day.
                long lastShowTime = PreferenceStore.getLong("key_last_show_mic_tips_cache_time", 0L);
                if (!TimeUtils.isSameDay(lastShowTime)) {
                    micTipLayout.setVisibility(View.VISIBLE);
                    Analytics.trackShow("1010016");
                    PreferenceStore.putLong("key_last_show_mic_tips_cache_time", System.currentTimeMillis());
                }
            }
        }
    }

    private void startTextCountdown() {
        // The helper is created once and reused, so a later permission grant restarts the same
        // helper rather than creating another.
        if (textHelper == null) {
            textHelper = new CountdownTextHelper(this);
        }
        textHelper.start();
    }

    private void showBurnView() {
        // The view and its finish listener are created only on the first call; later calls just
        // restart it and swap it back into the container.
        if (burnView == null) {
            burnView = new BurnAnimView(context);
            burnView.setOnBurnListener(new BurnAnimView.OnBurnListener() {
                @Override
                public void onBurnFinished() {
                    // When the burn finishes, control passes to the countdown, whose own finish
                    // returns here. The two effects therefore alternate until the dialog is
                    // dismissed, and the mic tip is hidden at each hand-off.
                    showCountDownView();
                    micTipLayout.setVisibility(View.GONE);
                }
            });
        }
        burnView.startBurn();

        currentView = burnView;
        // Clearing the container first detaches the view if it is already a child; adding a view
        // that still has a parent throws IllegalStateException.
        container.removeAllViews();
        container.addView(burnView);
    }

    private void showCountDownView() {
        if (countDownView == null) {
            countDownView = new CountDownSvgView(context);
            countDownView.setOnTimeCountDownListener(new CountDownSvgView.OnCountDownListener() {
                @Override
                public void onCountDownFinished() {
                    showBurnView();
                    micTipLayout.setVisibility(View.GONE);

                }
            });
        }
        // The countdown is restarted on every call, including each hand-off from the burn view.
        countDownView.startCountDown();

        currentView = countDownView;

        container.removeAllViews();
        container.addView(countDownView);
    }

    @Override
    public void onTimedText(String text) {
        // Null or empty text hides the label instead of showing it blank.
        if (!TextUtils.isEmpty(text)) {
            tipTextView.setText(text);
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            tipTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDurationChanged(double duration) {
        int v;
        // Durations above 60 map to 45; everything else, including exactly 60, maps to 15. For
        // example, 75 gives 45 and 60 gives 15.
        if (duration > 60) {
            v = 45;
        } else {
            v = 15;
        }
        if (currentView instanceof CountDownSvgView) {
            countDownView.setPlayValue(v);
        } else if (currentView instanceof BurnAnimView) {
            burnView.setBurnValue(v);
        }
    }

    @Override
    public void show() {
        super.show();
        // Each show picks a fresh random effect and registers the duration listener again.
        showRandomEffect();
    }

    @Override
    public void dismiss() {
        // Stopping the helper and removing the listener keep timed text and duration callbacks
        // from reaching the dismissed dialog.
        super.dismiss();
        if (textHelper != null) {
            textHelper.stop();
        }
        SrtManager.getInstance().removeListener(this);
    }

    /**
     * 全屏和转场动画
     */
    private void setFullScreenWindow() {
        // The window is set to MATCH_PARENT on both axes with a custom transition animation. The
        // changed attributes only take effect once they are set back on the window.
        Window window = getWindow();
        window.setWindowAnimations(com.drarelin.nianzhu.R.style.g);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }
}
