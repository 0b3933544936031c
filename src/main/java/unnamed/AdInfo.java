package unnamed;

import android.text.TextUtils;

import com.dorvevex.sdk.AdOptions;
import com.dorvevex.sdk.AdClickInfo;
import com.dorvevex.sdk.ImageInfo;
import com.dorvevex.sdk.download.DownloadDialogListener;
import com.dorvevex.sdk.download.DownloadInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An ad of the own network, also the task that DownloadManager downloads and DownloadCache tracks
 * until its app is installed. The material (JsonAdInfo) supplies the abstract getters and event hooks;
 * this class keeps the download state and relays download events to those hooks.
 */
public abstract class AdInfo implements RewardAdInfo {
    /** Set by templates that replace the video template (JsonAdInfo.getVideoType gives "11"). */
    protected boolean templateOverridden;

    /** 0 idle, 1 paused, 2 downloaded, 3 installed. */
    private int status;
    private String appName;
    private boolean needsConfirm = true;
    private DownloadButtonListener listener;
    private DownloadDialogListener dialogListener;
    private final Set<Integer> reportedProgress = new HashSet<>();
    private AdOptions options;
    private int viewWidth, viewHeight;
    private boolean skipClicked;

    public abstract void setOrientation(int orientation);
    public abstract int getOrientation();
    public abstract boolean isClickAreaEnabled();
    public abstract String getPriceTag();
    public abstract boolean hasDownloadPackage();
    public abstract String getCachedImagePath();
    public abstract boolean isDownloadReady();
    public abstract boolean isDownloadOngoing();
    public abstract boolean isDownloadAllowed();
    public abstract String getDownloadAppId();
    public abstract String getDownloadAppName();
    public abstract String getDownloadAppPackage();
    public abstract String getDownloadAppVersion();
    public abstract String getDownloadBrand();
    public abstract String getDownloadIcon();
    public abstract String getDownloadUrl();
    public abstract void setDownloadUrl(String url);
    public abstract String getDownloadTarget();
    public abstract void setDownloadEnabled(boolean enabled);
    public abstract boolean isExpired();
    public abstract boolean isVideoReady();
    public abstract String getDeepLink();
    public abstract boolean isFullScreen();
    public abstract String getAdId();
    public abstract int getAdStyle();
    public abstract List<ImageInfo> getImages();
    public abstract String getSource();
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract String getLandPageUrl();
    public abstract String getCornerMark();
    public abstract void handleEvent(VideoPlayEvent data);
    public abstract int getShowTime();
    public abstract void notifyShown();
    public abstract void notifyExposed(boolean flag);
    public abstract void recordClickPosition(int x, int y);
    public abstract AdClickInfo getClickPosition();
    public abstract void setClickPosition(AdClickInfo clickPosition);
    public abstract void setShowCallback(AdEventCallback callback);
    public abstract void setPlayCallback(AdEventCallback callback);
    public abstract void setCloseCallback(AdEventCallback callback);
    public abstract void setInstallCallback(AdEventCallback callback);
    public abstract void setClickCallback(AdEventCallback callback);
    public abstract void setDetailCallback(AdEventCallback callback);
    public abstract void setTapCallback(AdEventCallback callback);
    public abstract void setDownloadCallback(AdEventCallback callback);
    /** Download finished: hand the file to the installer. */
    public abstract void onAdClicked(DownloadInfo info);
    /** Download paused or waiting. */
    public abstract void notifyDownloadPaused(DownloadInfo info);
    /** Download started. */
    public abstract void notifyDownloadStarted(DownloadInfo info);
    /** Download progressed. */
    public abstract void updateDownloadStatus(DownloadInfo info);
    public abstract void notifyDownloadCanceled(DownloadInfo info);
    public abstract void notifyDownloadChanged(DownloadInfo info);
    /** Download failed. */
    public abstract void notifyDownloadState(DownloadInfo info);
    public abstract void notifyOpened();
    public abstract void notifyCompleted();
    /** App installed. */
    public abstract void notifyInstalled();
    /** Installed app opened. */
    public abstract void notifyInstalledAppOpened();
    public abstract long getVideoStartDelay();
    public abstract long getVideoPlayDelay();
    public abstract boolean isVideoAutoPlay();
    public abstract boolean isVideoMuted();
    public abstract boolean isVideoLoop();
    public abstract boolean hasVideo();
    public abstract double getVideoRatio();
    public abstract int getVideoPlayCount();
    public abstract String getVideoCoverUrl();
    public abstract String getVideoTitle();
    public abstract String getVideoUrl();
    public abstract String getVideoType();
    public abstract String getRequestId();

    public int getMaterialType() {
        return !android.text.TextUtils.isEmpty(getVideoUrl()) ? com.dorvevex.sdk.MaterialType.VIDEO : com.dorvevex.sdk.MaterialType.IMAGE;
    }

    /** Key of the download task: the app package, else the install target. */
    public String getPackageName() {
        String pkg = getDownloadAppPackage();
        return TextUtils.isEmpty(pkg) ? getDownloadTarget() : pkg;
    }

    /** Package the installed app will have: the install target, else the app package. */
    public String getTargetPackage() {
        String target = getDownloadTarget();
        return TextUtils.isEmpty(target) ? getDownloadAppPackage() : target;
    }

    public String getAppName() {
        return TextUtils.isEmpty(appName) ? getDownloadAppName() : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return getDownloadIcon();
    }

    /** The corner label image. */
    public String getLabel() {
        return getCornerMark();
    }

    public String getLogoUrl() {
        return getLabel();
    }

    /** The app's rating, which the material's video info carries. */
    public double getRating() {
        return getVideoRatio();
    }

    /** The number of people a cover shows, the material's comment count. */
    public int getPeopleCount() {
        return getVideoPlayCount();
    }

    @Override
    public double getScore() {
        return getRating();
    }

    /** Own-network materials ask for no flashing action button. */
    public boolean shouldAnimateButton() {
        return false;
    }

    public String getVersionName() {
        return getDownloadAppVersion();
    }

    public String getDeveloperName() {
        return getDownloadBrand();
    }

    /** The own network sends no permission or privacy pages; the dialog hides both links. */
    public String getPermissionUrl() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    public String getDeeplinkUrl() {
        return getDeepLink();
    }

    public String getLandingUrl() {
        return getLandPageUrl();
    }

    public boolean isValid() {
        return !isExpired();
    }

    public boolean isDownloadable() {
        return hasDownloadPackage() && !TextUtils.isEmpty(getDownloadUrl());
    }

    /** The ad's app is opened in the app market instead of downloaded. */
    public abstract boolean isMarketEnabled();

    public String getMarketPackage() {
        return getTargetPackage();
    }

    /** The download URL with the last click position, for the download worker. */
    public AdClickInfo getApkInfo() {
        AdClickInfo info = getClickPosition() == null ? new AdClickInfo() : getClickPosition();
        info.setUrl(getDownloadUrl());
        return info;
    }

    public String getFileName() {
        return getPackageName() + ".apk";
    }

    public String getFilePath() {
        return SdkCore.getInstance().queryPackage(SdkCore.getInstance().getContext(), getPackageName());
    }

    public String getApkPath() {
        return getFilePath();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Listener state: 1 once the app is installed, so no more download callbacks are posted. */
    public int getState() {
        return status == 3 ? 1 : 0;
    }

    public boolean needsConfirm() {
        return needsConfirm;
    }

    public void setNeedsConfirm(boolean needsConfirm) {
        this.needsConfirm = needsConfirm;
    }

    public DownloadDialogListener getDialogListener() {
        return dialogListener;
    }

    @Override
    public void setDownloadDialogListener(DownloadDialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void setActionListener(DownloadButtonListener listener) {
        setDownloadListener(listener);
    }

    @Override
    public boolean hasActionListener() {
        return listener != null;
    }

    /** A click downloads the app (after the download dialog) when the ad carries a package. */
    @Override
    public boolean isAutoDownload() {
        return isDownloadable();
    }

    @Override
    public void setOptions(AdOptions options) {
        this.options = options;
    }

    /** The splash countdown: the ad's show time in seconds. */
    @Override
    public int getSkipSeconds() {
        return getShowTime();
    }

    /** The splash image: the first image's URL, or null. */
    @Override
    public String getMaterial() {
        List<ImageInfo> images = getImages();
        return images == null || images.isEmpty() ? null : images.get(0).getUrl();
    }

    @Override
    public String getLogo() {
        return getLogoUrl();
    }

    @Override
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public AdClickInfo getClickInfo() {
        return getClickPosition();
    }

    @Override
    public void setClickInfo(AdClickInfo info) {
        setClickPosition(info);
    }

    @Override
    public void setSkipClicked(boolean skipClicked) {
        this.skipClicked = skipClicked;
    }

    public DownloadButtonListener getListener() {
        return listener;
    }

    public void setDownloadListener(DownloadButtonListener listener) {
        this.listener = listener;
    }

    /** No app-wide download listener is installed. */
    public DownloadButtonListener getGlobalListener() {
        return null;
    }

    /** True the first time a progress group (tens of percent) is seen. */
    public boolean shouldReportProgress(int group) {
        return reportedProgress.add(group);
    }

    public boolean shouldAutoLaunch() {
        return true;
    }

    public void markInstalled() {
        status = 3;
    }

    /** The APK is already on disk: ready to install. */
    public void applyDownloadInfo(DownloadInfo info) {
        status = 2;
    }

    public void resetDownloadState() {
        status = 0;
    }

    /** The installed app was opened. */
    public void onLaunched() {
        notifyInstalledAppOpened();
    }

    /** The package broadcast for this ad's app arrived: installed. */
    public void onRemoved() {
        status = 3;
        notifyInstalled();
    }

    public void onDownloadTaskCanceled(DownloadInfo info) {
        notifyDownloadCanceled(info);
    }

    public void onDownloadBegin(DownloadInfo info) {
        notifyDownloadStarted(info);
    }

    public void onDownloadProgressChanged(DownloadInfo info) {
        updateDownloadStatus(info);
    }

    /** Progress; at 100 the download is done and the install starts. */
    public void onDownloadProgressUpdate(DownloadInfo info) {
        updateDownloadStatus(info);
        if (info.getProgress() >= 100) {
            status = 2;
            onAdClicked(info);
        }
    }

    /** Paused: a later click resumes (DownloadManager.tryResume). */
    public void onDownloadTaskPaused(DownloadInfo info) {
        status = 1;
        notifyDownloadPaused(info);
    }

    public void onDownloadFailed(DownloadInfo info) {
        status = 0;
        notifyDownloadState(info);
    }
}
