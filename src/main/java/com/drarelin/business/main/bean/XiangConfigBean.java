/*
 * Keeps the incense settings, which are a skin id, a burn time and a wish text, as JSON in
 * PreferenceStore. It loads, saves and upgrades in the same way as FoZhuConfigBean: a static key
 * and a static instance are shared, writing is switched off during setup, and each setter except
 * setConfigVesion saves.
 */
package com.drarelin.business.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.JsonParser;
import unnamed.PreferenceStore;

public class XiangConfigBean implements Serializable {


    /**
     * At 0, the upgrade branch in buidCacheConfig runs only for stored versions below zero.
     */
    private static final int VESION_CONFIG = 0;

    private String skinId;

    /**
     * 有效燃烧时间
     */
    private int burnTime;

    /**
     * 希望语
     */
    private String hopeText;


    /**
     * Not saved by its setter; it is stored only with the next save.
     */
    private int configVesion;

    public int getConfigVesion() {
        return configVesion;
    }

    public void setConfigVesion(int configVesion) {
        this.configVesion = configVesion;
    }

    public String getSkinId() {
        return skinId;
    }

    /**
     * 缓存配置的唯一标识符
     */
    private static String localCacheKey;

    /**
     * 配置改变保存到文件
     */
    private void saveDataChange() {
        if (TextUtils.isEmpty(localCacheKey)) {
            return;
        }
        // Writes the static instance set by buidCacheConfig, not necessarily this object.
        String cacheJson = JsonParser.toJson(foZhuConfig);
        PreferenceStore.putString(localCacheKey, cacheJson);
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
        saveDataChange();
    }

    public int getBurnTime() {
        return burnTime;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
        saveDataChange();
    }

    public String getHopeText() {
        return hopeText;
    }

    public void setHopeText(String hopeText) {
        this.hopeText = hopeText;
        saveDataChange();
    }


    private static XiangConfigBean foZhuConfig = null;


    public static XiangConfigBean buidCacheConfig(String cacheKey) {
        String cacheJson = PreferenceStore.getString(cacheKey, "");
        // Cleared so the default setters below don't each write to storage.
        localCacheKey = null;
        foZhuConfig = JsonParser.fromJson(cacheJson, XiangConfigBean.class);
        // No parsed object: the defaults are skin "-1", burn time 15 and the default wish text,
        // saved once under cacheKey.
        if (foZhuConfig == null) {
            foZhuConfig = new XiangConfigBean();
            foZhuConfig.setConfigVesion(VESION_CONFIG);
            foZhuConfig.setSkinId("-1");
            foZhuConfig.setBurnTime(15);
            foZhuConfig.setHopeText("平安喜乐");
            localCacheKey = cacheKey;
            foZhuConfig.saveDataChange();
        } else {
            //升级
            int configId = foZhuConfig.getConfigVesion();
            // Only negative stored versions reach here; they are set to 0 and saved.
            if (configId < 0) {
                foZhuConfig.setConfigVesion(VESION_CONFIG);
                localCacheKey = cacheKey;
                foZhuConfig.saveDataChange();
            }
        }
        // Restored so setter calls after loading persist.
        localCacheKey = cacheKey;
        return foZhuConfig;
    }


}
