/*
 * Keeps the settings for one skin, one knock sound, the auto-knock interval and end time, the
 * vibration flag and the floating text, stored as JSON in PreferenceStore. buidCacheConfig reads
 * the stored JSON. If nothing parses, it builds defaults; if the stored version is older, it
 * upgrades it. Every setter except setConfigVesion then writes the shared static instance back
 * through saveDataChange. The static localCacheKey controls when those writes happen.
 */
package com.drarelin.business.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.JsonParser;
import unnamed.PreferenceStore;

public class FoZhuConfigBean implements Serializable {


    /**
     * Configs stored with a version below this go through the upgrade branch in buidCacheConfig.
     */
    private static final int VESION_CONFIG = 1;

    /**
     * 佛主皮肤ID
     */
    private String foZhuSkinId;
    /**
     * 木鱼声音ID
     */
    private String pluckSoundId;

    /**
     * 自动敲击的间隔
     */
    private long pluckInterval;

    /**
     * 自动敲击结束时间
     */
    private long autoPluckEndTime;

    /**
     * 是否自动化敲击
     */
    private boolean isAutoPluckModel;

    /**
     * 敲击的时候是否开启震动
     */
    private boolean isPluckVibrator;


    /**
     * 敲击的时候浮动的文字
     */
    private String floatText;

    /**
     * Its setter does not save, so a new version reaches storage only with the next
     * saveDataChange.
     */
    private int configVesion;

    /**
     * 缓存配置的唯一标识符
     */
    private static String localCacheKey;

    /**
     * 配置改变保存到文件
     */
    private void saveDataChange() {
        // buidCacheConfig clears the key while it fills in defaults, so the setters it calls there
        // skip writing and one explicit save follows.
        if (TextUtils.isEmpty(localCacheKey)) {
            return;
        }
        // Writes the static instance from the last buidCacheConfig call, whichever object the
        // setter was called on.
        String cacheJson = JsonParser.toJson(foZhuConfig);
        PreferenceStore.putString(localCacheKey, cacheJson);
    }

    public int getConfigVesion() {
        return configVesion;
    }

    public void setConfigVesion(int configVesion) {
        this.configVesion = configVesion;
    }

    public String getFoZhuSkinId() {
        return foZhuSkinId;
    }

    public void setFoZhuSkinId(String foZhuSkinId) {
        this.foZhuSkinId = foZhuSkinId;
        saveDataChange();
    }

    public String getPluckSoundId() {
        return pluckSoundId;
    }

    public void setPluckSoundId(String pluckSoundId) {
        this.pluckSoundId = pluckSoundId;
        saveDataChange();
    }

    public long getPluckInterval() {
        return pluckInterval;
    }

    public void setPluckInterval(long pluckInterval) {
        this.pluckInterval = pluckInterval;
        saveDataChange();
    }

    public long getAutoPluckEndTime() {
        return autoPluckEndTime;
    }

    public void setAutoPluckEndTime(long autoPluckEndTime) {
        this.autoPluckEndTime = autoPluckEndTime;
        saveDataChange();
    }

    public boolean isAutoPluckModel() {
        return isAutoPluckModel;
    }

    public void setAutoPluckModel(boolean autoPluckModel) {
        isAutoPluckModel = autoPluckModel;
        saveDataChange();
    }

    public boolean isPluckVibrator() {
        return isPluckVibrator;
    }

    public void setPluckVibrator(boolean pluckVibrator) {
        isPluckVibrator = pluckVibrator;
        saveDataChange();
    }

    public String getFloatText() {
        return floatText;
    }

    public void setFloatText(String floatText) {
        this.floatText = floatText;
        saveDataChange();
    }

    /**
     * Shared by saveDataChange and buidCacheConfig; each call to buidCacheConfig replaces it.
     */
    private static FoZhuConfigBean foZhuConfig = null;


    public static FoZhuConfigBean buidCacheConfig(String cacheKey) {
        String cacheJson = PreferenceStore.getString(cacheKey, "");
        // Cleared before any setter runs, so the setup and upgrade steps below don't write to
        // storage one field at a time.
        localCacheKey = null;
        foZhuConfig = JsonParser.fromJson(cacheJson, FoZhuConfigBean.class);
        // No parsed object: start from defaults of sound "1", skin "1", 1000 ms interval and the
        // default float text, then save them once under cacheKey.
        if (foZhuConfig == null) {
            foZhuConfig = new FoZhuConfigBean();
            foZhuConfig.setConfigVesion(VESION_CONFIG);
            foZhuConfig.setPluckSoundId("1");
            foZhuConfig.setFoZhuSkinId("1");
            //默认1s敲击一次
            foZhuConfig.setPluckInterval(1000);
            foZhuConfig.setFloatText("功德+1");
            localCacheKey = cacheKey;
            foZhuConfig.saveDataChange();
        } else {
            //升级
            int configId = foZhuConfig.getConfigVesion();
            // With VESION_CONFIG at 1, a stored version 0 gets sound "1" and version 1 and is
            // saved once; version 1 or higher is left as it is.
            if (configId < VESION_CONFIG) {
                if (configId < 1) {
                    foZhuConfig.setPluckSoundId("1");
                }
                foZhuConfig.setConfigVesion(VESION_CONFIG);
                localCacheKey = cacheKey;
                foZhuConfig.saveDataChange();
            }
        }
        // Set again on every path so that setter calls after loading persist.
        localCacheKey = cacheKey;
        return foZhuConfig;
    }

}
