package com.dorvevex.sdk;

import android.view.View;

/**
 * {@link AdData} under its obfuscated name; its listener hears clicks and shows as OoOoxoo.
 */
public interface oXxX0OX extends AdData {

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
