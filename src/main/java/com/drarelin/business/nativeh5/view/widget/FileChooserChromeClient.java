/*
 * Answers a page's file input with an image picker. onShowFileChooser stores the page's callback,
 * then requests camera and storage permission. Once permission is granted, it prepares a file Uri
 * for a photo and launches a chooser that combines gallery content with one capture intent per
 * camera app, each writing to that Uri. The host activity's results arrive through
 * onActivityResult, which passes them on to handleLollipopResult. Each delivery or denial clears
 * the stored callback, so a callback receives at most one value.
 */
package com.drarelin.business.nativeh5.view.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drarelin.nianzhu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback;
import unnamed.PermissionRequester;

public class FileChooserChromeClient extends WebChromeClient {

    private Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target for camera captures, returned when a successful result carries no data.
     */
    private Uri cameraImageUri;

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // A second chooser opened before a result arrives replaces the earlier callback; the
        // page's accept types in fileChooserParams aren't consulted, and only images are offered.
        filePathCallback = valueCallback;
        openImageChooser();
        return true;
    }

    /**
     * The stored callback is completed only through this method, so the host has to pass its
     * activity results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == uploadMessage && null == filePathCallback) return;
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (filePathCallback != null) {// for android 5.0+
            handleLollipopResult(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            if (result == null) {
                uploadMessage.onReceiveValue(cameraImageUri);
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @SuppressLint("NewApi")
    private void openImageChooser() {
        // Both permissions are requested together; the chooser opens only from onGranted.
        String[] needPermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        PermissionRequester.getInstance()
                .request(activity,
                        needPermissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                String directory = com.drarelin.business.utils.ResUtils.getString(R.string.d4);
                                File imageStorageDir = new File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory);
                                if (!imageStorageDir.exists()) {
                                    imageStorageDir.mkdirs();
                                }
                                // The millisecond timestamp keeps file names distinct across
                                // calls.
                                File file = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
                                cameraImageUri = com.drarelin.business.share.UriHelper.getUriForFile(activity, file);

                                // Camera.
                                final List<Intent> cameraIntents = new ArrayList<>();
                                final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                final PackageManager packageManager = activity.getPackageManager();
                                // Each camera app gets its own explicit intent, so each shows as a
                                // separate chooser entry told to write to cameraImageUri; with no
                                // camera app the list is empty and only gallery targets appear.
                                final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                                for (ResolveInfo res : listCam) {
                                    final String packageName = res.activityInfo.packageName;
                                    final Intent intent = new Intent(captureIntent);
                                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                                    intent.setPackage(packageName);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                    cameraIntents.add(intent);
                                }

                                // Filesystem.
                                final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                galleryIntent.setType("image/*");

                                // Chooser of filesystem options.
                                final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                                // EXTRA_INITIAL_INTENTS adds the camera entries alongside the
                                // targets for the gallery intent.
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                                // Request code 1 must match the check at the start of
                                // handleLollipopResult.
                                launchChooser(chooserIntent, 1);
                            }

                            @Override
                            public void onDenied() {
                                // Delivering null releases the page's pending file input instead
                                // of leaving it waiting.
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                    filePathCallback = null;
                                }
                            }
                        });
    }

    private void launchChooser(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleLollipopResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code are ignored and the callback stays pending.
        if (requestCode != 1 || this.filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A successful result without data is taken to be a camera capture written to
            // cameraImageUri.
            if (data == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip list. Example: a clip of 3 items plus a data
                // string yields just the one Uri parsed from the string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (results != null) {
            filePathCallback.onReceiveValue(results);
            // Clearing after delivery keeps a later result from reaching the same callback twice.
            filePathCallback = null;
        } else {
            // When nothing was picked, including a cancelled chooser, an empty result is
            // delivered.
            Uri[] results1 = null;
            filePathCallback.onReceiveValue(results1);
            filePathCallback = null;
        }
    }

}
