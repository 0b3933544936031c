/*
 * Loads subtitle entries from a raw resource or a downloaded file, and while entries exist it
 * polls the music player's position every 500 ms to push the matching text line to registered
 * listeners. Each load first calls reset, which bumps a generation counter. Parsing runs on a
 * background thread, and the results are applied on the main thread only if the generation is
 * unchanged, so a slower older load never overwrites a newer one. The on/off switch is exposed as
 * srtEnabled and persisted in preferences.
 */
package com.drarelin.business.main.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.drarelin.business.music.bean.SrtEntity;
import com.drarelin.business.music.manager.MusicPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.LiveValue;
import unnamed.PreferenceStore;
import unnamed.SrtParser;
import unnamed.ThreadUtils;

public class SrtManager {

    public static interface TimedTextListener {

        void onTimedText(String text);
    }

    /**
     * Defaults to true when no preference is stored; it is set synchronously at construction, and
     * later changes use postValue so they can come from any thread.
     */
    public LiveValue<Boolean> srtEnabled = new LiveValue<>();

    private static volatile SrtManager instance;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and that thread must have one; the ticker runs on it.
     */
    private Handler handler = new Handler();
    private CopyOnWriteArrayList<TimedTextListener> listeners = new CopyOnWriteArrayList<>();
    private List<SrtEntity> entities = new ArrayList<>();
    private SrtEntity currentEntity;
    /**
     * Incremented by every reset; each load compares its captured value against it to detect that
     * it was superseded.
     */
    private int generation;

    public static SrtManager getInstance() {
        if (instance == null) {
            synchronized (SrtManager.class) {
                if (instance == null) {
                    instance = new SrtManager();
                }
            }
        }
        return instance;
    }

    private SrtManager() {
        srtEnabled.setValue(PreferenceStore.get("key_music_srt_onoff", true));
    }

    public void setSrtEnabled(boolean isSrtEnabled) {
        srtEnabled.postValue(isSrtEnabled);
        PreferenceStore.put("key_music_srt_onoff", isSrtEnabled);
    }

    /**
     * 添加监听
     */
    public void addListener(TimedTextListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 取消监听
     */
    public void removeListener(TimedTextListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 从本地字幕构建条目
     */
    public void loadFromResource(final Context context,
                                 final String textLine,
                                 final int resId) {
        reset();
        // Read after reset so this load carries the new generation; for example, a load that
        // captured 4 is dropped if another load has already moved the counter to 5.
        final int loadGeneration = generation;
        new Thread() {

            @Override
            public void run() {
                // A zero resource id publishes nothing, so listeners are left with the empty text
                // that reset sent.
                if (resId != 0) {
                    List<SrtEntity> list = SrtParser.parseFromResource(context, resId);
                    publishIfCurrent(loadGeneration, textLine, list);
                }
            }
        }.start();
    }

    /**
     * 从网络字幕构建条目
     */
    public void loadFromUrl(final Context context,
                            final String textLine,
                            final String srtUrl) {
        reset();
        final int loadGeneration = generation;
        // An empty URL still clears the previous subtitles through the reset above, then stops.
        if (TextUtils.isEmpty(srtUrl)) {
            return;
        }
        DownloadManager.getInstance().download(context, srtUrl, new DownloadCallback() {

            @Override
            public void onDownloaded(String url, final File file) {
                new Thread() {

                    @Override
                    public void run() {
                        // A null file publishes nothing, so the display stays cleared.
                        if (file != null) {
                            List<SrtEntity> list = SrtParser.parseFromFile(file.getAbsolutePath());
                            publishIfCurrent(loadGeneration, textLine, list);
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 重置状态
     */
    public void reset() {
        // The counter moves first so any in-flight load is invalidated; then the ticker is removed
        // and listeners are cleared with an empty string.
        generation++;
        currentEntity = null;
        entities.clear();
        handler.removeCallbacks(tickRunnable);
        for (TimedTextListener timedTextListener : listeners) {
            timedTextListener.onTimedText("");
        }
    }

    private void publishIfCurrent(final int loadGeneration, final String textLine, final List<SrtEntity> list) {
        ThreadUtils.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // Compared on the main thread, where reset is expected to run, so a load
                // superseded between parsing and posting is discarded.
                if (loadGeneration == generation) {
                    publishEntries(textLine, list);
                }
            }
        });
    }

    /**
     * 提交条目加载成功的回调
     */
    private void publishEntries(final String textLine, List<SrtEntity> list) {
        // The ticker starts only when there is at least one entry, but the given text line is
        // still delivered to listeners even for a null or empty list.
        if (list != null && !list.isEmpty()) {
            entities.addAll(list);
            handler.post(tickRunnable);
        }
        ThreadUtils.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                for (TimedTextListener timedTextListener : listeners) {
                    timedTextListener.onTimedText(textLine);
                }
            }
        });
    }

    /**
     * 计算需要显示的字幕
     */
    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            // Rescheduled before doing any work, so it keeps polling every 500 ms until reset
            // removes it.
            handler.postDelayed(tickRunnable, 500);
            SrtEntity newEntity = SrtParser.findEntity(entities, currentEntity, MusicPlayer.getInstance().getCurrentPosition());
            // Listeners are notified only when an entry is found or one was showing; moving from
            // an entry to none sends an empty string once, and later empty ticks stay silent.
            if (newEntity != null || currentEntity != null) {
                currentEntity = newEntity;
                final String textLine = newEntity != null ? newEntity.getTextLine() : "";
                ThreadUtils.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        for (TimedTextListener timedTextListener : listeners) {
                            timedTextListener.onTimedText(textLine);
                        }
                    }
                });
            }
        }
    };

}
