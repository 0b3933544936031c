/*
 * Adapts a TTNtExpressObject to BaseAdMaterial so it can bid, be shown and be closed like other
 * materials. Either show overload installs an InteractionWrapper, counts an exposure, registers
 * the express-ad and dislike callbacks, then calls render(). The view is placed only in
 * onRenderSuccess, into an activity or a container. The weak reference saved by show tells dismiss
 * which host to detach from before it destroys the ad and reports the close.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.utils.IUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ExpressAdWrapper extends BaseAdMaterial {
    /**
     * The wrapped ad; the constructor also hands it to ExpressAdHelper.createMaterial to build the
     * base material.
     */
    public TTNtExpressObject expressAd;
    /**
     * Held weakly so a shown ad does not keep its host alive; dismiss consults only one of the two
     * refs, and activityRef takes priority.
     */
    public WeakReference<ViewGroup> containerRef;
    public WeakReference<Activity> activityRef;

    public ExpressAdWrapper(TTNtExpressObject expressAdObject) {
        super(ExpressAdHelper.createMaterial(expressAdObject));
        this.expressAd = expressAdObject;
    }

    @Override
    public void winNotificationWrapper(int bidPrice, int winFloorPrice) {
        // Records the winning bid as the first eCPM before reporting the win to the ad object.
        setFirstEcpm(bidPrice);
        expressAd.win((double) bidPrice);
    }

    @Override
    public String lossNotificationWrapper(int lossType, int secondPrice, String adnType) {
        String lossReason = AdRequestStats.getLossCode(lossType);
        Double lossPrice = AdRequestStats.getPrice(lossType, secondPrice);
        String lossDesc = AdRequestStats.getWinBidder(lossType, adnType);
        expressAd.loss(lossPrice, lossReason, lossDesc);
        // Returns the loss code as text; the concatenation gives "null" if the mapped code is
        // null.
        return "" + lossReason;
    }

    @Override
    public String getECPMLevel() {
        String ECPMLevel = null;
        Map<String, Object> extraInfo = expressAd.getMediaExtraInfo();
        if (extraInfo != null) {
            // Concatenation turns the price entry into text, so 120 becomes "120"; a missing key
            // gives the text "null", and a null map makes the method return null.
            ECPMLevel = extraInfo.get("price") + "";
        }
        return ECPMLevel;
    }

    @Override
    public void show(final Activity activity, final int left, final int top, final int width, final boolean autoClick, IMaterialInteractionListener listener) {
        // The wrapped listener is set before any callback is registered or render() is called.
        setInteractionListener(new InteractionWrapper(this, listener));
        increaseExposedCount();
        activityRef = new WeakReference<>(activity);
        expressAd.setSlideIntervalTime(5000);
        expressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onShow(View view, int type) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    // The show flag is reset only when a listener will actually receive the show
                    // event.
                    resetNeedShowReported();
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // ignore
            }

            @Override
            public void onRenderSuccess(View view, float renderWidth, float renderHeight) {
                // Rendering can finish after the activity has gone, so the IUtils liveness check
                // keeps the view off a dead activity.
                if ((activity != null) && CM.use(IUtils.class).isActivityAlive(activity)) {
                    attachToActivity(activity, view, left, top, width, autoClick);
                }
            }
        });
        expressAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onDislikeSelect();
                }
                // Choosing any dislike option closes the ad, after the listener has heard about
                // the dislike.
                dismiss();
            }

            @Override
            public void onCancel() {
                // ignore
            }

            @Override
            public void onShow() {
                // ignore
            }
        });
        // render() comes last, so every callback is registered before the ad can report a result.
        expressAd.render();
    }

    @Override
    public void show(final ViewGroup container, IMaterialInteractionListener listener) {
        setInteractionListener(new InteractionWrapper(this, listener));
        increaseExposedCount();
        expressAd.setSlideIntervalTime(5000);
        // Saved so dismiss can detach from this container; this path does not set activityRef.
        containerRef = new WeakReference<>(container);
        expressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onShow(View view, int type) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    resetNeedShowReported();
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // ignore
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Unlike the activity overload, this attaches the view without checking whether
                // the host is still alive.
                attachToContainer(container, view);
            }
        });
        // The dislike callback needs an Activity, so when the container's context is not one, no
        // dislike handling is registered.
        if (container.getContext() instanceof Activity) {
            expressAd.setDislikeCallback((Activity) container.getContext(), new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    NativeAdInteractionListener interactionListener = getInteractionListener();
                    if (interactionListener != null) {
                        interactionListener.onDislikeSelect();
                    }
                    dismiss();
                }

                @Override
                public void onCancel() {
                    // ignore
                }

                @Override
                public void onShow() {
                    // ignore
                }
            });
        }
        expressAd.render();
    }

    @Override
    public void dismiss() {
        if (activityRef != null) {
            // If the activity has been collected, get() returns null and that null is passed on;
            // the container ref is not tried in that case.
            detachFromActivity(activityRef.get());
        } else if (containerRef != null) {
            detachFromContainer(containerRef.get());
        }
        // destroy() runs before onAdClose, so listeners hear of the close only after the ad has
        // been destroyed.
        expressAd.destroy();
        NativeAdInteractionListener interactionListener = getInteractionListener();
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
    }
}
