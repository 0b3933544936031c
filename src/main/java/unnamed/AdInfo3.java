package unnamed;

/** The content of a network's native ad as the mediation materials read it. */
public class AdInfo3 {
    public String title, desc, authorName, iconUrl, videoUrl, url, downloadUrl, endCardUrl, privacyAgreement,
            advId, permissionsData, appName, versionName, packageSizeBytes, packageName;
    public int imageMode = -1;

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
}
