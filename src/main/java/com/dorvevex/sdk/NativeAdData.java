package com.dorvevex.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.DownloadButtonListener;

/**
 * The {@link AdData} the mediation wraps as a native ad: expired, title/description, images, price
 * level, layout code ({@link AdLayout}), source, abandon/pick, download ad, download state listener,
 * and the views that show it; its listener hears clicks and shows.
 */
public interface NativeAdData extends AdData, NativeAd {

    boolean isExpired();

    String getTitle();

    String getDesc();

    List<SizedAdImage> getImages();

    String getPriceTag();

    int getLayout();

    String getSource();

    void notifyAbandon(int code);

    void notifyPicked();

    boolean isDownloadAd();

    void setDownloadListener(DownloadButtonListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, Listener listener);

    interface Listener extends AdData.InteractionListener {
        void onClicked(View view, NativeAdData ad);

        void onShown(NativeAdData ad);

        @Override
        default void onAdClicked(View view, AdData ad) {
            onClicked(view, (NativeAdData) ad);
        }

        @Override
        default void onAdShow(AdData ad) {
            onShown((NativeAdData) ad);
        }
    }
}
