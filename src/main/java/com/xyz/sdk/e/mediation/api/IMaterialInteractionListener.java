package com.xyz.sdk.e.mediation.api;

/** The host's listener of a bound material's show, clicks and close. */
public interface IMaterialInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdvClose();

    default void onDislikeSelect() {
    }
}
