package unnamed;

import android.content.Context;

import com.tordavex.sdk.server.TinkerServerClient;
import com.tordavex.sdk.server.callback.PatchRequestCallback;

import java.io.File;

/**
 * The app's side of the patch check: a patch the server offers is fetched from the patch server
 * into the app's files ("patch/patch-N.apk") and its download is reported. Applying it is
 * Tinker's runtime, which this build does not hold.
 */
public class PatchFetcher implements PatchRequestCallback {
    private static final String TAG = "Tinker.PatchFetcher";
    /** The fail report's code when the patch file could not be fetched. */
    static final int DOWNLOAD_FAILED = -1;

    private final Context context;

    public PatchFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onPatchUpgrade(final int patchVersion) {
        final TinkerServerClient client = TinkerServerClient.getInstance();
        String url = ApiUrls.BASE + "/api/patch/file/" + client.getAppVersion() + "/" + patchVersion;
        File file = new File(new File(context.getFilesDir(), "patch"), "patch-" + patchVersion + ".apk");
        DownloadManager.getInstance().download(url, file, new DownloadCallback() {
            @Override
            public void onDownloaded(String url, File result) {
                if (result != null) {
                    client.reportPatchDownloadSuccess(patchVersion);
                } else {
                    client.reportPatchFail(patchVersion, DOWNLOAD_FAILED);
                }
            }
        });
    }

    @Override
    public void onPatchSyncFail(Exception e) {
        TinkerLog.e(TAG, "patch check failed: %s", e.getMessage());
    }
}
