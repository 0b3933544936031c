/*
 * Holds one ad slot's settings (type, ids, source, links, text, image and priority) as public
 * fields, and implements the AdConfigBase accessors over them. Each getter returns its own field
 * unchanged and each setter stores its argument unchanged, so no accessor derives, copies or
 * combines values.
 */
package unnamed;

/**
 * Mutable holder for one ad slot's settings. Fields are public, so direct writes and setters are
 * interchangeable, and neither validates anything.
 */
public class AdSlotConfig extends AdConfigBase {

    /**
     * These identity values are independent of one another: setting one never touches another, so
     * a slot moved to another source keeps its old ids until they are set too.
     */
    public String slotType;
    public String appId;
    public String appKey;
    public String packageName;
    public String adSource;
    public String clickUrl;
    public String landingUrl;

    /**
     * These are the display values read by getTitle, getDescription and getImageUrl; the setters
     * store whatever they are given, null included, and the getters hand it back as is.
     */
    public String title;
    public String description;
    /**
     * Unset priority reads as 0, and unset strings read as null.
     */
    public int priority;
    public String extraInfo;
    public String imageUrl;

    /**
     * The accessors override AdConfigBase, so code holding the base type reads and writes these
     * same public fields.
     */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }


    @Override
    public String getSlotType() {
        return slotType;
    }

    @Override
    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    @Override
    public String getAppId() {
        return appId;
    }


    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }


    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }


    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getAdSource() {
        return adSource;
    }

    @Override
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    /**
     * Any int is kept, negatives included; getPriority returns it without clamping.
     */
    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }


}
