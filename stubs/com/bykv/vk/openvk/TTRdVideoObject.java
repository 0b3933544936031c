package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import adstandin.StandInAdView;

/**
 * Stand-in for Pangle's reward video: show opens one plain ad as a dialog (the show and the video's
 * end); a click on it is the click, its dismissal the close.
 */
public class TTRdVideoObject extends BiddingAd {
    private final String codeId;
    private RdVrInteractionListener listener;

    TTRdVideoObject(String codeId) {
        this.codeId = codeId;
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void showRdVideoVr(Activity activity) {
        final RdVrInteractionListener l = listener;
        Dialog dialog = StandInAdView.showDialog(activity, "Pangle reward video " + codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onVideoBarClick();
                }
            }
        });
        if (l != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    l.onClose();
                }
            });
            l.onShow();
            l.onVideoComplete();
        }
    }

    /** Events of a shown reward video. */
    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onVideoComplete();

        void onClose();
    }
}
