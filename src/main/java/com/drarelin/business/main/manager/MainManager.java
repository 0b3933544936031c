package com.drarelin.business.main.manager;

import unnamed.PreferenceStore;

/**
 * Manager of the wooden-fish (木鱼) knocks. The page itself is absent; only the stored total that
 * the luck charm reports is kept here.
 */
public class MainManager {

    private static final String KEY_MUYU_PLUCK_SUM_NEW_COUNT = "key_muyu_pluck_sum_new_count";

    private static final MainManager INSTANCE = new MainManager();

    public static MainManager getInstance() {
        return INSTANCE;
    }

    public long getTotalPluckCount() {
        return PreferenceStore.getLong(KEY_MUYU_PLUCK_SUM_NEW_COUNT, 0L);
    }
}
