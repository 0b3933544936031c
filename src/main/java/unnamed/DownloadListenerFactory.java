/*
 * Builds, for one cached ad material, a button-state listener that turns each download state into
 * a numeric DownloadStatus stored on that material and then passes the matching event to the
 * material's download listeners. Every show method first calls the shared tell helper, so the
 * status is recorded even when no listener is registered, and only then loops over the live
 * listeners the helper returned.
 */
package unnamed;

import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.mediation.api.DownloadListener;

import java.util.ArrayList;
import java.util.List;

/** Own-network download listener of a material: records each button state on it, then tells its listeners. */
public class DownloadListenerFactory {
    public static DownloadButtonListener create(final CachedAdMaterial material) {
        return new DownloadButtonListener() {
            @Override
            public void showDownloadNow() {
                showDownloadIdle(0);
            }

            @Override
            public void showDownloadIdle(int progress) {
                // Idle is status code 1 with the progress given; showDownloadNow reaches here with
                // 0.
                for (DownloadListener l : tell(1, progress)) {
                    l.onIdle();
                }
            }

            @Override
            public void showProgress(int progress) {
                for (DownloadListener l : tell(2, progress)) {
                    l.onDownloadActive(progress);
                }
            }

            @Override
            public void showContinue(int progress) {
                // A pause or failure is code 6 and keeps its progress, so a paused bar can show
                // where it stopped.
                for (DownloadListener l : tell(6, progress)) {
                    l.onDownloadPaused(progress);
                }
            }

            @Override
            public void showInstall() {
                // Finished (code 3) and installed (code 4) always record progress 100, whatever
                // came before.
                for (DownloadListener l : tell(3, 100)) {
                    l.onDownloadFinished();
                }
            }

            @Override
            public void showOpen() {
                for (DownloadListener l : tell(4, 100)) {
                    l.onInstalled();
                }
            }

            // The listeners are copied out before any of them runs; weak references whose target
            // is cleared are skipped, and a null set yields an empty list, so the callers' loops
            // do nothing.
            private List<DownloadListener> tell(int status, int progress) {
                material.setDownloadStatus(new DownloadStatus(status, progress));
                List<DownloadListener> listeners = new ArrayList<>();
                if (material.getDownloadListenerRefSet() != null) {
                    for (HashWeakReference<DownloadListener> ref : material.getDownloadListenerRefSet()) {
                        if (ref.get() != null) {
                            listeners.add(ref.get());
                        }
                    }
                }
                return listeners;
            }
        };
    }
}
