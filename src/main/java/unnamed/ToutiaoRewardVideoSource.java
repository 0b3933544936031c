/*
 * Loads a reward video for the request's position id and wraps it as a material whose showAd wires
 * the SDK's playback events through a holder to the material's listeners. loadAd builds a slot
 * from requestContext.posId, asks a native loader for the video, and maps an error to a
 * LoadMaterialError or a loaded video to a one-item list. The loaded object is kept as the
 * material's adapter and cast back in getECPMLevel and showAd, so both expect a TTRdVideoObject
 * there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.BaseRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.Collections;
import java.util.Map;

/** Loads a Pangle reward video for the source's position id; it comes back as one material. */
public class ToutiaoRewardVideoSource implements MaterialLoader<IRewardVideoMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<IRewardVideoMaterial> callback) {
        // The slot carries only the position id as its code id; no size or other option is set.
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        // A new native loader is made per request from the passed context, and the listener below
        // is the only way back to the callback.
        TTVfSdk.getVfManager().createVfNative(context).loadRdVideoVr(slot, new TTVfNative.RdVideoVrListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(new LoadMaterialError(code, message));
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                callback.onSuccess(Collections.<IRewardVideoMaterial>singletonList(new Material(ad)));
            }
        });
    }

    /** A Pangle reward video: its events go through a RewardVideoAdHolder to the material's listener, which reports them. */
    static class Material extends BaseRewardVideoMaterial {
        Material(TTRdVideoObject ad) {
            // The ad object goes to the base class and is read back later through adapter.
            super(ad);
        }

        @Override
        public boolean isDownload() {
            return false;
        }

        @Override
        public int getMaterialType() {
            return 5;
        }

        /** The network's price ("price" of its extra info), as Pangle's other materials give it. */
        @Override
        public String getECPMLevel() {
            Map<String, Object> info = ((TTRdVideoObject) adapter).getMediaExtraInfo();
            // Concatenation turns the price into text: with an info map but no price key the
            // result is the four-letter text null, while a missing map gives a real null.
            return info != null ? info.get("price") + "" : null;
        }

        @Override
        public void showAd(Activity activity) {
            TTRdVideoObject ad = (TTRdVideoObject) adapter;
            // A fresh holder per show sits between the SDK listener and the material's listeners.
            final RewardVideoAdHolder holder = new RewardVideoAdHolder();
            // The holder gets the root interaction listener for its events and a close callback
            // that reaches the current interaction listener's onAdClose.
            holder.setCallbacks(mRootInteractionListener, new RewardCloseCallback() {
                @Override
                public void onClose() {
                    getInteractionListener().onAdClose();
                }
            });
            // The listener is set before showRdVideoVr below, so events from playback find it in
            // place.
            ad.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                @Override
                public void onShow() {
                    // The exposure count rises before the holder reports the show.
                    increaseExposedCount();
                    holder.onShow();
                }

                @Override
                public void onVideoBarClick() {
                    holder.onClick();
                }

                @Override
                public void onVideoComplete() {
                    // The completion flag is set before the holder hears of the completion.
                    isVideoCompleted = true;
                    holder.onVideoComplete();
                }

                @Override
                public void onClose() {
                    holder.onClose();
                }
            });
            ad.showRdVideoVr(activity);
        }
    }
}
