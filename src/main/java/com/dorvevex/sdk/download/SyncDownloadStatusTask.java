package com.dorvevex.sdk.download;

import android.content.Context;

import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

import java.io.File;

import unnamed.AdInfo;
import unnamed.ApkUtils;

/**
 * 同步下载数据task
 */
public class SyncDownloadStatusTask implements ITask {

    private Context context;
    private AdInfo task;

    public SyncDownloadStatusTask(Context context, AdInfo task) {
        this.context = context;
        this.task = task;
    }

    /**
     * Low priority, because this only syncs state for one task.
     */
    @Override public Priority priority() {return Priority.LOW;}

    @Override
    public void run() {
        final AdInfo task2 = this.task;
        if (task2 == null) return;
        try {
            final String targetPackage = task2.getTargetPackage();
            //判断包名是否安装
            if (ApkUtils.isInstalled(context, targetPackage)) {
                task2.markInstalled();
                return;
            }

            //判断下载文件是否存在
            final String filePath = task2.getFilePath();
            // A null file path makes File throw; the catch below swallows it, along with any other
            // failure.
            if (new File(filePath).exists()) {
                final DownloadInfo info = new DownloadInfo();
                // A task rebuilt from an existing file gets 2 retries instead of the default 3.
                info.setRetryCount(2);
                info.setFilePath(filePath);

                task2.applyDownloadInfo(info);
                return;
            }

            // Reached only when the app is not installed and no file exists.
            task2.resetDownloadState();
        } catch (Exception e) {}
    }

    @Override public String name() {return "sync_download_status";}
}
