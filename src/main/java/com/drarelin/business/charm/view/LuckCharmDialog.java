/*
 * Shows a full-screen dialog that downloads a card video and plays it in an AnimView. When the
 * last frame renders, or playback completes first, it hides the animation, reveals the title,
 * reward area and card image, and closes itself after 3 seconds. bindBean must run before show,
 * because it sets videoUrl, cardId and the text and resources chosen for that card. One button
 * opens the reward page. The other closes the dialog, fetches an invitation host and shares a card
 * built from the bound text and icon. dismiss stops playback and cancels any pending auto-close.
 */
package com.drarelin.business.charm.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.share.ShareCard;
import com.drarelin.business.share.ShareLauncher;
import com.drarelin.common.view.widget.GradientColorTextView;
import com.drarelin.nianzhu.R;

import java.io.File;
import java.util.Random;

import unnamed.FontManager;
import unnamed.NavigationHelper;
import unnamed.BitmapUtils;
import unnamed.CharmStore;
import unnamed.DownloadManager;
import unnamed.LuckCharmApi;
import unnamed.ThreadUtils;
import unnamed.DownloadCallback;
import unnamed.LuckCharmManager;
import unnamed.BaseDialog;
import unnamed.Analytics;
import unnamed.ApiUrls;
import unnamed.AppInfo;
import unnamed.AnimListener;

/**
 * 幸运符弹窗。
 *
 * <p>播放动画后展示卡片内容，并提供邀请分享与页面跳转入口。</p>
 */
public class LuckCharmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept for resources, navigation and sharing, which still run after the dialog is dismissed.
     */
    private Context context;

    private AnimView animView;
    private GradientColorTextView titleText;
    private LinearLayout rewardLayout;
    private ImageView imageView;

    /**
     * Stays empty until bindBean sets it; show passes it straight to the download.
     */
    private String videoUrl = "";
    private int cardId;
    /**
     * Stays 0 until bindBean matches a card id from 1 to 5; any other id leaves this and iconResId
     * unchanged.
     */
    private int imageResId;
    private int iconResId;
    private String tipText = "";
    /**
     * Set by checkConfig before frames render, so onFrameRender can compare against the last frame
     * index totalFrames - 1.
     */
    private int totalFrames;
    /**
     * Set when the last-frame path shows content, so that onVideoComplete skips showing it again.
     */
    private boolean animFinished;

    /**
     * A single instance, so that dismiss can remove exactly the callback that showContent posted.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * initViews must run first, because the listener setup needs animView and the window setup
     * works on the dialog whose content view was just set.
     */
    private LuckCharmDialog(@NonNull Context context) {
        super(context, com.xyz.sdk.e.core.R.style.CommonDialog);
        this.context = context;
        initViews(context);
        setupAnimListener();
        setupWindow();
    }

    /**
     * 工厂方法：创建弹窗。
     */
    public static LuckCharmDialog newInstance(@NonNull Context context) {
        return new LuckCharmDialog(context);
    }

    // ------------------------------------------------------------------ 初始化

    private void initViews(Context context) {
        // Inflated with a null root, so the dialog window sizing from setupWindow decides the
        // layout's size.
        setContentView(LayoutInflater.from(context).inflate(R.layout.bu, null));
        titleText   = findViewById(R.id.ua);
        animView    = findViewById(R.id.ch);
        rewardLayout= findViewById(R.id.iz);
        imageView   = findViewById(R.id.gi);
        // Both click targets route to onClick, which tells them apart by view id.
        findViewById(R.id.u7).setOnClickListener(this);
        findViewById(R.id.tk).setOnClickListener(this);

        titleText.setTypeface(FontManager.getInstance().getTypeface());
        animView.setScaleType(ScaleType.FIT_CENTER);
    }

    private void setupAnimListener() {
        // The callbacks that touch views hand off to the main thread through ThreadUtils first.
        animView.setAnimListener(new AnimListener() {
            @Override
            public boolean checkConfig(AnimConfig info) {
                // Records the frame count for the last-frame check; returning true lets playback
                // go on.
                totalFrames = info.getTotalFrames();
                return true;
            }

            @Override
            public void onFrameRender(int currentFrame, AnimConfig info) {
                // 当播放到最后一帧时，标记动画完成并展示内容
                if (currentFrame == totalFrames - 1) {
                    // With totalFrames 60, this fires on frame 59; animFinished is set inside the
                    // posted runnable, at the moment content is shown.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            animFinished = true;
                            showContent();
                        }
                    });
                }
            }

            @Override public void onVideoStart() {}
            @Override public void onVideoComplete() {
                // 动画结束时若尚未展示内容，则补充展示
                if (!animFinished) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showContent();
                        }
                    });
                }
            }
            @Override public void onVideoDestroy() {}
            @Override public void onError(int point, String tag) {}
        });
    }

    // ------------------------------------------------------------------ 数据绑定

    /**
     * 绑定弹窗数据，根据卡片类型更新提示文案、图片、图标和颜色。
     *
     * @param bean 弹窗数据模型，为 null 时直接返回
     */
    public void bindBean(LuckCharmBean bean) {
        // A null bean leaves every field at its earlier value, so show would use the empty
        // videoUrl.
        if (bean == null) return;

        cardId   = bean.getId();
        videoUrl = bean.getVideo_url();

        // The card id is saved and set as the background id only while the manager still reports
        // -1, so the first bound card sticks and later ones leave it alone.
        if (LuckCharmManager.getInstance().getBgId() == -1) {
            CharmStore.saveCardId(cardId);
            LuckCharmManager.getInstance().setBgId(cardId);
        }

        // Stays 0 if cardId is not 1 to 5, which gives a fully transparent title colour.
        int titleColor = 0;
        switch (cardId) {
            case 1:
                tipText    = context.getResources().getString(R.string.h5);
                imageResId = R.drawable.i2;
                iconResId  = R.drawable.lr;
                titleColor = ContextCompat.getColor(context, R.color.dh);
                break;
            case 2:
                tipText    = context.getResources().getString(R.string.h9);
                imageResId = R.drawable.i8;
                iconResId  = R.drawable.lu;
                titleColor = ContextCompat.getColor(context, R.color.dk);
                break;
            case 3:
                tipText    = context.getResources().getString(R.string.h4);
                imageResId = R.drawable.i0;
                iconResId  = R.drawable.lq;
                titleColor = ContextCompat.getColor(context, R.color.dg);
                break;
            case 4:
                tipText    = context.getResources().getString(R.string.h6);
                imageResId = R.drawable.i4;
                iconResId  = R.drawable.ls;
                titleColor = ContextCompat.getColor(context, R.color.di);
                break;
            case 5:
                tipText    = context.getResources().getString(R.string.h8);
                imageResId = R.drawable.i6;
                iconResId  = R.drawable.lt;
                titleColor = ContextCompat.getColor(context, R.color.dj);
                break;
        }

        // Passing the same colour for both ends makes the gradient a solid colour.
        titleText.setGradientColors(titleColor, titleColor);
        Analytics.reportShow("1013005", tipText);
    }

    // ------------------------------------------------------------------ 内容展示与交互

    private void showContent() {
        // Runs on the main thread from the anim listener; it swaps the animation for the bound
        // image, then posts dismissRunnable on imageView with a 3000 ms delay.
        animView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        rewardLayout.setVisibility(View.VISIBLE);
        imageView.setImageResource(imageResId);
        imageView.setVisibility(View.VISIBLE);
        // 自动关闭
        imageView.postDelayed(dismissRunnable, 3000);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens the reward page before dismissing; the context field outlives the dialog.
        if (id == R.id.tk) {
            Analytics.reportClick("1013006", "2");
            NavigationHelper.openH5Url(context, ApiUrls.REWARD_PAGE_URL);
            dismiss();
        } else if (id == R.id.u7) {
            Analytics.reportClick("1013006", "1");
            dismiss();
            loadShareCard();
        }
    }

    // ------------------------------------------------------------------ Dialog 生命周期

    @Override
    public void show() {
        // The dialog is already visible while the download runs; nothing is shown in it until
        // playback reaches its last frame.
        super.show();
        // 异步加载并播放动画
        DownloadManager.getInstance().download(context, videoUrl, new DownloadCallback() {
            @Override
            public void onFailed(String msg) {
                // 失败时关闭弹窗
                animView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download closes the dialog through the overridden dismiss,
                        // which also stops the player.
                        dismiss();
                    }
                });
            }

            @Override
            public void onSuccess(String msg, File file) {
                // Posting to animView moves playback start onto the UI thread, whatever thread
                // delivers the download result.
                animView.post(new Runnable() {
                    @Override
                    public void run() {
                        animView.startPlay(file);
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        // Removing dismissRunnable stops a pending auto-close from calling dismiss again after a
        // manual close.
        super.dismiss();
        animView.stopPlay();
        imageView.removeCallbacks(dismissRunnable);
    }

    // ------------------------------------------------------------------ 分享

    private void loadShareCard() {
        // The literal "1" sits right after the from value, so if getFrom returns "x" and cardId is
        // 3, this is "from=x1&cardId=3".
        String param = "from=" + AppInfo.getFrom() + "1&cardId=" + cardId;
        LuckCharmApi.fetchInvitationHost(param, new LuckCharmApi.InviteHostCallback() {
            @Override
            public void onHostReceived(String host) {
                // The share starts only when the host callback arrives, which is after the dialog
                // has closed.
                ShareLauncher.share(context, buildCard(context, host));
            }
        });
    }

    /**
     * 构建分享内容。
     */
    public ShareCard buildCard(Context context, String host) {
        ShareCard card = new ShareCard();
        // The title string is formatted with the tip text chosen for the card in bindBean.
        card.setTitle(context.getString(R.string.ie, tipText));
        // nextInt(5) + 1 yields 1 to 5, which fills the description's format argument.
        card.setDescription(context.getString(R.string.id, new Random().nextInt(5) + 1));
        card.setTargetUrl(host);
        // The thumbnail comes from the card's icon resource, not the larger image shown in the
        // dialog.
        card.setThumb(BitmapUtils.toThumbData(BitmapFactory.decodeResource(context.getResources(), iconResId)));
        card.setType(3);
        return card;
    }

    // ------------------------------------------------------------------ 窗口配置

    private void setupWindow() {
        Window window = getWindow();
        // The dialog's default size is overridden to fill the screen in both directions.
        window.setWindowAnimations(R.style.g);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width  = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
