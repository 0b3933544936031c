package com.dorvevex.sdk;

/**
 * An own-network ad dialog.
 */
public interface AdDialog {

    /** Hears the dialog: clicked, shown, closed. */
    interface Listener {
        void onClick();

        void onShow();

        void onClose();
    }
}
