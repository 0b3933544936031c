/*
 * Shows a native ad as a dialog that cannot be cancelled by back press or outside touch: the
 * constructor inflates the subclass layout, lets the subclass bind its own views, fills the shared
 * ad views from the ad item, then registers the click container with it. Subclasses supply the
 * layout, the extra binding, data setup, actions and the clickable views. All of these hooks run
 * from the constructor, so subclass fields initialised in their own declarations are not yet set
 * when the hooks run. The listener hears close, click and show, and for download ads a weakly
 * referenced updater rewrites the action button as the download moves on.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IStringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 广告弹窗抽象基类
 */
public abstract class BaseAdDialog extends Dialog {
    protected AdItem adData;
    protected Context context;
    private AdViewHolder viewHolder;
    private com.dorvevex.sdk.AdDialog.Listener listener;
    private DownloadButtonListener downloadListener;

    /**
     * Field initialisers run after the Dialog constructor returns but before initView, so this is
     * ready when the logo and icon URLs are checked.
     */
    private IStringUtils stringUtils = CM.use(IStringUtils.class);

    public BaseAdDialog(@NonNull Context context, AdItem adItem, int themeResId, com.dorvevex.sdk.AdDialog.Listener listener) {
        super(context, themeResId);
        this.context = context;
        this.adData = adItem;
        this.listener = listener;
        // Called last so that the ad item, context and listener are already set when any view is
        // bound.
        initView();
    }

    private void initView() {
        // The layout must contain xm_container and every id AdViewHolder looks up; bindViews runs
        // before the holder exists, so subclasses cannot call the view getters there.
        setContentView(getLayoutId());
        bindViews();

        XMContainer clickContainer = findViewById(R.id.xm_container);
        viewHolder = new AdViewHolder(clickContainer);

        // initData runs after the holder is built but before the shared views are filled, so any
        // text it puts on the title, description or action view is overwritten below.
        initData();

        // With both cancel paths off, the close button is the only way out, and it notifies the
        // listener before dismissing.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });

        //广告角标
        String advLogoUrl = adData.getAdInfo().getLogoUrl();
        // The label logo is loaded only when isHttpUrl accepts the URL; otherwise the label view
        // keeps what the layout shows.
        if (stringUtils.isHttpUrl(advLogoUrl)) {
            CM.use(IImageLoader.class).loadImage(context,viewHolder.labelIcon,advLogoUrl,0,0,0);
        }


        //广告图标
        String iconUrl = adData.getAdInfo().getIconUrl();
        // An empty or non-http icon URL hides the icon view instead of leaving a blank slot.
        if (!TextUtils.isEmpty(iconUrl) && stringUtils.isHttpUrl(iconUrl)) {
            CM.use(IImageLoader.class).loadImage(context,viewHolder.iconView,iconUrl,0,0,0);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }


        //描述内容
        viewHolder.descView.setText(adData.getDesc());

        //星级
        int rating = (int) adData.getAdInfo().getRating();
        // The cast truncates, so 3.9 becomes 3 and 0.5 becomes 0; zero or negative values fall
        // back to 4.
        if (rating <= 0) {
            rating = 4;
        }
        viewHolder.ratingView.setRating("5", rating + "");

        //应用名称
        viewHolder.titleView.setText(adData.getTitle());

        //动作
        if (adData.isDownloadAd()) {
            // Download ads hand the SDK an updater bound to the action view so download events
            // rewrite its text; other ads get a fixed label.
            downloadListener = new DownloadButtonUpdater(viewHolder.actionView);
            adData.getAdInfo().setDownloadListener(downloadListener);
            viewHolder.actionView.setText("立即下载");
        } else {
            viewHolder.actionView.setText("查看详情");
        }

        // Actions are bound after the action text is set; the registration below passes the same
        // list for both click-view arguments and forwards the SDK's click and show events to the
        // dialog listener.
        bindActions();

        //绑定广告容器与可点击的view
        adData.registerViews(clickContainer, getClickViews(), getClickViews(), new com.dorvevex.sdk.NativeAdData.Listener() {
            @Override
            public void onClicked(View v, com.dorvevex.sdk.NativeAdData interactionInfo) {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onShown(com.dorvevex.sdk.NativeAdData interactionInfo) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }


    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void initData();

    protected abstract void bindActions();

    /**
     * 传入需要增加点击事件的view，渲染广告需要用
     */
    protected abstract List<View> getClickViews();

    /**
     * Finds the shared views beneath the container root, so in every subclass layout they must be
     * descendants of xm_container.
     */
    private class AdViewHolder {
        private View rootView;
        private TextView titleView;
        private TextView descView;
        private ImageView iconView;
        private TextView actionView;
        private ImageView closeButton;
        private ImageView labelIcon;
        private View descLayout;
        private RatingView ratingView;

        public AdViewHolder(View root) {
            rootView = root;
            closeButton = root.findViewById(R.id.xm_iv_close);
            labelIcon = root.findViewById(R.id.xm_iv_label);
            descLayout = root.findViewById(R.id.layout_desc);
            iconView = root.findViewById(R.id.adv_icon_view);
            descView = root.findViewById(R.id.adv_desc_view);
            ratingView = root.findViewById(R.id.rating_view);
            titleView = root.findViewById(R.id.adv_title_view);
            actionView = root.findViewById(R.id.adv_action_view);
        }
    }

    /**
     * Holds the button weakly so a pending download callback does not keep a dismissed dialog's
     * views alive; each method returns silently once the view has been collected.
     */
    private static class DownloadButtonUpdater implements DownloadButtonListener {
        private WeakReference<TextView> textViewRef;
        private int lastProgress;
        private long lastUpdateTime;

        public DownloadButtonUpdater(TextView textView) {
            textViewRef = new WeakReference<>(textView);
        }

        @Override
        public void showDownloadNow() {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            textView.setText("立即下载");
        }

        @Override
        public void showProgress(int progress) {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // Throttles redraws: a value is drawn only if it differs from the last drawn one and
            // more than 100 ms have passed, but 100 always draws. For example 40 at t=0 draws, 41
            // at t=50 is skipped and 42 at t=150 draws.
            if (progress == 100 || (progress != lastProgress && now - lastUpdateTime > 100L)) {
                lastUpdateTime = now;
                lastProgress = progress;
                textView.setText("下载中" + progress + "%");
            }
        }

        @Override
        public void showInstall() {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            textView.setText("安装应用");
        }

        @Override
        public void showContinue(int progress) {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            textView.setText("继续下载");
        }

        @Override
        public void showOpen() {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            textView.setText("打开应用");
        }

        @Override
        public void showDownloadIdle(int idle) {
            if (textViewRef == null) {
                return;
            }
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            textView.setText("立即下载");
        }
    }

    /**
     * These getters read the holder, so they only work once initView has built it, that is from
     * initData onward.
     */
    protected View getContainer() {
        return viewHolder.rootView;
    }

    protected View getTitleView() {
        return viewHolder.titleView;
    }

    protected View getDescView() {
        return viewHolder.descView;
    }

    protected View getActionView() {
        return viewHolder.actionView;
    }

    protected View getIconView() {
        return viewHolder.iconView;
    }

    protected View getRatingView() {
        return viewHolder.ratingView;
    }
}
