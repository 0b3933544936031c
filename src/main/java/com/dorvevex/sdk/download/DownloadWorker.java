/*
 * Runs one APK download at a time per worker: start runs it on the caller's thread and resumeFrom
 * on a new thread. Both go through download, which calls fetch again after each IOException until
 * the task's retry count is used up. fetch resumes from the file on disk when DownloadRecordStore
 * has a record for the URL, streams the body into the file, and saves the record with its byte
 * count on pause or on completion. A pause is only a flag that the copy loop checks after each
 * buffer, so it takes effect at the next read.
 */
package com.dorvevex.sdk.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads one APK to its file path, resuming a recorded partial file with a Range request, and
 * tells the notifier: onStart, onProgress per percent (100 once, when done), onPause, onError
 * after the retries, then onFinished. Each event carries a snapshot of the task info.
 */
public class DownloadWorker implements DownloadTask {
    /**
     * The compareAndSet guard lets only one download loop run; a start or resume while one runs
     * returns at once.
     */
    public final AtomicBoolean running = new AtomicBoolean();
    private final Context context;
    private final DownloadInfo info;
    final DownloadNotifier notifier;
    /**
     * Written by pause from any thread and read by the copy loop, hence volatile.
     */
    private volatile boolean pauseRequested;

    public DownloadWorker(Context context, DownloadInfo info, DownloadNotifier notifier) {
        this.context = context;
        this.info = info;
        this.notifier = notifier;
    }

    /** Starts again on a background thread after a pause, with the retries already used. */
    public void resumeFrom(final int usedRetries) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(usedRetries);
            }
        }).start();
    }

    @Override
    public void start() {
        download(0);
    }

    @Override
    public void pause() {
        pauseRequested = true;
    }

    private void download(int usedRetries) {
        if (!running.compareAndSet(false, true)) {
            return;
        }
        // Clears a pause asked for before this run, so the new run is not stopped at its first
        // buffer.
        pauseRequested = false;
        String url = info.getApkInfo().getUrl();
        info.setSourceUrl(url);
        // attempt starts at the retries already used; with retryCount 3 and usedRetries 0,
        // attempts 0, 1 and 2 run and the third failure reports the error.
        for (int attempt = usedRetries; ; attempt++) {
            try {
                if (fetch(url)) {
                    notifier.onFinished(info);
                }
                // Reached on pause as well as on completion; only completion fires onFinished.
                running.set(false);
                return;
            } catch (IOException e) {
                if (attempt + 1 >= info.getRetryCount()) {
                    running.set(false);
                    notifier.onError(info.copy(), new DownloadError(e));
                    return;
                }
            }
        }
    }

    /** True when the file is complete, false when paused. */
    private boolean fetch(String url) throws IOException {
        File file = new File(info.getFilePath());
        DownloadRecord record = DownloadRecordStore.getRecord(url);
        // The file on disk counts only when a record exists for the URL; otherwise the download
        // starts from byte 0.
        long have = record != null && file.exists() ? file.length() : 0;
        if (record != null && have > 0 && have == record.getTotalBytes()) {
            // Already complete on disk: no request, straight to the install.
            info.setTotalSize(have);
            notifier.onProgress(info.copy().setDownloadedBytes(have));
            return true;
        }
        // Asks for the rest of the file: with 5000 bytes on disk the header is "bytes=5000-".
        Map<String, String> headers = have > 0
                ? Collections.singletonMap("Range", "bytes=" + have + "-") : null;
        HttpURLConnection connection = new HttpRedirectConnector().openConnection(new URL(url), headers);
        if (connection == null) {
            throw new IOException("no answer for " + url);
        }
        try {
            boolean partial = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            // A full (non-206) answer means the server ignored the range, so counting restarts at
            // 0 and the file is overwritten, not appended to.
            if (!partial) {
                have = 0;
            }
            long length = connection.getContentLength();
            // With 5000 bytes on disk and 15000 left, total is 20000; -1 when the length is
            // unknown.
            long total = length < 0 ? -1 : have + length;
            if (record == null) {
                record = new DownloadRecord();
                record.setRawUrl(url);
                record.setPath(file.getPath());
            }
            record.setTotalBytes(total);
            info.setTotalSize(total);
            notifier.onStart(info.copy().setDownloadedBytes(have));
            file.getParentFile().mkdirs();
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    have += n;
                    // Checked after the write, so the saved byte count matches what is in the
                    // file.
                    if (pauseRequested) {
                        saveRecord(record, have);
                        notifier.onPause(info.copy().setDownloadedBytes(have));
                        return false;
                    }
                    // 10000 of 20000 bytes gives 50; an unknown total keeps the percent at 0, so
                    // only one progress event fires until the end.
                    int percent = total > 0 ? (int) (have * 100 / total) : 0;
                    // 100 is held back here and sent once, after the stream ends.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifier.onProgress(info.copy().setDownloadedBytes(have));
                    }
                }
            }
            // The bytes actually written replace the total, which was -1 when no length was sent.
            info.setTotalSize(have);
            saveRecord(record, have);
            notifier.onProgress(info.copy().setDownloadedBytes(have));
            return true;
        } finally {
            // Also runs on a pause return and on an IOException, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    private static void saveRecord(DownloadRecord record, long bytes) {
        record.setCurrentBytes(bytes);
        DownloadRecordStore.addRecord(record);
    }
}
