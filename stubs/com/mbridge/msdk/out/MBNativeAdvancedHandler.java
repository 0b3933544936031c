/*
 * Each successful load refills the one FrameLayout and adds another attach listener, but the
 * impressed flag is never reset, so only one impression is reported, on the first attach after a
 * success.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.StandInAdView;
import adstandin.StandInLoad;

/**
 * Stand-in for Mintegral's native advanced ad: a load fills its view with one plain ad for the unit
 * id (none for an empty id); the view's first attach to a window is the impression, a click on it
 * the click.
 */
public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final FrameLayout view;
    private NativeAdvancedAdListener listener;
    private boolean impressed;

    public MBNativeAdvancedHandler(Activity activity, int placementId, String unitId) {
        this.ids = new MBridgeIds(unitId);
        this.view = new FrameLayout(activity);
    }

    public void setNativeViewSize(int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public ViewGroup getAdViewGroup() {
        return view;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The bid token is ignored, and the load runs by unit id just as load does.
     */
    public void loadByToken(String bidToken) {
        load();
    }

    public void load() {
        StandInLoad.answer(ids.unitId, new Runnable() {
            @Override
            public void run() {
                view.removeAllViews();
                view.addView(StandInAdView.create(view.getContext(), "Mintegral ad " + ids.unitId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(ids);
                    }
                }));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (!impressed) {
                            impressed = true;
                            listener.onLogImpression(ids);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onLoadSuccessed(ids);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onLoadFailed(ids, "no ad for an empty unit id");
            }
        });
    }
}
