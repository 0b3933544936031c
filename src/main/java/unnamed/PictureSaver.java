/*
 * Saves the image at the page's params.url into the picture folder. From Android 10 it is
 * downloaded into the cache directory, copied into MediaStore under the folder's relative path,
 * and the cached file deleted; earlier, WRITE_EXTERNAL_STORAGE is requested first, the image is
 * downloaded straight into the folder on external storage and passed to the media scanner. Each
 * path ends in one onSuccess or onFail on the page's callback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.drarelin.business.nativeh5.dsbridge.ResponseCallback;
import com.drarelin.business.utils.ResUtils;
import com.drarelin.nianzhu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Saves the picture an H5 page names (params url) into the gallery folder Pictures/{@code d4},
 * then tells the page through the callback. From Android 10 on it goes through MediaStore, which
 * needs no storage permission.
 */
public class PictureSaver {
    private final Activity activity;
    private final String url;
    private final ResponseCallback callback;
    /**
     * Relative to the shared storage root: joined to the external storage directory before Android
     * 10 and used as MediaStore's RELATIVE_PATH after, so both paths land in the same gallery
     * folder.
     */
    private final String folder = Environment.DIRECTORY_PICTURES + File.separator + ResUtils.getString(R.string.d4);

    public PictureSaver(Activity activity, JSONObject object, ResponseCallback callback) {
        this.activity = activity;
        JSONObject params = object.optJSONObject("params");
        // Missing params leave url as the empty string.
        this.url = params != null ? params.optString("url") : "";
        this.callback = callback;
    }

    public void save() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download(new File(activity.getCacheDir(), "picture"));
            return;
        }
        PermissionRequester.getInstance().request(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        download(new File(Environment.getExternalStorageDirectory(), folder));
                    }

                    @Override
                    public void onDenied() {
                        callback.onFail("没有存储权限");
                    }
                });
    }

    private void download(File dir) {
        // Named from the current time as IMG_<millis>.jpg, so repeated saves get distinct names
        // unless two start in the same millisecond.
        final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        DownloadManager.getInstance().download(url, file, new DownloadCallback() {
            @Override
            public void onSuccess() {
                boolean saved = true;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // The scan is started and not awaited, so success is reported as soon as the
                    // file is written.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                } else {
                    saved = insertIntoGallery(file);
                    // The cache copy is deleted whether or not the insert succeeded.
                    file.delete();
                }
                if (saved) {
                    callback.onSuccess();
                } else {
                    callback.onFail("保存失败");
                }
            }

            @Override
            public void onFailure() {
                callback.onFail("保存失败");
            }
        });
    }

    private boolean insertIntoGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the row cannot be created; nothing has been written at that
        // point.
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            out.write(StreamUtils.toByteArray(in));
            return true;
        } catch (Exception e) {
            // Removes the half-made gallery entry so a failed copy leaves no empty image behind.
            activity.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
