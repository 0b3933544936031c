/*
 * Holds one ad's text, links and app-download details as plain public fields, so producers can
 * assign them directly, as NativeAdDataFactory does, or go through the setters; readers use the
 * getters. No value is checked: each getter returns what was last stored, and a field never set
 * stays null, or 0 for the int fields other than imageMode.
 */
package unnamed;

/** The content of a network's native ad as the mediation materials read it. */
public class NativeAdContent {
    /**
     * The app-download details, packageSizeBytes included, are kept as text, so nothing is parsed
     * here; url is filled with the first image's URL by NativeAdDataFactory and with the landing
     * page by setLandingPageUrl.
     */
    public String title, desc, authorName, iconUrl, videoUrl, url, downloadUrl, endCardUrl, privacyAgreement,
            advId, permissionsData, appName, versionName, packageSizeBytes, packageName;
    /**
     * Starts at -1 rather than 0, so getImageMode returns -1 for content whose reader never set a
     * mode; NativeAdDataFactory overwrites it with the network's value.
     */
    public int imageMode = -1;
    /** Set by the converters: MaterialType of the ad, its image URLs as a JSON array, its request id. */
    public int materialType;
    public String imageUrls, requestId;
    /** Values the reflection readers copy out of a network's ad objects (AdFieldReader, KsAdReflector, HuaweiAdParser). */
    public String name, imageUrl, extraUrl, templateA, templateB, templateC, listItemA, materialUrl, clickUrl, contentId;
    public int adType;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getImageMode() {
        return imageMode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEndCardUrl() {
        return endCardUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getAdvId() {
        return advId;
    }

    public String getPermissionsData() {
        return permissionsData;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores into desc, the field getDesc reads, even though the setter's name differs from the
     * field's.
     */
    public void setDescription(String desc) {
        this.desc = desc;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Writes the same url field NativeAdDataFactory fills with an image URL, so on one object
     * whichever assignment runs last wins.
     */
    public void setLandingPageUrl(String url) {
        this.url = url;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setTemplateA(String templateA) {
        this.templateA = templateA;
    }

    public void setTemplateB(String templateB) {
        this.templateB = templateB;
    }

    public void setTemplateC(String templateC) {
        this.templateC = templateC;
    }

    public void setListItemA(String listItemA) {
        this.listItemA = listItemA;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Stores into endCardUrl, which getEndCardUrl reads back.
     */
    public void setEndcard(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * templateB is the only one of the reflection-read fields with a getter; the rest are
     * reachable only as public fields.
     */
    public String getTemplateB() {
        return templateB;
    }
}
