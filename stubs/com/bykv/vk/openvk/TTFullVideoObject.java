package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import adstandin.StandInAdView;

/**
 * Stand-in for Pangle's full-screen video (interstitial): show opens one plain ad as a dialog (the
 * show); a click on it is the click, its dismissal the close.
 */
public class TTFullVideoObject {
    private final String codeId;
    private FullVideoVsInteractionListener listener;

    TTFullVideoObject(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullVideoVsInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullVideoVs(Activity activity) {
        final FullVideoVsInteractionListener l = listener;
        StandInAdView.showDialog(activity, "Pangle full-screen video " + codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onVideoBarClick();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                l.onClose();
            }
        });
        l.onShow();
    }

    /** Events of a shown full-screen video. */
    public interface FullVideoVsInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();
    }
}
