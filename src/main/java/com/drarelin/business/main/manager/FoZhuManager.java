/*
 * Keeps one shared instance holding the electronic wooden-fish settings, the chosen skin and
 * sound, and today's and total pluck counts, on top of a base pluck task that supplies the
 * interval, count, skin and sound fields. The constructor loads a cached config and saved counts,
 * then resolves the skin and sound ids against the bundled lists, with fallbacks. Setters write
 * through to the config object, while skin, auto-mode and progress changes are pushed to
 * registered SkinSelectListener instances. Today's count is zeroed lazily by getPluckCount when
 * the stored cache time is not today, so progress reads go through that getter.
 */
package com.drarelin.business.main.manager;

import android.text.TextUtils;

import com.drarelin.business.main.bean.FoZhuConfigBean;
import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.business.setting.bean.MuYuSkinBean;
import com.drarelin.business.setting.bean.MuYuSoundBean;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder;
import unnamed.LuckCharmApi;
import unnamed.PreferenceStore;
import unnamed.SkinListProvider;
import unnamed.SkinSelectListener;
import unnamed.SoundDataSource;
import unnamed.TimeUtils;

/**
 * @describe 佛祖模块 管理类
 */
public class FoZhuManager extends AbstractPluckTask {

    private static final String KEY_FOZHU_PLUCK_TODAY_NEW_COUNT = "key_fozhu_pluck_today_new_count";// 今日电子木鱼提交分数
    private static final String KEY_FOZHU_PLUCK_SUM_NEW_COUNT = "key_fozhu_pluck_sum_new_count";// 累计电子木鱼提交分数

    /**
     * Volatile so the double-checked lock in canRecord hands other threads a fully constructed
     * instance.
     */
    private static volatile FoZhuManager instance;

    /**
     * 佛祖相关配置
     */
    private FoZhuConfigBean config;

    /**
     * Copy-on-write so listeners can add or remove themselves during a callback; each loop
     * iterates over a snapshot.
     */
    private CopyOnWriteArrayList<SkinSelectListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from building two managers.
     */
    public static FoZhuManager canRecord() {
        if (instance == null) {
            synchronized (FoZhuManager.class) {
                if (instance == null) {
                    instance = new FoZhuManager();
                }
            }
        }
        return instance;
    }

    public static FoZhuManager getInstance() {
        // Delegates to canRecord, so both accessors return the same instance.
        return canRecord();
    }

    private FoZhuManager() {
        // 初始用户选择的参数
        config = FoZhuConfigBean.buidCacheConfig("key_fozhu_config");

        // The interval is copied once here; later, setPluckInterval only changes the config, while
        // updatePluckInterval changes this live value.
        intervalMs = config.getPluckInterval();
        // Counts resume from the last persisted values, defaulting to 0 when nothing was saved.
        pluckCount = PreferenceStore.get(KEY_FOZHU_PLUCK_TODAY_NEW_COUNT, 0L);
        totalPluckCount = PreferenceStore.get(KEY_FOZHU_PLUCK_SUM_NEW_COUNT, 0L);

        //加在皮肤
        for (MuYuSkinBean skinBean : SkinListProvider.getSkins()) {
            if (TextUtils.equals(skinBean.getSkinId(), config.getFoZhuSkinId())) {
                skin = skinBean;
                break;
            }
        }
        // An online skin applied before is found again by its unzipped folder.
        if (skin == null) {
            skin = OnlineSkinManager.Companion.getInstance().findSkin(AppContextHolder.getContext(), config.getFoZhuSkinId());
        }
        // Last fallback is the first bundled skin, so the bundled list must not be empty or get(0)
        // throws IndexOutOfBoundsException.
        if (skin == null) {
            skin = SkinListProvider.getSkins().get(0);
        }

        //加在木鱼音效
        for (MuYuSoundBean muYuSound : SoundDataSource.getSounds()) {
            if (TextUtils.equals(muYuSound.getSoundId(), config.getPluckSoundId())) {
                sound = muYuSound;
                break;
            }
        }
        // The same first-entry fallback applies to sounds, so the sound list must hold at least
        // one entry.
        if (sound == null) {
            sound = SoundDataSource.getSounds().get(0);
        }

    }

    @Override
    public void notifyListeners() {
        // Sends the total, then today's count; reading today's count through getPluckCount means a
        // day change resets it to 0 before listeners see it.
        for (SkinSelectListener listener : listeners) {
            listener.onProgress(getTotalPluckCount(), getPluckCount());
        }
    }

    @Override
    public void reportPluck() {
        // Passes only the running total to LuckCharmApi, not today's count.
        LuckCharmApi.reportKnockTimes(getTotalPluckCount());
    }

    @Override
    public void stop() {
        // Stopping ends the ticking and leaves auto mode, which also clears the saved end time.
        super.stop();
        setAutoPluckModel(false);
    }

    public void setFloatText(String text) {
        config.setFloatText(text);
    }

    public void setPluckVibrator(boolean isPluckVibrator) {
        config.setPluckVibrator(isPluckVibrator);
    }

    public void setSound(MuYuSoundBean muyuSound) {
        sound = muyuSound;
        config.setPluckSoundId(muyuSound.getSoundId());
    }

    public void setSkin(BaseSkin muYuSkinBean) {
        // Selecting the id that is already active returns early, so listeners are not told about a
        // repeat. Listeners receive the skin cast to MuYuSkinBean, so the argument must be one at
        // runtime or the cast throws.
        if (TextUtils.equals(this.skin.getSkinId(), muYuSkinBean.getSkinId())) return;
        this.skin = muYuSkinBean;
        config.setFoZhuSkinId(muYuSkinBean.getSkinId());
        for (SkinSelectListener listener : listeners) {
            listener.onSkinSelected((MuYuSkinBean) this.skin);
        }
    }

    public void setAutoPluckModel(boolean isAutoPluckModel) {
        // An unchanged state returns early, so listeners hear only real transitions; turning auto
        // mode off also zeroes the saved end time before the flag is written.
        if (isAutoPluckModel == isAutoPluckModel()) return;
        if (!isAutoPluckModel) {
            this.setAutoPluckEndTime(0);
        }
        config.setAutoPluckModel(isAutoPluckModel);
        for (SkinSelectListener listener : listeners) {
            listener.onStateChanged(isAutoPluckModel);
        }
    }

    public void setPluckInterval(long pluckInterval) {
        // Only updates the stored config; the running intervalMs stays as it is until
        // updatePluckInterval is called.
        config.setPluckInterval(pluckInterval);
    }

    public void updatePluckInterval(long pluckInterval) {
        this.intervalMs = pluckInterval;
    }

    public void setAutoPluckEndTime(long autoPluckEndTime) {
        config.setAutoPluckEndTime(autoPluckEndTime);
    }

    @Override
    public void setCounts(long sumNewCount, long todayNewCount) {
        this.pluckCount = todayNewCount;
        this.totalPluckCount = sumNewCount;
        // Both in-memory counts are set before recordStats is given them with their keys.
        recordStats(KEY_FOZHU_PLUCK_SUM_NEW_COUNT, sumNewCount, KEY_FOZHU_PLUCK_TODAY_NEW_COUNT, todayNewCount);
    }

    /**
     * Called by getPluckCount for the daily reset; it also writes the value straight to
     * PreferenceStore under the today key.
     */
    public void setTodayNewCount(long todayNewCount) {
        this.pluckCount = todayNewCount;
        recordStat(KEY_FOZHU_PLUCK_TODAY_NEW_COUNT, todayNewCount);
        PreferenceStore.put(KEY_FOZHU_PLUCK_TODAY_NEW_COUNT, todayNewCount);
    }

    public void setSumNewCount(long sumNewCount) {
        this.totalPluckCount = sumNewCount;
        recordStatOnce(KEY_FOZHU_PLUCK_SUM_NEW_COUNT, sumNewCount);
    }

    @Override
    public boolean isPluckVibrator() {
        return config.isPluckVibrator();
    }

    @Override
    public boolean isAutoPluckModel() {
        return config.isAutoPluckModel();
    }

    @Override
    public long getAutoPluckEndTime() {
        return config.getAutoPluckEndTime();
    }

    public long getPluckInterval() {
        return intervalMs;
    }

    @Override
    public long getPluckCount() {
        // Example: if the last cache time is yesterday, or 0 because none was stored, today's
        // count is set to 0 and now is stored, so later calls on the same day skip the reset and
        // return the running count.
        if (!TimeUtils.isToday(PreferenceStore.get("key_last_pluck_cache_time", 0L))) {
            setTodayNewCount(0L);
            PreferenceStore.put("key_last_pluck_cache_time", System.currentTimeMillis());
        }
        return pluckCount;
    }

    public String getFloatText() {
        return config.getFloatText();
    }

    public void addListener(SkinSelectListener listener) {
        // Null and duplicate registrations are ignored, so each listener is called at most once
        // per event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(SkinSelectListener listener) {
        listeners.remove(listener);
    }
}
