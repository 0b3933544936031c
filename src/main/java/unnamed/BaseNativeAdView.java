package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.listener.AdViewListener;
import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole ad view from adData in its constructor. Subclasses supply the layout, the image
 * binding and the click views.
 */
public abstract class BaseNativeAdView extends FrameLayout {

    private ProxyAdView adData;
    protected Context context;
    protected ViewHolder viewHolder;
    private AdViewListener adListener;
    protected IStringUtils stringUtils = CM.use(IStringUtils.class);

    public BaseNativeAdView(Context context, ProxyAdView adData) {
        super(context);
        this.context = context;
        this.adData = adData;
        // Runs from this constructor, so the subclass's getLayoutId, bindImages and getClickViews
        // are called before the subclass's own fields are initialised.
        initView(context);
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, getLayoutId(), this);
        // The subclass layout must contain R.id.xm_container, and it must be an XMContainer.
        XMContainer container = (XMContainer) contentView.findViewById(R.id.xm_container);

        viewHolder = new ViewHolder(container);
        viewHolder.title.setText(adData.getTitle());
        viewHolder.desc.setText(adData.getDesc());
        // The rating is truncated to an int, so 3.7 shows as 3. A zero or negative rating shows as
        // 4 out of 5.
        int score = (int) adData.getAppInfo().getRating();
        score = score <= 0 ? 4 : score;
        viewHolder.rating.setRating("5", "" + score);
        ApkUtils.loadImage(viewHolder.imgLabel, adData.getAppInfo().getLabel());
        List<ImageView> imgViews = new ArrayList<ImageView>();
        imgViews.add(viewHolder.img1);
        imgViews.add(viewHolder.img2);
        imgViews.add(viewHolder.img3);
        bindImages(imgViews, adData.getImages());

        // The close view is optional in the layout.
        if (viewHolder.imgClose != null) {
            viewHolder.imgClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }
            });
        }
        // getClickViews runs twice, and its results are passed as both view lists.
        adData.registerViews(container, getClickViews(), getClickViews(), new com.dorvevex.sdk.AdData.InteractionListener() {
            @Override
            public void onAdClicked(View view, com.dorvevex.sdk.AdData app) {
                // Events that arrive before setAdListener is called are dropped.
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(com.dorvevex.sdk.AdData app) {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }
        });
    }

    public View getContentView() {
        return viewHolder.root;
    }

    /**
     * The lookups use the outer FrameLayout's findViewById, so they search the whole inflated tree
     * rather than contentView.
     */
    private class ViewHolder {
        public View root;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView imgClose;
        public ImageView imgLabel;
        public TextView title;
        public TextView desc;
        public RatingView rating;

        public ViewHolder(View contentView) {
            root = contentView;
            img1 = (ImageView) findViewById(R.id.xm_img_ad1);
            img2 = (ImageView) findViewById(R.id.xm_img_ad2);
            img3 = (ImageView) findViewById(R.id.xm_img_ad3);
            // Null when the layout has no close view.
            imgClose = (ImageView) findViewById(R.id.xm_img_close);
            imgLabel = (ImageView) findViewById(R.id.xm_img_label);
            title = (TextView) findViewById(R.id.xm_tv_name);
            desc = (TextView) findViewById(R.id.xm_tv_desc);
            rating = (RatingView) findViewById(R.id.xm_rs_starts);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindImages(List<ImageView> imgViews, List<com.dorvevex.sdk.SizedAdImage> images);

    protected abstract List<View> getClickViews();

    public void setAdListener(AdViewListener adListener) {
        this.adListener = adListener;
    }
}
