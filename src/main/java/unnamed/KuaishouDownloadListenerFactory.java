/*
 * Builds a KsAppDownloadListener that mirrors each download event onto one ad material. Every
 * callback except onDownloadStarted replaces the material's DownloadStatus with a new (state,
 * progress) pair and then notifies the material's weakly held DownloadListeners. The progress,
 * finish and failure callbacks also set the isDownloading flag on DownloadableAdMaterial
 * instances.
 */
package unnamed;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.utils.IToastUtils;

import java.util.HashSet;

public class KuaishouDownloadListenerFactory {
    public static IToastUtils toastUtils = CM.use(IToastUtils.class);

    /**
     * Each call returns a fresh listener bound to the given material. The material must be
     * non-null, since every callback except onDownloadStarted dereferences it.
     */
    public static KsAppDownloadListener createDownloadListener(final CachedAdMaterial material) {
        return new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                // The status is stored before the listener set is read, so a material with a null
                // set still records the new state and then returns.
                DownloadStatus downloadStatus = new DownloadStatus(1, 0);
                material.setDownloadStatus(downloadStatus);
                HashSet<HashWeakReference<DownloadListener>> refSet = material.getDownloadListenerRefSet();
                if (null == refSet) {
                    return;
                }
                // Entries whose weak reference has been cleared return null and are skipped. Live
                // listeners are called in the HashSet's iteration order, which is unspecified.
                for (HashWeakReference<DownloadListener> ref : refSet) {
                    DownloadListener downloadListener = ref.get();
                    if (downloadListener != null) {
                        downloadListener.onIdle();
                    }
                }
            }

            // Leaves the material's status and isDownloading untouched; only the progress callback
            // sets isDownloading to true.
            @Override
            public void onDownloadStarted() {

            }

            @Override
            public void onProgressUpdate(final int percent) {
                if (material instanceof DownloadableAdMaterial) {
                    ((DownloadableAdMaterial) material).isDownloading = true;
                }
                // Values above 100 are clamped, so 130 becomes 100, while 100 or less passes
                // through unchanged. The same clamped value goes to both the status and
                // onDownloadActive.
                int progress = percent > 100 ? 100 : percent;
                DownloadStatus downloadStatus = new DownloadStatus(2, progress);
                material.setDownloadStatus(downloadStatus);

                HashSet<HashWeakReference<DownloadListener>> refSet = material.getDownloadListenerRefSet();
                if (null == refSet) {
                    return;
                }
                for (HashWeakReference<DownloadListener> ref : refSet) {
                    DownloadListener downloadListener = ref.get();
                    if (downloadListener != null) {
                        downloadListener.onDownloadActive(progress);
                    }
                }
            }

            @Override
            public void onDownloadFinished() {
                if (material instanceof DownloadableAdMaterial) {
                    ((DownloadableAdMaterial) material).isDownloading = false;
                }
                // Finishing pins progress at 100 and clears isDownloading.
                DownloadStatus downloadStatus = new DownloadStatus(3, 100);
                material.setDownloadStatus(downloadStatus);

                HashSet<HashWeakReference<DownloadListener>> refSet = material.getDownloadListenerRefSet();
                if (null == refSet) {
                    return;
                }
                for (HashWeakReference<DownloadListener> ref : refSet) {
                    DownloadListener downloadListener = ref.get();
                    if (downloadListener != null) {
                        downloadListener.onDownloadFinished();
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                if (material instanceof DownloadableAdMaterial) {
                    ((DownloadableAdMaterial) material).isDownloading = false;
                }
                // Failure resets progress to 0 and passes 0 to each listener's onDownloadFailed,
                // whatever caused the failure.
                DownloadStatus downloadStatus = new DownloadStatus(5, 0);
                material.setDownloadStatus(downloadStatus);
                HashSet<HashWeakReference<DownloadListener>> refSet = material.getDownloadListenerRefSet();
                if (null == refSet) {
                    return;
                }
                for (HashWeakReference<DownloadListener> ref : refSet) {
                    DownloadListener downloadListener = ref.get();
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(0);
                    }
                }
            }

            @Override
            public void onInstalled() {
                // Installation keeps progress at 100 and leaves isDownloading as the finish or
                // failure callback set it.
                DownloadStatus downloadStatus = new DownloadStatus(4, 100);
                material.setDownloadStatus(downloadStatus);
                HashSet<HashWeakReference<DownloadListener>> refSet = material.getDownloadListenerRefSet();
                if (null == refSet) {
                    return;
                }
                for (HashWeakReference<DownloadListener> ref : refSet) {
                    DownloadListener downloadListener = ref.get();
                    if (downloadListener != null) {
                        downloadListener.onInstalled();
                    }
                }
            }
        };
    }
}
