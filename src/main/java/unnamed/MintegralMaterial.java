/*
 * Adapts a Mintegral campaign and its native handler to the embedded material base, covering media
 * binding, click registration, images and type detection. campaign is not set by the constructor,
 * so it must be assigned before getMaterialType, getImageList, bindMediaView or bindView are used.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.core.R;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.Image;

import java.util.ArrayList;
import java.util.List;

public class MintegralMaterial extends EmbeddedMaterialBase {
    public MBNativeHandler nativeHandler;
    public Campaign campaign;
    public MBMediaView mediaView;

    public MintegralMaterial(MBNativeHandler nativeHandler) {
        super(null);
        this.nativeHandler = nativeHandler;
    }

    @Override
    public void bindMediaView(FJMediaView container, BindOptions options, MediaBindExtra extra) {
        // Only video materials, type 5, get a media view; other types leave the container
        // untouched.
        if (getMaterialType() == 5) {
            if (mediaView == null) {
                // One MBMediaView is created lazily and reused on later binds.
                mediaView = new MBMediaView(container.getContext());
            }
            mediaView.setNativeAd(campaign);
            ViewGroup parent = (ViewGroup) mediaView.getParent();
            // Android's addView throws if the child still has a parent, so the view is detached
            // from its previous container first.
            if (parent != null) {
                parent.removeView(mediaView);
            }
            container.removeAllViews();
            container.addView(mediaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    @Override
    public View bindView(View sourceView, List<View> clickViews, List<View> creativeViews, List<View> tagViews, View labelView, IMaterialInteractionListener listener) {
        setInteractionListener(new InteractionListenerAdapter(this, listener));
        // Adds the tag views to the caller's list, so they become clickable along with the click
        // views.
        clickViews.addAll(tagViews);

        nativeHandler.registerView(sourceView, clickViews, campaign);
        return sourceView;
    }

    @Override
    public List<Image> getImageList() {
        List<Image> images = new ArrayList<>(1);
        images.add(new Image(campaign.getImageUrl(), 0, 0));
        return images;
    }

    @Override
    public int getMaterialType() {
        // 通过视频长度判断是否为视频素材
        if (campaign.getVideoLength() > 0)
            return 5;
        return 3;
    }

    @Override
    public void loadLabel(ImageView view, int labelRes) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Shows the adv_label drawable whenever a view is given.
            view.setImageResource(R.drawable.adv_label);
        }
    }

    @Override
    public String getPlatform() {
        return "mtgsdk";
    }

    @Override
    public String getSource() {
        return "Mintegral";
    }

    @Override
    public boolean isDownload() {
        // Every Mintegral material reports itself as a download, so the batch loader attaches a
        // DownloadReporter to each one.
        return true;
    }

}
