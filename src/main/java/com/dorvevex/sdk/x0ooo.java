package com.dorvevex.sdk;

import android.view.View;

import com.dorvevex.sdk.listener.AdViewListener;

/**
 * An own-network ad that builds its own view (obfuscated names): OoOoxoo() makes the view,
 * OoOoxoo(listener) sets who hears it.
 */
public interface x0ooo {
    View OoOoxoo();

    void OoOoxoo(OoOoxoo listener);

    /** {@link AdViewListener} under its obfuscated name. */
    interface OoOoxoo extends AdViewListener {
    }
}
