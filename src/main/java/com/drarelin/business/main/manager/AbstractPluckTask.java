/*
 * Runs a repeating knock loop on a Handler. start() posts tickRunnable after intervalMs, and each
 * run calls tick() and reposts itself until the auto-knock end time passes. tick() drops calls
 * that come too close together, counts knocks, saves a record every 100 ticks, vibrates only in
 * manual mode, and plays the sound. The auto mode, end time, vibration flag and the count, record
 * and knock callbacks come from methods not defined in this class. The record helpers share their
 * own 200 ms throttle.
 */
package com.drarelin.business.main.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.business.setting.bean.BaseSound;
import com.drarelin.business.setting.bean.MuYuSoundBean;
import com.drarelin.business.utils.SoundPlayer;

import unnamed.AppContextHolder;
import unnamed.LuckCharmManager;
import unnamed.PluckTask;
import unnamed.PreferenceStore;

/**
 * 说明：
 * 1.恶心的防抖动逻辑
 * 2.震动
 * 3.记录敲击次数
 * 4.音频
 */
public abstract class AbstractPluckTask implements PluckTask {


    /**
     * 敲击次数
     */
    protected long pluckCount = 0;
    /**
     * 敲击总数
     */
    protected long totalPluckCount = 0;

    /**
     * 1 while the loop is started, 0 otherwise; start() checks it so the runnable is never posted
     * twice.
     */
    private int running = 0;//是否正在运行


    private Handler handler;
    protected BaseSkin skin;
    protected MuYuSoundBean sound;
    protected long intervalMs;// 敲击间隔

    /**
     * 上次敲击时间、上次记录统计时间，用于防抖
     */
    private long lastTickTime;
    private long lastVibrateTime;

    /**
     * 每100次tick触发一次记录
     */
    private int tickCount;

    /**
     * 防抖动间隔判断 ms
     */
    private static final long CAN_RECORD_DURATION = 200;
    private Vibrator vibrator;

    public AbstractPluckTask() {
        // The no-argument Handler binds to the current thread's Looper, so this class must be
        // built on a Looper thread such as the main thread.
        handler = new Handler();
    }


    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // An end time of 0 or less means no limit. Once the end time has passed, the loop is
            // not reposted, but running stays 1, so start() does nothing until stop() is called.
            if (getAutoPluckEndTime() > 0 && getAutoPluckEndTime() <= System.currentTimeMillis()) {
                onAutoPluckEnd();
            } else {
                tick();
                handler.postDelayed(tickRunnable, intervalMs);
            }
        }
    };

    /**
     * 敲击一次：防抖、计数、震动、音效
     */
    public void tick() {
        long now = System.currentTimeMillis();
        long period = now - lastTickTime;
        // For example, a tick 60 ms after the last one is dropped. A tick in the same millisecond
        // (period 0) or after a clock step back is not dropped.
        if (period > 0 && period < 100) {
            return;
        }

        lastTickTime = now;

        pluckCount++;
        totalPluckCount++;
        onPluckCountChanged(totalPluckCount, pluckCount);
        tickCount++;
        // Every 100th accepted tick triggers saveRecord and resets the counter.
        if (tickCount >= 100) {
            //开始记录
            saveRecord();
            tickCount = 0;
        }

        boolean isAutoPluck = isAutoPluckModel();
        if (!isAutoPluck && isPluckVibrator()) {
            vibrate();
        }
        onPluck();
        // sound must be set before the first tick, or this dereference fails.
        SoundPlayer.getInstance().play(sound.getSoundRes());
        LuckCharmManager.getInstance().incrementTimes();
    }

    public long getPluckCount() {
        return pluckCount;
    }

    public long getTotalPluckCount() {
        return totalPluckCount;
    }

    /**
     * Both keys are written under one throttle check. A call within 200 ms of any earlier accepted
     * record call writes nothing.
     */
    public void recordStats(String eventkey1, long p1, String eventKey2, long p2) {
        if (canRecord()) {
            PreferenceStore.put(eventkey1, p1);
            PreferenceStore.put(eventKey2, p2);
        }
    }

    public void recordStat(String eventKey, long p1) {
        if (canRecord()) {
            PreferenceStore.put(eventKey, p1);
        }
    }

    /**
     * Same throttle and write as recordStat.
     */
    public void recordStatOnce(String eventKey, long p1) {
        if (canRecord()) {
            PreferenceStore.put(eventKey, p1);
        }
    }


    public BaseSkin getSkin() {
        return skin;
    }

    public BaseSound getSound() {
        return sound;
    }

    public boolean isRunning() {
        return running == 1;
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        running = 1;
        // The first tick comes one interval after start, not right away.
        handler.postDelayed(tickRunnable, intervalMs);
    }

    public void stop() {
        running = 0;
        // Drops the pending run so no tick fires after stop.
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * 震动逻辑
     */
    public void vibrate() {
        try {
            // Fetched on first use. hasVibrator guards devices without one, and failures are only
            // logged.
            if (vibrator == null) {
                vibrator = (Vibrator) AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 防抖 - 是否可记录统计
     */
    private boolean canRecord() {
        long now = System.currentTimeMillis();
        // lastVibrateTime holds the last accepted record time, not a vibration time. A period of 0
        // or a negative period is accepted.
        long period = now - lastVibrateTime;
        if (period > 0 && period < CAN_RECORD_DURATION) {
            return false;
        }
        lastVibrateTime = now;
        return true;
    }
}
