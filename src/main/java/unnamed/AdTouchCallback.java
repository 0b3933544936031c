/*
 * Contract for passing touch, show and close events to a holder of an AdContainer.
 */
package unnamed;

import android.view.MotionEvent;

public interface AdTouchCallback {
    void setContainer(AdContainer container);

    boolean onTouch(MotionEvent e);

    void onShow();

    void onClose();

    AdContainer getContainer();
}
