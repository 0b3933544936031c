/*
 * Turns download lifecycle callbacks into low-priority tasks submitted to SdkCore. For a
 * non-resumable download, each task posts a DownloadStatusNotifier call to the main thread. It
 * then stores the info in lastTask and calls the matching method on every AdInfo still reachable
 * through the listeners set. The set and lastTask are shared by all tasks, and onProgressChanged
 * reads lastTask back to drop repeated progress events. onFinished is the one callback that runs
 * inline, and it only removes the task from DownloadManager.
 */
package com.dorvevex.sdk.download;

import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.AdInfo;
import unnamed.DownloadStatusNotifier;
import unnamed.SdkCore;

/**
 * 异步调用包装
 */
public class DownloadNotifier implements DownloadTaskListener {

    /**
     * Weak references to the AdInfo objects that receive each event. The set passed to the
     * constructor is kept as is, so later tasks see changes made by its owner. It may be null, in
     * which case tasks skip only the listener loop.
     */
    HashSet<HashWeakReference<AdInfo>> listeners;

    public DownloadNotifier(HashSet<HashWeakReference<AdInfo>> listeners) {
        this.listeners = listeners;
    }

    /**
     * Info of the most recently run task. Tasks write it on whatever thread runs them, and
     * onProgressChanged reads it on the caller's thread; volatile makes the latest write visible
     * there.
     */
    private volatile DownloadInfo lastTask;

    @Override
    public void onCancel(final DownloadInfo info) {
        // Built fresh for each event and captures the info reference, so any fields read in run()
        // are read when the task runs, not when the event arrived.
        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                // Every task in this class is submitted at LOW priority, so its order relative to
                // other SDK tasks is left to SdkCore's scheduling.
                return Priority.LOW;
            }

            @Override
            public void run() {
                // Only non-resumable downloads update the status notification; resumable ones
                // still set lastTask and reach listeners.
                if (!info.isResumable()) {
                    // The notifier call is posted to the main thread and runs later, so it can
                    // land after the listener calls below.
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusNotifier.getInstance().update(info);
                        }
                    });
                }


                // Written before the null check on listeners, so the duplicate check in
                // onProgressChanged still works when there are no listeners.
                lastTask = info;

                if (listeners == null)
                    return;

                // An entry whose get() returns null is skipped, not removed from the set.
                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {
                        reportListener.onDownloadTaskCanceled(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-cancel-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);
    }

    @Override
    public void onStart(final DownloadInfo info) {

        // Same shape as the cancel task, but the notifier call here is showStarted rather than
        // update.
        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.LOW;
            }

            @Override
            public void run() {
                if (!info.isResumable()) {
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusNotifier.getInstance().showStarted(info);
                        }
                    });
                }

                lastTask = info;

                if (listeners == null)
                    return;

                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {
                        reportListener.onDownloadBegin(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-start-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);
    }

    @Override
    public void onProgressChanged(final DownloadInfo info) {

        // The event is dropped when the last processed info has the same fileName and appName
        // references (== compares identity, not content) and the same progress. Events that arrive
        // before any earlier task has run are never dropped.
        if (lastTask != null && lastTask.getFileName() == info.getFileName() && lastTask.getAppName() == info.getAppName()
                && lastTask.getProgress() == info.getProgress()) {
            return;
        }

        // Example: if lastTask is at progress 40 with the same name strings, an info at 40
        // returned above, while an info at 41 gets here and is submitted.
        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.LOW;
            }

            @Override
            public void run() {
                if (!info.isResumable()) {
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusNotifier.getInstance().update(info);
                        }
                    });
                }

                lastTask = info;

                if (listeners == null)
                    return;

                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {
                        // Listeners get onDownloadProgressChanged here, whereas onProgress calls
                        // onDownloadProgressUpdate, though both tasks share the name
                        // download-progress-notify.
                        reportListener.onDownloadProgressChanged(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-progress-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);
    }

    @Override
    public void onProgress(final DownloadInfo info) {

        // Unlike onProgressChanged, every onProgress event is submitted, with no comparison
        // against lastTask.
        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.LOW;
            }

            @Override
            public void run() {
                if (!info.isResumable()) {
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusNotifier.getInstance().update(info);
                        }
                    });
                }

                lastTask = info;

                if (listeners == null)
                    return;

                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {
                        reportListener.onDownloadProgressUpdate(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-progress-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);
    }

    @Override
    public void onPause(final DownloadInfo info) {

        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.LOW;
            }

            @Override
            public void run() {
                if (!info.isResumable()) {
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The extra true argument is the only difference from the other
                            // notifier updates in this class.
                            DownloadStatusNotifier.getInstance().update(info, true);
                        }
                    });
                }


                lastTask = info;

                if (listeners == null)
                    return;

                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {

                        reportListener.onDownloadTaskPaused(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-pause-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);

    }

    @Override
    public void onFinished(DownloadInfo info) {
        // Runs on the caller's thread with no task, no notifier update, no listener call and no
        // lastTask write. The key used is the package name, not the URL.
        DownloadManager.getInstance().removeTask(info.getPackageName());
    }

    /**
     * The DownloadError is not passed on; the notifier and listeners receive only the info.
     */
    @Override
    public void onError(final DownloadInfo info, DownloadError e) {

        final ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.LOW;
            }

            @Override
            public void run() {
                if (!info.isResumable()) {
                    SdkCore.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusNotifier.getInstance().update(info);
                        }
                    });
                }


                lastTask = info;

                if (listeners == null)
                    return;

                for (Iterator<HashWeakReference<AdInfo>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    final HashWeakReference<AdInfo> listener = iterator.next();
                    final AdInfo reportListener = listener.get();
                    if (reportListener != null) {
                        reportListener.onDownloadFailed(info);
                    }
                }
            }

            @Override
            public String name() {
                return "download-exception-notify";
            }
        };

        SdkCore.getInstance().submitTask(task);
    }
}
