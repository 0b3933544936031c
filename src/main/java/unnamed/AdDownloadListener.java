/*
 * Callback contract for ad download lifecycle events. Events tied to one download receive its
 * DownloadInfo, while the idle, installed, cleared and canceled events carry no argument.
 */
package unnamed;

import com.dorvevex.sdk.download.DownloadInfo;

public interface AdDownloadListener {

    void onDownloadIdle();

    void onDownloadTaskCanceled(DownloadInfo downloadInfo);

    void onDownloadBegin(DownloadInfo downloadInfo);

    void onDownloadTaskPaused(DownloadInfo downloadInfo);

    void onDownloadInstalled();

    void onDownloadCleared();

    void onDownloadFailed(DownloadInfo downloadInfo);

    void onDownloadPaused(DownloadInfo downloadInfo);

    void onDownloadProgressChanged(DownloadInfo downloadInfo);

    void onDownloadCanceled();

    void onDownloadProgressUpdate(DownloadInfo downloadInfo);

}
