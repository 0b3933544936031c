package com.dorvevex.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvevex.sdk.view.XMVideoPlayView;

import unnamed.JsonAdInfo;
import unnamed.CoverRewardDialog;
import unnamed.DialogCallback;
import unnamed.TailDialogView;

/**
 * An own-network reward video ad. Shown over an activity, it plays the ad's video
 * in the SDK's player under the ad's reward cover and ends on the ad's tail dialog, whose close
 * takes the player away.
 */
public class RewardVideoAd {
    /** Hears the show (the video is ready), the end of the video and the close. */
    public interface Listener {
        void onShow();

        void onVideoComplete();

        void onClose();
    }

    private final JsonAdInfo ad;

    public RewardVideoAd(JsonAdInfo ad) {
        this.ad = ad;
    }

    public boolean isDownload() {
        return ad.isDownloadable();
    }

    public String getPriceTag() {
        return ad.getPriceTag();
    }

    public void show(final Activity activity, final Listener listener) {
        final XMVideoPlayView player = new XMVideoPlayView(activity);
        final CoverRewardDialog cover = new CoverRewardDialog(activity, ad, null);
        player.setVideoSource(ad.getVideoUrl(), ad::handleEvent);
        player.setPlaybackListener(new XMVideoPlayView.PlaybackListener() {
            @Override
            public void onPrepared(int totalTime) {
                cover.updateProgress(totalTime, totalTime);
                listener.onShow();
            }

            @Override
            public void onTick(int remainingTime) {
                cover.onTick(remainingTime);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int what, int extra) {
                onComplete();
            }

            @Override
            public void onComplete() {
                cover.hideViews();
                listener.onVideoComplete();
                new TailDialogView(activity, ad, new DialogCallback() {
                    @Override
                    public void onClose() {
                        player.release();
                        ((ViewGroup) player.getParent()).removeView(player);
                        listener.onClose();
                    }

                    @Override
                    public void onAdLoaded(AdClickInfo clickInfo) {
                    }
                }).show();
            }
        });
        activity.addContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cover.show();
    }
}
