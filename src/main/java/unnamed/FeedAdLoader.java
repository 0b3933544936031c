/*
 * Requests native ads from the Huawei SDK for the request's position id and wraps each returned ad
 * in a Material that the mediation layer can bind. Success hands over one list of all ads across
 * all entries of the result map; failure hands a LoadMaterialError carrying the SDK's code. A
 * Material copies only the title and description, reports no images and no media view, and on
 * bindView counts an exposure and fires onAdShow at once, then routes taps on the click and
 * creative views to the interaction listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.Image;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Loads Huawei feed ads for the source's position id; each comes back as a feed material. */
public class FeedAdLoader implements MaterialLoader<IEmbeddedMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<IEmbeddedMaterial> callback) {
        // Enabled on the SDK before the loader is created, so it holds for this request.
        HiAd.getInstance(context).enableUserInfo(true);
        com.huawei.openalliance.ad.inter.NativeAdLoader loader =
                new com.huawei.openalliance.ad.inter.NativeAdLoader(context, new String[] {requestContext.posId});
        loader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                List<IEmbeddedMaterial> materials = new ArrayList<>();
                for (List<INativeAd> list : ads.values()) {
                    for (INativeAd ad : list) {
                        materials.add(new Material(ad));
                    }
                }
                // Reported as success even when the map held no ads, with an empty list.
                callback.onSuccess(materials);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // The SDK's code is kept; the message is always "no ad".
                callback.onError(new LoadMaterialError(errorCode, "no ad"));
            }
        });
        // The first argument is passed as is; the second is the host's debug flag from
        // IBuildConfig.
        loader.loadAds(4, CM.use(IBuildConfig.class).isDebug());
    }

    /** A Huawei feed ad: the host shows its texts; binding shows it, a tap on a bound view clicks it. */
    static class Material extends EmbeddedMaterialBase {
        Material(INativeAd ad) {
            // The texts are stored in a DefaultAdInfo; the INativeAd itself is not kept after this
            // constructor.
            super(new DefaultAdInfo());
            material.setTitle(ad.getTitle());
            material.setDescription(ad.getDescription());
        }

        @Override
        public String getPlatform() {
            return "huaweisdk";
        }

        @Override
        public int getMaterialType() {
            return 3;
        }

        @Override
        public List<Image> getImageList() {
            return Collections.emptyList();
        }

        /** The ad has no media view of its own. */
        @Override
        public void bindMediaView(FJMediaView mediaView, BindOptions options, MediaBindExtra extra) {
        }

        /** The network gives no label image. */
        @Override
        public void loadLabel(ImageView label, int orientation) {
            if (label != null) {
                label.setVisibility(View.GONE);
            }
        }

        @Override
        public View bindView(View parent, List<View> clickViews, List<View> creativeViews, List<View> closeViews,
                             View logoView, IMaterialInteractionListener listener) {
            // Set before the click listeners are attached, so every tap finds a listener.
            setInteractionListener(new InteractionListenerAdapter(this, listener));
            List<View> tapped = new ArrayList<>(clickViews);
            tapped.addAll(creativeViews);
            for (View view : tapped) {
                // Taps reach only the interaction listener; close views and the logo view get no
                // handler.
                view.setOnClickListener(v -> getInteractionListener().onAdClick());
            }
            // The exposure and onAdShow happen at bind time, before the view is known to be on
            // screen.
            increaseExposedCount();
            getInteractionListener().onAdShow();
            // The parent is returned unchanged; no wrapper view is added.
            return parent;
        }
    }
}
