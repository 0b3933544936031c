/*
 * Declares the material fields of an ad bean as abstract accessors: title, page type, video,
 * image, icon and end-card URLs, app name, ad id, download URL, description, package name and
 * material type. It carries no state or behaviour of its own, so every value is stored and
 * returned as the concrete subclass implements it.
 */
package unnamed;

/** The material fields an ad bean carries; AdDataBean holds them. */
public abstract class AdMaterialInfo {
    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getPageType();

    public abstract void setPageType(String pageType);

    public abstract String getVideoUrl();

    public abstract String getAppName();

    public abstract void setAppName(String appName);

    public abstract String getAdId();

    public abstract void setAdId(String adId);

    /**
     * The material type is its own field with its own setter; nothing in this class ties it to
     * whether a video URL is set.
     */
    public abstract int getMaterialType();

    public abstract void setEndCardUrl(String endCardUrl);

    public abstract String getIconUrl();

    public abstract void setIconUrl(String s);

    public abstract void setImageUrl(String s);

    public abstract String getEndCardUrl();

    public abstract void setVideoUrl(String s);

    public abstract String getDownloadUrl();

    public abstract void setDownloadUrl(String downloadUrl);

    public abstract String getDescription();

    public abstract void setPackageName(String s);

    public abstract String getImageUrl();

    public abstract void setDescription(String s);

    public abstract String getPackageName();

    public abstract void setMaterialType(int materialType);
}
