/*
 * Maps string type codes to AdView handler instances, kept in four static tables, one per handler
 * family. Every instance is created once when the class loads and is shared by all callers. Each
 * getter looks up its own table and, when the code is absent or null, returns that table's "1"
 * entry instead.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类型编码查找处理器，未知编码回退到 "1"
 */
public class HandlerRegistry {

    /**
     * Filled in the static block with 17 codes: "1" to "11" and "10001" to "10007", with no
     * "10006".
     */
    static Map<String, AdView> primaryHandlers;

    static Map<String, AdView> secondaryHandlers;

    static Map<String, AdView> tertiaryHandlers;

    /**
     * Unlike the other three tables, this one has no entries added in this class.
     */
    static Map<String, AdView> quaternaryHandlers = new HashMap<>();

    static {
        primaryHandlers = new HashMap<>();
        primaryHandlers.put("1", new DefaultAdFactory());
        primaryHandlers.put("2", new AdFactory());
        primaryHandlers.put("3", new SplashAdFactory());
        primaryHandlers.put("4", new RewardAdFactory());
        primaryHandlers.put("5", new InterstitialAdFactory());
        primaryHandlers.put("6", new DrawAdFactory());
        primaryHandlers.put("7", new FullScreenAdFactory());
        primaryHandlers.put("8", new BannerAdFactory());
        primaryHandlers.put("9", new FeedAdFactory());
        primaryHandlers.put("10", new VideoAdFactory());
        primaryHandlers.put("11", new ContentAdFactory());
        primaryHandlers.put("10001", new NativeTemplateAdFactory());
        primaryHandlers.put("10002", new NativeDrawAdFactory());
        primaryHandlers.put("10003", new GameAdFactory());
        primaryHandlers.put("10004", new AdViewFactory());
        primaryHandlers.put("10005", new NativeAdLoaderFactory());
        primaryHandlers.put("10007", new DownloadAdFactory());
        secondaryHandlers = new HashMap<>();
        secondaryHandlers.put("1", new ExpressDefaultAdFactory());
        secondaryHandlers.put("2", new ExpressAdFactory());
        secondaryHandlers.put("3", new ExpressVideoAdFactory());
        secondaryHandlers.put("4", new AdViewFactory2());
        tertiaryHandlers = new HashMap<>();
        tertiaryHandlers.put("1", new ExtraAdFactory());
    }

    public static AdView getPrimaryHandler(String type) {
        // For example, "12" has no entry, so this returns the DefaultAdFactory stored under "1". A
        // null type also misses and falls back, because HashMap.get(null) returns null when no
        // null key is stored.
        return primaryHandlers.get(type) == null ? primaryHandlers.get("1") : primaryHandlers.get(type);
    }

    public static AdView getSecondaryHandler(String type) {
        // Only "1" to "4" are mapped, so a code such as "10001" falls back to
        // ExpressDefaultAdFactory.
        return secondaryHandlers.get(type) == null ? secondaryHandlers.get("1") : secondaryHandlers.get(type);
    }

    public static AdView getQuaternaryHandler(String type) {
        return quaternaryHandlers.get(type) == null ? quaternaryHandlers.get("1") : quaternaryHandlers.get(type);
    }

    public static AdView getTertiaryHandler(String type) {
        // The table holds only "1", so every type, including null, yields the same ExtraAdFactory
        // instance.
        return tertiaryHandlers.get(type) == null ? tertiaryHandlers.get("1") : tertiaryHandlers.get(type);
    }
}
