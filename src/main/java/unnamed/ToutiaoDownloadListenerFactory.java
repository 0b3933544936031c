/*
 * Builds the ad SDK's download listener for a material. Each callback stores a DownloadStatus of a
 * fixed status code and a progress on the material, then passes the event to every download
 * listener the material still holds through weak references.
 */
package unnamed;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.mediation.api.DownloadListener;

/** Pangle download listener of a material: records each state on it, then tells its listeners. */
public class ToutiaoDownloadListenerFactory {
    public static TTAppDownloadListener createListener(CachedAdMaterial material) {
        return create(material);
    }

    public static TTAppDownloadListener create(final CachedAdMaterial material) {
        return new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                for (DownloadListener l : tell(1, 0)) {
                    l.onIdle();
                }
            }

            @Override
            public void onDownloadActive(long total, long current) {
                for (DownloadListener l : tell(2, percent(total, current))) {
                    l.onDownloadActive(percent(total, current));
                }
            }

            @Override
            public void onDownloadPaused(long total, long current) {
                for (DownloadListener l : tell(6, percent(total, current))) {
                    l.onDownloadPaused(percent(total, current));
                }
            }

            @Override
            public void onDownloadFailed(long total, long current) {
                // A failure records and reports progress 0, whatever was downloaded.
                for (DownloadListener l : tell(5, 0)) {
                    l.onDownloadFailed(0);
                }
            }

            @Override
            public void onDownloadFinished(long total) {
                // Finish and install both record 100.
                for (DownloadListener l : tell(3, 100)) {
                    l.onDownloadFinished();
                }
            }

            @Override
            public void onInstalled() {
                for (DownloadListener l : tell(4, 100)) {
                    l.onInstalled();
                }
            }

            /** Records the state; answers the listeners still held. */
            private java.util.List<DownloadListener> tell(int status, int progress) {
                // The status is stored before listeners are called, so one that reads the
                // material's status in its callback sees the new state.
                material.setDownloadStatus(new DownloadStatus(status, progress));
                // Listeners are copied into a new list, skipping references already cleared, so
                // each callback's loop works on a snapshot.
                java.util.List<DownloadListener> listeners = new java.util.ArrayList<>();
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

    private static int percent(long total, long current) {
        // Whole percent, capped at 100: total 200, current 50 gives 25; current 250 gives 100; a
        // total of 0 or less gives 0, avoiding division by zero.
        return total > 0 ? (int) Math.min(100, current * 100 / total) : 0;
    }
}
