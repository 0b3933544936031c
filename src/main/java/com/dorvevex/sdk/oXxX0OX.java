package com.dorvevex.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.AdActionListener2;

/**
 * {@link AdData} under its obfuscated name, the native ad the mediation wraps: expired,
 * title/description, images, price level, layout code ({@link AdLayout}), source, abandon/pick,
 * download ad, download state listener, and the views that show it; its listener hears clicks and
 * shows as OoOoxoo.
 */
public interface oXxX0OX extends AdData, NativeAd {

    boolean oXxX0OX();

    String OxOo();

    String x0ooo();

    List<SizedAdImage> OXxxo0O();

    String xooO();

    int xOx0oXo();

    String oxoX0xo();

    void OoOoxoo(int code);

    void oooOx();

    boolean XX00XX0();

    void OoOoxoo(AdActionListener2 listener);

    void OoOoxoo(ViewGroup container, List<View> clickViews, List<View> creativeViews, OoOoxoo listener);

    interface OoOoxoo extends AdData.InteractionListener {
        void OoOoxoo(View view, oXxX0OX ad);

        void OoOoxoo(oXxX0OX ad);

        @Override
        default void onAdClicked(View view, AdData ad) {
            OoOoxoo(view, (oXxX0OX) ad);
        }

        @Override
        default void onAdShow(AdData ad) {
            OoOoxoo((oXxX0OX) ad);
        }
    }
}
