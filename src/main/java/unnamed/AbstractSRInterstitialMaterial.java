/*
 * Exposes a NativeAdContent to mediation code through the self-rendered interstitial contract.
 * Each content getter reads the current data field at call time, so a later reassignment of data
 * shows up on the next read. loadMiitView hands the view, the content and the platform to
 * MaterialViewBinder. The nested adapter relays SDK interaction events to a mediation listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.xyz.sdk.e.display.IMaterialView;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.ISRInterstitialMaterial;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for self-rendered interstitial materials backed by NativeAdContent. Content getters return null
 * when data is null, and getImageMode returns -1. Video, lifecycle and attach hooks do nothing
 * here, so subclasses override only what their platform supports.
 */
public abstract class AbstractSRInterstitialMaterial extends CachedAdMaterial implements ISRInterstitialMaterial {
    /**
     * getExtraParameters returns this same instance rather than a copy, so entries a caller adds
     * through the returned map or this public field are seen by later reads. appendExtraParameters
     * here does not write into it.
     */
    public final Map<String, String> extraParameters = new HashMap<>();
    /**
     * Public and mutable, and may be null. Every getter below checks it on each call instead of
     * caching values.
     */
    public NativeAdContent data;

    public AbstractSRInterstitialMaterial(NativeAdContent data) {
        this.data = data;
    }

    @Override
    public void loadMiitView(IMaterialView view) {
        // Passes data as it stands, which may be null.
        MaterialViewBinder.bind(view, data, getPlatform());
    }

    @Override
    public void loadLiveView(IMaterialView view) {

    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void removeRedundantView(View mediaView) {
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public View getSpecialLargeImageView() {
        return null;
    }

    @Override
    public String getSource() {
        return "";
    }


    @Override
    public void appendExtraParameters(String key, String value) {

    }

    @Override
    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    @Override
    public void attach(Activity activity) {
    }

    @Override
    public void attach(Dialog dialog) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public String getTitle() {
        return data != null ? data.getTitle() : null;
    }

    @Override
    public String getAuthorName() {
        return data != null ? data.getAuthorName() : null;
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        // Returns the status field inherited from CachedAdMaterial. It does not derive it from
        // data.
        return mDownloadStatus;
    }

    @Override
    public int getImageMode() {
        // When there is no content this returns -1, since an int cannot be null like the other
        // getters' results.
        return data != null ? data.getImageMode() : -1;
    }

    @Override
    public String getIconUrl() {
        return data != null ? data.getIconUrl() : null;
    }

    @Override
    public String getVideoUrl() {
        return data != null ? data.getVideoUrl() : null;
    }

    @Override
    public String getUrl() {
        return data != null ? data.getUrl() : null;
    }

    @Override
    public String getDownloadUrl() {
        return data != null ? data.getDownloadUrl() : null;
    }

    @Override
    public String getEndCardUrl() {
        return data != null ? data.getEndCardUrl() : null;
    }

    @Override
    public String getPrivacyAgreement() {
        return data != null ? data.getPrivacyAgreement() : null;
    }
    @Override
    public String getAdvId() {
        return data != null ? data.getAdvId() : null;
    }

    @Override
    public String getPermissionsData() {
        return data != null ? data.getPermissionsData() : null;
    }

    @Override
    public String getAppName() {
        return data != null ? data.getAppName() : null;
    }

    @Override
    public String getVersionName() {
        return data != null ? data.getVersionName() : null;
    }

    @Override
    public String getPackageSizeBytes() {
        return data != null ? data.getPackageSizeBytes() : null;
    }

    @Override
    public String getPackageName() {
        return data != null ? data.getPackageName() : null;
    }

    @Override
    public String getDesc() {
        return data != null ? data.getDesc() : null;
    }

    /**
     * Converts AdInteractionCallback events into IMaterialInteractionListener calls. Each
     * forwarding method checks the listener first, so an adapter built with a null listener drops
     * events instead of throwing.
     */
    public static class InteractionListenerAdapter implements AdInteractionCallback {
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
        public void onAdClose() {
            if (listener != null) {
                // The close event maps to the listener's onAdvClose, whose name differs from the
                // callback's.
                listener.onAdvClose();
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }


        /**
         * Completion has no counterpart on the listener, so it is not forwarded.
         */
        @Override
        public void onAdComplete() {
        }

        @Override
        public void onDislikeSelect() {
            if (listener != null) {
                listener.onDislikeSelect();
            }
        }
    }

}
