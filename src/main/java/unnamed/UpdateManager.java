/*
 * Singleton that asks the update server whether a newer APK exists and drives its download and
 * install. checkUpdateWithMode posts the installed version code and stores the returned OTA
 * fields. It then either reuses a matching APK already on disk or prompts for or starts a
 * download. Download callbacks only post messages to a main-looper Handler, which updates
 * downloading and downloadStatus, forwards progress and calls the UpdateListener. mode 1 adds
 * dialogs and toasts, updateType 1 changes which progress, install and failure paths run, and a
 * type 1 AppEventBus event can resume a download.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drarelin.business.update.bean.CheckInfo;
import com.drarelin.business.update.bean.OtaInfo;
import com.drarelin.business.utils.ApkInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 检查升级
 */
public class UpdateManager implements Observer {
    private static UpdateManager instance;
    private String downloadUrl;
    private String description;
    /**
     * Set from the server's update type on each successful check and -1 until then; promptUpdate
     * offers a download only when it is above 0.
     */
    private int updateType = -1;
    private LoadingDialog loadingDialog;
    private int mode = 0;
    private UpdateListener listener;
    private final static int PERCENTAGE_MESSAGE = 0;
    //下载完成
    private final static int DOWNLOAD_FINISHED = 1;
    //开始下载
    private final static int DOWNLOAD_STARTED = 2;
    //下载失败
    private final static int DOWNLOAD_FAILED = 3;
    //下载状态 -1 未开始  1 开始下载 2下载完成
    private int downloadStatus = -1;
    private String title, imageUrl, size, versionName;

    /**
     * Bound to the main looper, so each state change and listener call below runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PERCENTAGE_MESSAGE:
                    int percent = msg.arg1;
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                    DownloadProgressNotifier.getInstance().onProgress(percent);
                    break;
                case DOWNLOAD_FINISHED:
                    downloadStatus = 2;
                    downloading = false;
                    // For any updateType other than 1, the finished APK is installed at once from
                    // the path derived from downloadUrl. For type 1 the notifier is set to 100
                    // here, because the progress callback never forwards 100.
                    if (updateType != 1) {
                        DownloadManager.getInstance().install(PathUtils.getLocalPath(downloadUrl));
                    } else {
                        DownloadProgressNotifier.getInstance().onProgress(100);
                    }
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;
                case DOWNLOAD_STARTED:
                    downloadStatus = 1;
                    downloading = true;
                    if (updateType == 1) {
                        DownloadProgressNotifier.getInstance().onDownloadStart(downloadUrl);
                    }
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
                case DOWNLOAD_FAILED:
                    // downloadStatus stays at 1 here, so resumeDownloadIfNeeded still treats a
                    // failed download as one to resume.
                    downloading = false;
                    if (updateType == 1) {
                        ToastUtils.show("下载失败");
                    }
                    if (listener != null) {
                        listener.onFailed();
                    }
                    break;
            }
        }
    };

    private UpdateManager() {
    }

    public synchronized static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }

        return instance;
    }

    public void checkUpdate(final Context context) {
        checkUpdateWithMode(context, 0);
    }

    /**
     * 检测更新。mode 为 1 时为主动检测，会显示加载提示和结果提示；
     * 为 0 时为被动检测，不主动提示。
     */
    public void checkUpdateWithMode(final Context context, int mode) {
        // mode is stored before the in-progress check, so even a call that returns early changes
        // the mode that later callbacks read.
        this.mode = mode;
        if (isDownloading()) {
            return;
        }
        //主动触发的会显示加载提示
        if (this.mode == 1) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.get_latest_version_info));
            loadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        // The server receives only the installed version code, as a string.
        params.put("lt", AppInfo.getVersionCode() + "");
        HttpClient.post(ApiUrls.checkUpdateUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CheckInfo info = JsonParser.fromJson(result, CheckInfo.class);
                    // A non-zero code and a missing data object are both treated as already
                    // latest; only mode 1 tells the user.
                    if (info.getCode() != 0) {
                        if (UpdateManager.this.mode == 1) {
                            ToastUtils.showResource(R.string.up_version_is_latest);
                        }
                        return;
                    }
                    OtaInfo otaInfo = info.getData();
                    if (otaInfo == null) {
                        if (UpdateManager.this.mode == 1) {
                            ToastUtils.showResource(R.string.up_version_is_latest);
                        }
                        return;
                    }
                    int defaultUpdateType = UpdateTypeMapper.toUpdateType(otaInfo.getUpdate_type());
                    updateType = defaultUpdateType;
                    versionName = otaInfo.getVersionName();
                    description = otaInfo.getDescription();
                    downloadUrl = otaInfo.getDownloadUrl();
                    title = otaInfo.getTitle();
                    imageUrl = otaInfo.getImgUrl();
                    size = otaInfo.getSize();

                    // Stops here when a usable APK is already on disk; in that case needsDownload
                    // has already installed it or reported the latest version.
                    if (!needsDownload(downloadUrl)) {
                        return;
                    }

                    // User-triggered checks always prompt; passive checks take the prompted
                    // download path only for updateType 1 and otherwise stay silent.
                    if (UpdateManager.this.mode == 1) {
                        promptUpdate();
                    } else if (defaultUpdateType == 1) {
                        installApk(true, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (UpdateManager.this.mode == 1) {
                        ToastUtils.show("检查更新失败");
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 本地没有可用的新版本安装包时返回 true；否则处理本地安装包并返回 false
     */
    private boolean needsDownload(String downloadUrl) {
        String localPath = PathUtils.getLocalPath(downloadUrl);
        File localFile = new File(localPath);
        // For an existing file: if its version name is empty or differs from the server's, the APK
        // is downloaded again. If it matches both the server and the installed app, the file is
        // stale and is deleted. If it matches the server but not the installed app, it is
        // installed without downloading.
        if (localFile.exists()) {
            String version = PathUtils.getApkVersionName(AppContextHolder.getContext(), localPath);
            if (TextUtils.isEmpty(version)) {
                return true;
            }
            if (!version.equalsIgnoreCase(UpdateManager.this.versionName)) {
                return true;
            } else if (version.equalsIgnoreCase(AppInfo.getVersionName())) {
                localFile.delete();
                if (UpdateManager.this.mode == 1) {
                    ToastUtils.showResource(R.string.up_version_is_latest);
                }
                return false;
            } else {
                // A passive check with updateType 1 goes through installApk, which installs
                // through ApkInstaller in the confirm callback; every other case passes the file
                // straight to DownloadManager.
                if (UpdateManager.this.mode == 0 && updateType == 1) {
                    installApk(false, localPath);
                } else {
                    DownloadManager.getInstance().install(localPath);
                }
                return false;
            }
        }
        return true;
    }

    private void promptUpdate() {
        if (updateType > 0) {
            //提示升级
            DownloadManager.getInstance().promptDownload(true, new DownloadManager.DownloadConfirmCallback() {
                @Override
                public void onConfirm() {
                    ToastUtils.showResource(R.string.up_version_downing_tip, 3000);
                    downloadApk();
                }
            });
        } else {
            ToastUtils.showResource(R.string.up_version_is_latest);
        }
    }

    private void installApk(final boolean showPrompt, final String apkPath) {
        // showPrompt picks the confirm action: true downloads the APK, and false installs the
        // existing file at apkPath under this app's package name.
        DownloadManager.getInstance().promptDownload(showPrompt, new DownloadManager.DownloadConfirmCallback() {
            @Override
            public void onConfirm() {
                if (showPrompt) {
                    ToastUtils.showResource(R.string.up_version_downing_tip, 3000);
                    downloadApk();
                } else {
                    ApkInstaller.install(AppContextHolder.getContext(), apkPath, AppContextHolder.getContext().getPackageName());
                }
            }
        });
    }

    private void downloadApk() {
        // Returns silently, unlike isDownloading, which also shows a toast.
        if (downloading) {
            return;
        }
        if (mode == 1) {
            ToastUtils.showResource(R.string.up_version_downing_tip, 3000);
        }
        File downloadTarget = new File(PathUtils.getLocalPath(downloadUrl));
        DownloadManager.getInstance().download(downloadUrl, downloadTarget, new DownloadCallback() {
            // Throttling state for progress forwarding; each call creates a new callback, so it is
            // kept per download.
            private int lastProgress = 0;
            private long lastUpdateTime;

            @Override
            public void onStart() {
                handler.sendEmptyMessage(DOWNLOAD_STARTED);
            }

            @Override
            public void onProgress(int progress) {
                if (updateType == 1) {
                    // Progress is forwarded only for updateType 1, only when it has changed and
                    // more than 100 ms have passed since the last send, and never for 100. For
                    // example, 5 is sent, 6 arriving 50 ms later is dropped, and 7 at 160 ms is
                    // sent.
                    if (lastProgress != progress && System.currentTimeMillis() - lastUpdateTime > 100) {
                        if (progress != 100) {
                            Message msg = Message.obtain();
                            msg.what = PERCENTAGE_MESSAGE;
                            msg.arg1 = progress;
                            handler.sendMessage(msg);
                            lastUpdateTime = System.currentTimeMillis();
                        }
                    }
                    // Updated even when the value was not sent, so a repeated value is always
                    // skipped.
                    lastProgress = progress;
                }
            }

            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(DOWNLOAD_FINISHED);
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(DOWNLOAD_FAILED);
            }
        });
    }

    /**
     * Synchronized check that also tells the user a download is running when it returns true.
     */
    private synchronized boolean isDownloading() {
        if (downloading) {
            ToastUtils.show(R.string.up_version_down_ing);
            return true;
        }
        return false;
    }

    private void resumeDownloadIfNeeded() {
        // Resumes only a download that has started (status 1) and is not running now, and only
        // over Wi-Fi.
        if (downloadStatus == 1 && NetworkUtils.isWifiConnected(AppContextHolder.getContext()) && !downloading) {
            downloadApk();
        }
    }

    public void registerObserver() {
        AppEventBus.getInstance().addObserver(this);
    }

    public void unregisterObserver() {
        AppEventBus.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each event from the bus is cast to NotifyMessage, and type 1 is the only one acted on.
        NotifyMessage message = (NotifyMessage) arg;
        int what = message.getType();
        if (what == 1) {
            resumeDownloadIfNeeded();
        }
    }

    /**
     * Public flag shared by the Handler and downloadApk; it is true from DOWNLOAD_STARTED until
     * the download finishes or fails.
     */
    public boolean downloading = false;

    public int getMode() {
        return mode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }
}
