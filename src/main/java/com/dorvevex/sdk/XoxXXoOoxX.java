package com.dorvevex.sdk;

/**
 * An own-network ad dialog (obfuscated name).
 */
public interface XoxXXoOoxX {

    /** Hears the dialog: OoOoxoo clicked, OxOo shown, x0ooo closed. */
    interface OoOoxoo {
        void OoOoxoo();

        void OxOo();

        void x0ooo();
    }
}
