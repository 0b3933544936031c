/*
 * Holds one ad's material as plain mutable values: title, page type, app name, ad id, a numeric
 * material type, description, package name and URLs for the end card, icon, video, image and
 * download. Each getter and setter overrides AdMaterialInfo and reads or writes the matching
 * public field directly, with no checks or conversion. Setting a field through its setter or by
 * direct assignment gives the same result. Nothing is validated, so any string may be empty.
 */
package unnamed;

public class AdDataBean extends AdMaterialInfo {
    /**
     * The fields are public, so code outside the setters can write them; the getters just return
     * whatever was last stored, null for a string never set.
     */
    public String title;
    public String pageType;
    public String appName;
    public String adId;
    /**
     * Stays 0 until setMaterialType is called; the bean gives the number no meaning of its own.
     */
    public int materialType;
    public String endCardUrl;

    public String iconUrl;

    public String videoUrl;

    public String description;

    public String imageUrl;

    public String packageName;

    public String downloadUrl;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    @Override
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    @Override
    public void setEndCardUrl(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String s) {
        this.iconUrl = s;
    }

    @Override
    public void setImageUrl(String s) {
        this.imageUrl = s;
    }

    @Override
    public String getEndCardUrl() {
        return endCardUrl;
    }

    @Override
    public void setVideoUrl(String s) {
        this.videoUrl = s;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setPackageName(String s) {
        this.packageName = s;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setDescription(String s) {
        description = s;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
}
