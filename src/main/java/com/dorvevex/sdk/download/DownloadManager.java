package com.dorvevex.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;
import com.xyz.sdk.e.utils.IToastUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdInfo;
import unnamed.ApkUtils;
import unnamed.SdkCore;

/**
 * 核心下载管理类（单例）
 * 负责任务的注册、维护、下载及暂停。
 */
public class DownloadManager {
    /**
     * Keyed by package name. download() and tryResume() cast entries to DownloadWorker, so only
     * workers may be stored here.
     */
    public final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    public final Map<String, HashSet<AdInfo>> listenersByPackage = new ConcurrentHashMap<>();
    /**
     * Holds file paths rather than package names. It is a synchronized set wrapping a HashSet.
     */
    public final Set<String> pendingPackages = Collections.synchronizedSet(new HashSet<String>());

    // 辅助工具
    private IToastUtils toastUtils;
    private IStringUtils stringUtils;
    private IAppUtils appUtils;
    private IHandlerUtils handlerUtils;

    private Context context;
    private final SdkCore appContext;

    private static class SingletonHolder {
        /**
         * Built on the first getInstance() call by the holder-class idiom.
         */
        private static DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    private DownloadManager() {
        this.toastUtils = CM.use(IToastUtils.class);
        this.stringUtils = CM.use(IStringUtils.class);
        this.appUtils = CM.use(IAppUtils.class);
        this.handlerUtils = CM.use(IHandlerUtils.class);
        this.context = SdkCore.getInstance().getContext();
        this.appContext = SdkCore.getInstance();
    }

    /**
     * 入口：处理下载请求
     */
    public void download(Context context, AdInfo task) {
        String packageName = task.getPackageName();
        if (TextUtils.isEmpty(packageName)) return;

        // 1. 注册监听器
        HashSet<AdInfo> listeners = listenersByPackage.get(packageName);
        if (listeners == null) {
            listeners = new HashSet<>();
            listenersByPackage.put(packageName, listeners);
        }
        listeners.add(task);
        pendingPackages.add(task.getFilePath());

        // 2. 尝试恢复下载或打开已安装应用
        if (tryResume(context, task)) {
            return;
        }
        if (tryOpenInstalled(context, task)) {
            return;
        }
        // 3. 处理下载任务状态 (开始/暂停)
        DownloadWorker downloadTask = (DownloadWorker) taskMap.get(packageName);
        // A running worker is paused by a second request; otherwise a task is started or reused.
        if (downloadTask != null && downloadTask.running.get()) {
            toastUtils.showToast(context, R.string.xm_start_pause, Toast.LENGTH_SHORT);
            pauseTask(packageName);
        } else {
            startNewTask(task);
        }
    }

    /**
     * 尝试启动已安装应用
     */
    public boolean tryOpenInstalled(Context context, AdInfo task) {
        // The installed check uses the target package, while the task map is keyed by
        // getPackageName().
        String packageName = task.getTargetPackage();
        String appName = task.getAppName();

        if (ApkUtils.isInstalled(context, packageName)) {
            // Name fallback order: the task's name, then the installed app's label (stored back on
            // the task), then "该软件".
            if (TextUtils.isEmpty(appName)) {
                appName = ApkUtils.getAppName(context, packageName);
                task.setAppName(appName);
            }
            if (TextUtils.isEmpty(appName)) {
                appName = "该软件";
            }
            toastUtils.showToast(context, appName + "已经安装，正在跳转到 APP...", Toast.LENGTH_SHORT);
            appUtils.startApk(context, packageName);
            task.onLaunched();
            return true;
        }
        return false;
    }

    /**
     * 尝试恢复已有的下载任务
     */
    public boolean tryResume(Context context, AdInfo task) {
        String packageName = task.getPackageName();
        DownloadWorker downloadTask = (DownloadWorker) taskMap.get(packageName);

        if (downloadTask != null) {
            // Only status 1 resumes; it is reset to 0 first. Any other status shows a wait toast
            // and returns false, so download() goes on to the running check.
            if (task.getStatus() == 1) {
                task.setStatus(0);
                toastUtils.showToast(context, R.string.xm_start_download, Toast.LENGTH_SHORT);
                downloadTask.resumeFrom( 0);
                return true;
            } else {
                toastUtils.showToast(context, R.string.xm_app_downloading_please_wait, Toast.LENGTH_SHORT);
            }
        }

        return false;
    }

    /**
     * 移除任务
     */
    public void removeTask(String pkgName) {
        taskMap.remove(pkgName);
        listenersByPackage.remove(pkgName);
        // The pending entry is removed using the path returned by queryPackage, not the task's own
        // path.
        final String filePath = SdkCore.getInstance().queryPackage(appContext.getContext(), pkgName);

        pendingPackages.remove(filePath);
    }

    /**
     * 启动任务
     */
    public void startTask(String pkg) {
        final DownloadTask task = taskMap.get(pkg);
        if (task != null) {
            // start() runs on a new thread; an unknown package does nothing.
            new Thread(new Runnable() {
                @Override public void run() {task.start();}
            }).start();
        }
    }

    /**
     * 暂停任务
     */
    public void pauseTask(String pkg) {
        DownloadTask task = taskMap.get(pkg);
        if (task != null) {
            task.pause();
        }
    }

    private void startNewTask(AdInfo sdkTask) {
        String packageName = sdkTask.getPackageName();
        final HashSet<AdInfo> listeners = listenersByPackage.get(packageName);
        // download() always registers listeners before getting here, so this only stops calls
        // arriving from elsewhere.
        if (listeners == null) return;

        // Confirmation reaches download again through the dialog, with needsConfirm cleared first.
        if (sdkTask.needsConfirm()) {
            ConfirmDialogManager.getInstance().show2(sdkTask);
        } else {
            HashSet<HashWeakReference<AdInfo>> apkTaskInfoHashSet = new HashSet<>();
            //将hashset转换为弱引用封装的hashset
            for (AdInfo taskInfo1 : listeners) {
                // Weak references keep the notifier from holding AdInfo objects alive.
                apkTaskInfoHashSet.add(new HashWeakReference<>(taskInfo1));
            }

            DownloadTask task;
            // An existing task is reused; its notifier's listener set takes in this request's.
            if (taskMap.containsKey(packageName)) {
                task = taskMap.get(packageName);
                ((DownloadWorker) task).notifier.listeners.addAll(apkTaskInfoHashSet);
            } else {
                DownloadNotifier notication = new DownloadNotifier(apkTaskInfoHashSet);
                DownloadInfo info = new DownloadInfo();
                info.setPackageName(packageName);
                info.setApkInfo(sdkTask.getApkInfo());
                info.setFilePath(sdkTask.getFilePath());
                info.setFileName(sdkTask.getFileName());

                task = new DownloadWorker(context, info, notication);
                taskMap.put(packageName, task);
            }
            toastUtils.showToast(context, R.string.xm_start_download, Toast.LENGTH_SHORT);
            final DownloadTask sTask = task;
            new Thread(new Runnable() {
                @Override public void run() {sTask.start();}
            }).start();

        }
    }

}
