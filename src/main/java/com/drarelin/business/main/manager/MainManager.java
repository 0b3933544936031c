package com.drarelin.business.main.manager;

/**
 * Manager of the knocks. The page itself is absent; the total that the luck charm reports is the
 * knock total of {@link FoZhuManager}, which Main counts and reports too.
 */
public class MainManager {

    private static final MainManager INSTANCE = new MainManager();

    public static MainManager getInstance() {
        return INSTANCE;
    }

    public long getTotalPluckCount() {
        return FoZhuManager.getInstance().getTotalPluckCount();
    }
}
