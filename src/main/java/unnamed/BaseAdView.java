package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.AdClickInfo;
import com.xyz.sdk.e.hezan.R;

/**
 * The card a reward video ends on (tail dialog): a full-screen dialog with the ad's icon, title and
 * text; subclasses give the layout and bind the image in a hook. The hooks run when the dialog is
 * first shown, after the subclass's fields are set. Close ends it through
 * {@link DialogCallback#onClose()}; a tap on the card hands the callback the tapped view's size.
 */
public abstract class BaseAdView extends Dialog implements View.OnClickListener, BannerAdHandler {
    protected final Context context;
    protected final RewardAdInfo adInfo;
    private final DialogCallback callback;
    protected View rootView;
    protected ImageView imageView;
    protected ImageView coverView;
    protected View closeButton;
    protected View closeView;
    protected View contentView;
    protected View contentLayout;

    public BaseAdView(Context context, RewardAdInfo adInfo, DialogCallback callback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.adInfo = adInfo;
        this.callback = callback;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(rootView);
        imageView = coverView = rootView.findViewById(R.id.xm_iv_image);
        closeButton = closeView = rootView.findViewById(R.id.xm_iv_close);
        contentView = contentLayout = rootView.findViewById(R.id.xm_rl_content);
        ((TextView) rootView.findViewById(R.id.adv_title_view)).setText(adInfo.getTitle());
        ((TextView) rootView.findViewById(R.id.adv_desc_view)).setText(adInfo.getDescription());
        SdkCore.getInstance().loadImage3(context, rootView.findViewById(R.id.adv_icon_view), adInfo.getIconUrl());
        closeView.setOnClickListener(this);
        rootView.findViewById(R.id.adv_action_view).setOnClickListener(this);
        onInit();
        initViews();
        bindViews();
        showTailInfo();
    }

    protected abstract int getLayoutId();

    /** Binding hooks; the styles override one of these names. */
    protected void onInit() {
    }

    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void showTailInfo() {
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
            if (callback != null) {
                callback.onClose();
            }
        } else if (callback != null) {
            AdClickInfo clickInfo = new AdClickInfo();
            clickInfo.setWidth(v.getWidth());
            clickInfo.setHeight(v.getHeight());
            callback.onAdLoaded(clickInfo);
        }
    }
}
