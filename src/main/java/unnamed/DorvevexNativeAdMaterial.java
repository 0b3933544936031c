/*
 * Adapts one ad object to the embedded-material contract. The constructor converts adData into the
 * base's ad info, and the getters read adData each time they are called. bindView wraps the
 * caller's container in an XMContainer, then registers click and show callbacks on it. Two pieces
 * of state are set lazily and reused. The download listener is created once and handed to adData.
 * The interaction listener is stored at bind time and read again on every click or show event.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.core.R;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.Image;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps an ad object from com.dorvevex.sdk as an embedded material. Most getters pass straight
 * through to adData, so their values can change as adData changes.
 */
public class DorvevexNativeAdMaterial extends EmbeddedMaterialBase {
    public com.dorvevex.sdk.NativeAdData adData;

    public DorvevexNativeAdMaterial(com.dorvevex.sdk.NativeAdData adData) {
        // The base receives ad info converted once, here, from the constructor argument, so
        // assigning adData later does not re-run the conversion.
        super(AdInfoConverter.convert(adData));
        this.adData = adData;
    }

    @Override
    public boolean isExpired() {
        return adData.isExpired();
    }

    @Override
    public String getTitle() {
        // getTitle() and getDesc() are assigned by length: the longer string becomes the title and
        // the shorter the description (see getDesc), whichever call returned it.
        return CM.use(IStringUtils.class).longerString(adData.getTitle(), adData.getDesc());
    }

    @Override
    public String getDesc() {
        return CM.use(IStringUtils.class).shorterString(adData.getTitle(), adData.getDesc());
    }

    @Override
    public List<Image> getImageList() {
        List<com.dorvevex.sdk.SizedAdImage> images = adData.getImages();
        // A null or empty list both yield Collections.emptyList(), which is immutable, so callers
        // must not add to the result.
        if (null == images || images.isEmpty()) {
            return Collections.emptyList();
        }

        List<Image> out = new ArrayList<>(images.size());
        for (com.dorvevex.sdk.SizedAdImage image : images) {
            // Each source image becomes one Image holding its URL, width and height, in the same
            // order.
            out.add(new Image(image.getUrl(), image.getWidth(), image.getHeight()));
        }
        return out;
    }

    /**
     * Stays null until bindDownloadListener first runs; once it is non-null, adData already has
     * it.
     */
    public DownloadButtonListener downloadListener;

    @Override
    public void registerDownloadListener(DownloadListener downloadListener) {
        // The base registration runs first, then adData's listener is bound; repeated
        // registrations create and bind only one adapter.
        super.registerDownloadListener(downloadListener);
        bindDownloadListener();
    }

    @Override
    public String getPlatform() {
        return "dorvevex";
    }

    @Override
    public String getECPMLevel() {
        return adData.getPriceTag();
    }

    @Override
    public int getMaterialType() {
        // Maps the layout code to a material type: LARGE_IMAGE gives 3, GROUP_IMAGE gives 4,
        // SMALL_IMAGE gives 2, and any other code gives -1. For example, a small-image ad reports
        // 2.
        int code = adData.getLayout();
        if (code == com.dorvevex.sdk.AdLayout.LARGE_IMAGE) {
            return 3;
        } else if (code == com.dorvevex.sdk.AdLayout.GROUP_IMAGE) {
            return 4;
        } else if (code == com.dorvevex.sdk.AdLayout.SMALL_IMAGE) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public String getVideoUrl() {
        // Requires adData to be an AdItem at runtime; otherwise the cast throws
        // ClassCastException.
        return ((AdItem) adData).getVideoUrl();
    }

    @Override
    public String getSource() {
        return adData.getSource();
    }

    @Override
    public void notifyAbandon(int code) {
        adData.notifyAbandon(code);
    }

    @Override
    public void onPicked() {
        adData.notifyPicked();
    }

    @Override
    public boolean isDownload() {
        return adData.isDownloadAd();
    }

    private void bindDownloadListener() {
        // The null check means the factory is called at most once per material, however many times
        // a download listener is registered.
        if (null == downloadListener) {
            downloadListener = DownloadListenerFactory.create(this);
            adData.setDownloadListener(downloadListener);
        }
    }

    @Override
    public void bindMediaView(FJMediaView view, BindOptions options, MediaBindExtra bindExtra) {
    }

    @Override
    public void loadLabel(ImageView labelImageView, int extra) {
        // A null view is ignored and nothing is loaded.
        if (null == labelImageView) {
            return;
        }
        final int defImageRes;
        // An extra of 1 selects the round label; any other value selects the default label.
        if (1 == extra) {
            defImageRes = R.drawable.xm_adv_label_round;
        } else {
            defImageRes = R.drawable.xyz_adv_label;
        }
        // The local default label is shown and made visible before any remote logo is fetched, so
        // a label appears even when there is no ad info or logo URL.
        labelImageView.setImageResource(defImageRes);
        labelImageView.setVisibility(View.VISIBLE);
        // Same AdItem cast as in getVideoUrl; null ad info leaves the default label in place.
        AdInfo adInfo = ((AdItem)adData).getAdInfo();
        if (null == adInfo) {
            return;
        }
        String url = adInfo.getLogoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final ImageView imageView = labelImageView;
        // Loads the logo asynchronously. A failure puts the default label back, and success
        // replaces it with the downloaded drawable.
        SdkCore.getInstance().loadImageWithCallback(labelImageView.getContext(), url, new IImageLoader.Callback() {

            @Override
            public void onException(Exception exception) {
                imageView.setImageResource(defImageRes);
            }

            @Override
            public void onResourceReady(Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    private void bindInteraction(ViewGroup containerView, List<View> clickableViews, List<View> creativeViews,  IMaterialInteractionListener listener) {
        // Wraps the caller's listener and stores it. The callbacks below fetch it through
        // getInteractionListener at event time, so they use whatever listener is current when the
        // event fires.
        this.setInteractionListener(new InteractionListenerAdapter(this, listener));
        adData.registerViewForInteraction(containerView, clickableViews, creativeViews, new com.dorvevex.sdk.NativeAdData.Listener() {
            @Override
            public void onClicked(View view, com.dorvevex.sdk.NativeAdData clickedAd) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (null != interactionListener) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onShown(com.dorvevex.sdk.NativeAdData shownAd) {
                // The exposure count rises on every show event, even when no interaction listener
                // is set.
                increaseExposedCount();
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (null != interactionListener) {
                    interactionListener.onAdShow();
                }
            }
        });
    }

    @Override
    public View bindView(View adContainer, List<View> clickViewList, List<View> creativeViewList, List<View> reserveViewList, View logoView, IMaterialInteractionListener materialInteractionListener) {
        // Only a ViewGroup can hold the wrapper logic below; any other view throws
        // IllegalArgumentException.
        if (!(adContainer instanceof ViewGroup)) {
            throw new IllegalArgumentException("view must be instance of ViewGroup, plz check");
        }

        ViewGroup out;
        Context context = adContainer.getContext();
        // An existing XMContainer is used as-is, with no reparenting.
        if (adContainer instanceof XMContainer) {
            out = (XMContainer) adContainer;
        } else if (adContainer.getClass().getName().equals("com.qq.e.ads.nativ.widget.NativeAdContainer") ||
                adContainer.getClass().getName().startsWith("com.analytics.sdk.view.strategy")) {
            // another SDK's container: move its first child into our own container
            ViewGroup viewGroup = (ViewGroup) adContainer;
            // An empty foreign container has nothing to move, so binding fails with a
            // RuntimeException.
            if (viewGroup.getChildCount() == 0) {
                throw new RuntimeException("NativeAdContainer has no child?");
            }
            // Only the first child is moved. Any other children stay inside the foreign container,
            // which is then detached from its parent.
            View tmp = viewGroup.getChildAt(0);
            viewGroup.removeView(tmp);
            XMContainer container = new XMContainer(context);
            container.addView(tmp);
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            if (null != parent) {
                parent.removeView(adContainer);
            }
            // The new container takes over the foreign container's layout params. If there was no
            // parent, the new container is left unattached.
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            if (null != parent) {
                parent.addView(container, lp);
            }
            out = container;
        } else {
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            // Copying through the ViewGroup.LayoutParams copy constructor keeps only width and
            // height for the new wrapper; any subclass fields such as margins are dropped.
            ViewGroup.LayoutParams lp2 = null == lp ? null : new ViewGroup.LayoutParams(lp);
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            if (null != parent) {
                // adContainer must leave its parent before container.addView, because a view with
                // a parent cannot be added elsewhere (addView throws IllegalStateException).
                parent.removeView(adContainer);
            }
            XMContainer container = new XMContainer(context);
            container.addView(adContainer);
            if (null != parent) {
                parent.addView(container, lp2);
            }
            out = container;
        }
        // Appends the reserve views to both caller-supplied lists, so those lists are modified in
        // place.
        clickViewList.addAll(reserveViewList);
        creativeViewList.addAll(reserveViewList);
        // Interaction is registered on the wrapper, and the wrapper is what is returned, so
        // callers should use the returned view rather than adContainer.
        bindInteraction(out, clickViewList, creativeViewList,  materialInteractionListener);
        return out;
    }
}
