/*
 * Adapts a NativeAdContent to the mediation layer's IEmbeddedMaterial contract. Most field getters
 * read the wrapped content on every call, so a later setMaterial call is seen at once. View
 * loading goes through MaterialViewBinder, and caller-supplied extras collect in a map. The nested
 * adapter turns ad events into calls on an IMaterialInteractionListener. Video and lifecycle hooks
 * are empty, so subclasses must override them if they need that behaviour.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.xyz.sdk.e.display.IMaterialView;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for embedded materials backed by a NativeAdContent. Accessors delegate to it and return null, or
 * -1 for image mode, while it is null.
 */
public abstract class EmbeddedMaterialBase extends CachedAdMaterial implements IEmbeddedMaterial {

    /**
     * Public and mutable, so it may be null or swapped at any time; the getters below check it for
     * null on each call.
     */
    public NativeAdContent material;
    /**
     * getExtraParameters returns this live map, not a copy, so callers read and change the same
     * instance.
     */
    public final Map<String, String> extraParameters = new HashMap<>();

    public EmbeddedMaterialBase(NativeAdContent material) {
        this.material = material;
    }

    public void setMaterial(NativeAdContent material) {
        this.material = material;
    }

    @Override
    public void appendExtraParameters(String key, String value) {
        // A null or empty key or value is dropped silently. A repeated key overwrites the earlier
        // value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            extraParameters.put(key, value);
        }
    }

    @Override
    public void loadLiveView(IMaterialView embeddedMaterialView) {
        // Passes the current content even if it is null; the binder decides how to handle that.
        MaterialViewBinder.loadLiveView(embeddedMaterialView, material);
    }

    @Override
    public void loadMiitView(IMaterialView embeddedMaterialView) {
        // The platform comes from getPlatform(), so the binder can render the notice for this
        // material's source.
        MaterialViewBinder.loadMiitView(embeddedMaterialView, material, getPlatform());
    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public String getTitle() {
        return material != null ? material.getTitle() : null;
    }

    @Override
    public String getDesc() {
        return material != null ? material.getDesc() : null;
    }

    @Override
    public String getSource() {
        // Always an empty string, never null, unlike the content-backed getters.
        return "";
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        // Returns the download state field inherited from CachedAdMaterial, not a value from the
        // wrapped content.
        return mDownloadStatus;
    }

    @Override
    public boolean isDownload() {
        // Always reports a non-download ad, whatever the content's download URL is.
        return false;
    }

    @Override
    public String getAuthorName() {
        return material != null ? material.getAuthorName() : null;
    }

    @Override
    public String getAdvId() {
        return material != null ? material.getAdvId() : null;
    }

    @Override
    public String getPackageName() {
        return material != null ? material.getPackageName() : null;
    }

    @Override
    public String getAppName() {
        return material != null ? material.getAppName() : null;
    }

    @Override
    public String getDownloadUrl() {
        return material != null ? material.getDownloadUrl() : null;
    }

    @Override
    public String getPackageSizeBytes() {
        return material != null ? material.getPackageSizeBytes() : null;
    }

    @Override
    public String getPermissionsData() {
        return material != null ? material.getPermissionsData() : null;
    }

    @Override
    public String getPrivacyAgreement() {
        return material != null ? material.getPrivacyAgreement() : null;
    }

    @Override
    public String getVersionName() {
        return material != null ? material.getVersionName() : null;
    }

    @Override
    public String getECPMLevel() {
        // No eCPM level is reported at this level.
        return null;
    }

    @Override
    public String getEndCardUrl() {
        return material != null ? material.getEndCardUrl() : null;
    }

    @Override
    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    @Override
    public String getIconUrl() {
        return material != null ? material.getIconUrl() : null;
    }

    @Override
    public int getImageMode() {
        return material != null ? material.getImageMode() : -1;
    }

    @Override
    public View getSpecialLargeImageView() {
        // No special large image view is supplied, so callers get null.
        return null;
    }

    @Override
    public void attach(Activity activity) {

    }

    @Override
    public void attach(Dialog dialog) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void removeRedundantView(View view) {

    }

    @Override
    public String getUrl() {
        return material != null ? material.getUrl() : null;
    }

    @Override
    public String getVideoUrl() {
        return material != null ? material.getVideoUrl() : null;
    }

    /**
     * Forwards show, click, close and dislike events to the listener. A null listener turns every
     * event into a no-op.
     */
    public static class InteractionListenerAdapter implements AdInteractionCallback {

        /**
         * Kept for callers; none of the event methods below read it.
         */
        public IMaterial material;
        public IMaterialInteractionListener listener;

        public InteractionListenerAdapter(IMaterial material, IMaterialInteractionListener listener) {
            this.material = material;
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            // The close event maps to the listener's onAdvClose method.
            if (listener != null) {
                listener.onAdvClose();
            }
        }

        /**
         * Release is not forwarded, so the listener never hears about it.
         */
        @Override
        public void onAdRelease() {
            // ignore
        }

        @Override
        public void onDislikeSelect() {
            if (listener != null) {
                listener.onDislikeSelect();
            }
        }

    }

}
