/*
 * Callbacks for the show, click and close events of a splash ad.
 */
package unnamed;

public interface SplashActionListener {

    void onShow();

    void onClick();

    void onClose();
}
