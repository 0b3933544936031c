/*
 * Declares a getter and setter pair for each setting of an ad config: image, title, description,
 * click and landing URLs, slot type, app id and key, priority, extra info, package name and ad
 * source. It holds no state and no logic, so reading and writing behave exactly as the concrete
 * subclass stores them.
 */
package unnamed;

/** The settings every ad config has; AdSlotConfig holds them. */
public abstract class AdConfigBase {
    public abstract String getImageUrl();

    public abstract void setImageUrl(String url);

    public abstract String getDescription();

    public abstract void setDescription(String description);

    public abstract String getClickUrl();

    public abstract void setClickUrl(String clickUrl);

    public abstract String getSlotType();

    public abstract void setSlotType(String slotType);

    public abstract String getAppId();

    public abstract void setAppId(String appId);

    public abstract String getAppKey();

    public abstract void setAppKey(String appKey);

    /**
     * Priority is the only int setting; every other setting here is a String.
     */
    public abstract int getPriority();

    public abstract void setPriority(int priority);

    public abstract String getExtraInfo();

    public abstract void setExtraInfo(String extraInfo);

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getLandingUrl();

    public abstract void setLandingUrl(String landingUrl);

    public abstract String getPackageName();

    public abstract void setPackageName(String packageName);

    public abstract String getAdSource();

    public abstract void setAdSource(String adSource);
}
