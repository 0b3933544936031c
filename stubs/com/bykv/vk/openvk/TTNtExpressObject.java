package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.StandInAdView;

/**
 * Stand-in for Pangle's express (self-rendering) ad: render builds one plain ad view; its attach to
 * a window is the show, a click on it the click, both told to the listener set last.
 */
public class TTNtExpressObject extends BiddingAd {
    private final Context context;
    private final String codeId;
    private ExpressNtInteractionListener listener;
    /** Ms between the slides of a carousel ad; the stand-in's ad has one slide. */
    private int slideIntervalTime;

    TTNtExpressObject(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    /** Releases the ad: no more events reach the listener. */
    public void destroy() {
        listener = null;
    }

    public void render() {
        final View view = StandInAdView.create(context, "Pangle express ad " + codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(v, 3);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onShow(v, 3);
                v.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view, 0, 0);
    }

    /** Events of an express ad. */
    public interface ExpressNtInteractionListener {
        void onShow(View view, int type);

        void onClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);
    }
}
