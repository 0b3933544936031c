/*
 * Holds one ad parsed from a JSON object and serves it to rendering, download and reporting code.
 * fromJson fills the fields once and stamps loadTime, which isCacheFresh and isExpired later
 * compare with the cachetime value in minutes. Most getters pass parsed values through, or
 * delegate to the optional DownloadInfo and TtAdConfig and return null, false, 0 or a fixed
 * default when those are absent. Lifecycle notifications forward this object to
 * AdActionDispatcher. Every callback setter writes the same callback field, so only the latest
 * callback is kept, and each one reports a fixed event code through AdEventReporter.
 */
package unnamed;

import android.content.Context;

import com.dorvevex.sdk.ImageInfo;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonAdInfo extends AdInfo {
    private String adId; //广告ID
    private String requestId; //请求ID
    private int adStyle; //广告展现样式
    private List<ImageInfo> images; //广告图片信息
    private String source; //来源
    private String title; //标题
    private String description; //描述
    private String landPageUrl; //落地页
    private DownloadInfo downloadInfo; //下载信息
    private TtAdConfig videoInfo; //视频信息
    private String deepLink; //深度链接
    private String ocpaCallback; //OCPA回传
    private String cornerMark; //角标
    private int showTime; //展示时长
    private List<String> showRep; //展示上报
    private List<String> clickRep; //点击上报
    private List<String> dpTrackingRep;
    private int cacheTime; //缓存时长，分钟
    private String webCallbackParams; //landing落地页回调
    private String webCallbackUrl; //landing落地页回调
    private List<String> loadRep;
    private List<String> unexposedRep;
    private Map<String, List<String>> trackingEvents;
    private String cachedImagePath;
    private String rawJson; //解析的json
    private String priceTag;
    /**
     * Last progress value passed to updateDownloadStatus; it stays 0 until the first progress
     * update.
     */
    private int downloadStatus;
    private AdEventCallback callback;
    private int clickAreaFlag; //是否整体响应点击
    private com.dorvevex.sdk.AdClickInfo clickPositionRecord; //点击位置记录
    private boolean trackingFlag;
    private ViewState viewState;
    private boolean needsLayout;
    private int orientation;
    /**
     * Set only in fromJson and used as the base for cache age. Instances not built by fromJson
     * keep 0 here, so any positive cacheTime makes them expired.
     */
    private long loadTime;
    private long lastUpdateTime; //广告更新时间
    /**
     * Only the value 1 from the isFullScreen key means full screen; a missing key yields 0.
     */
    private int fullScreenFlag = 0;

    private final Map<String, Boolean> shownFlags = new HashMap<>();
    /**
     * First-use flags for setTapCallback, indexed by event type divided by 10. Slot 0 starts out
     * marked, so event types whose tenth is 0 are never reported.
     */
    private boolean[] slotUsed = {true, false, false, false, false, false, false, false, false, false};
    private boolean clicked;

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    public void setNeedsLayout(boolean needsLayout) {
        this.needsLayout = needsLayout;
    }

    public boolean isNeedsLayout() {
        return this.needsLayout;
    }

    @Override
    public boolean isClickAreaEnabled() {
        return clickAreaFlag == 1;
    }

    public boolean getTrackingFlag() {
        return trackingFlag;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    public ViewState getViewState() {
        return this.viewState;
    }

    /**
     * Missing keys become "" for strings, 0 for ints and null for arrays and objects, following
     * the org.json opt rules. An exception stops the filling, but the partly filled object is
     * still returned, so callers always get a non-null instance.
     */
    public static JsonAdInfo fromJson(JSONObject data) {
        JsonAdInfo result = new JsonAdInfo();
        try {
            // Timestamp taken before any field is parsed; isCacheFresh measures the cache age from
            // this moment.
            result.loadTime = System.currentTimeMillis();
            // The whole source JSON is kept as text next to the parsed fields.
            result.rawJson = data.toString();
            result.adId = data.optString("adv_id");
            result.requestId = data.optString("requestid");
            result.adStyle = data.optInt("adstyle");
            result.parseImages(data);
            result.source = data.optString("source");
            result.title = data.optString("title");
            result.description = data.optString("description");
            result.landPageUrl = data.optString("landpageurl");
            result.downloadInfo = DownloadInfo.parse(data.optJSONObject("downloadinfo"));
            result.videoInfo = TtAdConfig.parse(data.optJSONObject("videoinfo"));
            result.deepLink = data.optString("deeplink");
            result.ocpaCallback = data.optString("ocpacallback");
            result.cornerMark = data.optString("cornermark");
            result.showTime = data.optInt("showtime");
            result.showRep = parseStringList(data.optJSONArray("showrep"));
            result.clickRep = parseStringList(data.optJSONArray("clickrep"));
            result.dpTrackingRep = parseStringList(data.optJSONArray("dptrackingrep"));
            result.cacheTime = data.optInt("cachetime");
            result.webCallbackParams = data.optString("web_callback_params");
            result.webCallbackUrl = data.optString("web_callback_url");
            result.loadRep = parseStringList(data.optJSONArray("loadrep"));
            result.unexposedRep = parseStringList(data.optJSONArray("unexposedrep"));
            // Even when tracking_event is missing, this leaves trackingEvents as an empty map
            // rather than null.
            result.parseTrackingEvents(data.optJSONObject("tracking_event"));
            result.priceTag = data.optString("pricetag");
            result.clickAreaFlag = data.optInt("isclickarea");
            result.fullScreenFlag = data.optInt("isFullScreen");
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * A missing array gives null, not an empty list, so the report-list getters can return null.
     * Each entry goes through optString, so a number such as 5 becomes "5".
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    /**
     * images stays null when imagesinfo is missing or empty. Entries that are not objects reach
     * ImageInfo.parse as null from optJSONObject. If an exception occurs, the images added before
     * it stay in the list.
     */
    private void parseImages(JSONObject data) {
        try {
            JSONArray jsonArray = data.optJSONArray("imagesinfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                images = new ArrayList<>();
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ImageInfo imageInfo = ImageInfo.parse(jsonArray.optJSONObject(i));
                    images.add(imageInfo);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void parseTrackingEvents(JSONObject data) {
        // The map is created before the try block, so it exists even when data is null;
        // data.keys() then throws, and the exception is caught.
        trackingEvents = new HashMap<>();
        try {
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray jsonArray = data.optJSONArray(key);
                // Keys whose value is not an array, or is an empty array, are left out of the map.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        list.add(jsonArray.optString(i));
                    }
                    trackingEvents.put(key, list);
                }
            }
        } catch (Exception ignored) {
        }
    }

    // Marks the slot as used; returns true only the first time a slot in 0..9 is marked
    private boolean markSlot(int slot) {
        // The bounds check rejects slots outside 0..9 before the array is indexed, which prevents
        // an index error.
        if (slot < 0 || slot > 9) {
            return false;
        }
        if (slotUsed[slot]) {
            return false;
        }
        slotUsed[slot] = true;
        return true;
    }

    @Override
    public String getPriceTag() {
        return priceTag;
    }

    /*
        Download & Install
     */

    @Override
    public boolean hasDownloadPackage() {
        // A download package is present only when downloadInfo exists and has a non-empty target.
        return downloadInfo != null && !CM.use(IStringUtils.class).isEmpty(downloadInfo.getTarget());
    }

    @Override
    public String getCachedImagePath() {
        // The lookup is lazy. A non-null result from queryPackage is cached for later calls, while
        // a null result, or a missing downloadInfo, leads to a fresh lookup on the next call.
        if (cachedImagePath == null) {
            Context context = SdkCore.getInstance().getContext();
            cachedImagePath = downloadInfo == null ? null : SdkCore.getInstance().queryPackage(context, downloadInfo.getTarget());
        }
        return cachedImagePath;
    }

    @Override
    public boolean isDownloadReady() {
        return downloadInfo != null && downloadInfo.isReady();
    }

    @Override
    public boolean isDownloadOngoing() {
        return downloadInfo != null && downloadInfo.isOngoing();
    }

    @Override
    public boolean isDownloadAllowed() {
        return downloadInfo != null && downloadInfo.isAllowed();
    }

    @Override
    public String getDownloadAppId() {
        return downloadInfo == null ? null : downloadInfo.getId();
    }

    @Override
    public String getDownloadAppName() {
        return downloadInfo == null ? null : downloadInfo.getAppName();
    }

    @Override
    public String getDownloadAppPackage() {
        return downloadInfo == null ? null : downloadInfo.getPackage();
    }

    @Override
    public String getDownloadAppVersion() {
        return downloadInfo == null ? null : downloadInfo.getVersion();
    }

    @Override
    public String getDownloadBrand() {
        return downloadInfo == null ? null : downloadInfo.getBrand();
    }

    @Override
    public String getDownloadIcon() {
        return downloadInfo == null ? null : downloadInfo.getIcon();
    }

    @Override
    public String getDownloadUrl() {
        return downloadInfo == null ? null : downloadInfo.getUrl();
    }

    @Override
    public void setDownloadUrl(String url) {
        // An empty DownloadInfo is created on demand so that later download getters return the
        // stored value instead of null.
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setUrl(url);
    }

    @Override
    public boolean isMarketEnabled() {
        return downloadInfo != null && downloadInfo.isMarket();
    }

    @Override
    public String getDownloadTarget() {
        return downloadInfo == null ? null : downloadInfo.getTarget();
    }

    public void setDownloadTarget(String target) {
        // The DownloadInfo is created lazily, as in setDownloadUrl.
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setTarget(target);
    }

    @Override
    public void setDownloadEnabled(boolean enabled) {
        // The DownloadInfo is created lazily, as in setDownloadUrl.
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setEnabled(enabled);
    }

    @Override
    public boolean isExpired() {
        // This is the inverse of isCacheFresh, so an ad with no positive cacheTime never expires.
        return !isCacheFresh();
    }

    @Override
    public boolean isVideoReady() {
        return videoInfo != null && videoInfo.isGoLandingPage();
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    public List<String> getUnexposedRep() {
        return unexposedRep;
    }

    public int getVideoState() {
        // Returns 0 when the ad has no video info.
        return videoInfo == null ? 0 : videoInfo.getClickArea();
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public boolean isFullScreen() {
        return 1 == fullScreenFlag;
    }

    /*
        Common
     */

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public int getAdStyle() {
        return adStyle;
    }

    @Override
    public List<ImageInfo> getImages() {
        return images;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLandPageUrl() {
        return landPageUrl;
    }

    @Override
    public String getCornerMark() {
        return cornerMark;
    }

    @Override
    public void handleEvent(VideoPlayEvent data) {
    }

    @Override
    public int getShowTime() {
        return showTime;
    }

    @Override
    public void notifyShown() {
        AdActionDispatcher.reportInstallFinish(this);
    }

    @Override
    public void notifyExposed(boolean flag) {
        // Exposure also stamps lastUpdateTime. This does not touch loadTime, so it has no effect
        // on cache freshness.
        AdActionDispatcher.dispatchExposed(this, flag);
        updateLoadTime();
    }

    @Override
    public void recordClickPosition(int x, int y) {
        // One AdClickInfo is reused, and its coordinates are overwritten on each click before the
        // click is dispatched with this ad.
        if (clickPositionRecord == null) {
            clickPositionRecord = new com.dorvevex.sdk.AdClickInfo();
        }
        clickPositionRecord.setX(x);
        clickPositionRecord.setY(y);
        AdActionDispatcher.dispatchClick(this);
    }

    @Override
    public com.dorvevex.sdk.AdClickInfo getClickPosition() {
        return clickPositionRecord;
    }

    @Override
    public void setClickPosition(com.dorvevex.sdk.AdClickInfo clickPosition) {
        this.clickPositionRecord = clickPosition;
    }

    @Override
    public void setShowCallback(AdEventCallback callback) {
        // Each callback setter overwrites the single callback field and reports its own fixed
        // event code, so setting a second callback replaces the first one.
        this.callback = callback;
        AdEventReporter.report(17, this);
    }

    @Override
    public void setPlayCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(16, this);
    }

    @Override
    public void setCloseCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(19, this);
    }

    @Override
    public void setInstallCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(14, this);
    }

    @Override
    public void setClickCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(12, this);
    }

    @Override
    public void setDetailCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(20, this);
    }

    @Override
    public void setTapCallback(AdEventCallback callback) {
        this.callback = callback;
        // Integer division maps an event type to a slot, and only the first callback for a slot is
        // reported. For example, type 23 gives slot 2 and is reported once, type 5 gives the
        // pre-marked slot 0 and is not reported, and type 120 gives slot 12, which is out of
        // range, so nothing is reported.
        if (markSlot(callback.getEventType() / 10)) {
            AdEventReporter.report(13, this);
        }
    }

    @Override
    public void setDownloadCallback(AdEventCallback callback) {
        this.callback = callback;
        AdEventReporter.report(15, this);
    }

    public AdEventCallback getCallback() {
        return callback;
    }

    @Override
    public void onAdClicked(com.dorvevex.sdk.download.DownloadInfo info) {
        // Remembers that the user clicked before the click is forwarded as an install dispatch.
        clicked = true;
        AdActionDispatcher.dispatchInstall(this, info);
    }

    @Override
    public void notifyDownloadPaused(com.dorvevex.sdk.download.DownloadInfo info) {
        AdActionDispatcher.dispatchDownloadWait(this, info);
    }

    @Override
    public void notifyDownloadStarted(com.dorvevex.sdk.download.DownloadInfo info) {
        AdActionDispatcher.dispatchDownloadStart(this, info);
    }

    @Override
    public void updateDownloadStatus(com.dorvevex.sdk.download.DownloadInfo info) {
        // Progress is stored before dispatching, so getDownloadStatus already holds the new value
        // when listeners read it.
        downloadStatus = info.getProgress();
        AdActionDispatcher.dispatchDownloadProgress(this, info);
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void notifyDownloadCanceled(com.dorvevex.sdk.download.DownloadInfo info) {
        AdActionDispatcher.dispatchDownloadPrepare(this);
    }

    @Override
    public void notifyDownloadChanged(com.dorvevex.sdk.download.DownloadInfo info) {
        AdActionDispatcher.dispatchDownloadBytes(this, info);
    }

    @Override
    public void notifyDownloadState(com.dorvevex.sdk.download.DownloadInfo info) {
        AdActionDispatcher.dispatchDownloadError(this, info);
    }

    @Override
    public void notifyOpened() {
        AdActionDispatcher.dispatchDownloadComplete(this);
    }

    @Override
    public void notifyCompleted() {
        AdActionDispatcher.dispatchDownloadPause(this);
    }

    @Override
    public void notifyInstalled() {
        AdActionDispatcher.reportAdEvent(this);
    }

    @Override
    public void notifyInstalledAppOpened() {
        AdActionDispatcher.dispatchDownloadStop(this);
    }

    public Map<String, List<String>> getTrackingEvents() {
        return trackingEvents;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void updateLoadTime() {
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public long getVideoStartDelay() {
        // Values from 3000 to 10000 ms are used as given, and anything else falls back to 6000 ms.
        // For example, 8000 returns 8000, and 2500 returns 6000.
        return videoInfo != null && videoInfo.getDelayCloseMillis() >= 3000L &&
                videoInfo.getDelayCloseMillis() <= 10000L ? videoInfo.getDelayCloseMillis() : 6000L;
    }

    @Override
    public long getVideoPlayDelay() {
        // Values from 1000 to 5000 ms are used as given, and anything else falls back to 3000 ms.
        // For example, 4000 returns 4000, and 7000 returns 3000.
        return videoInfo != null && videoInfo.getCloseIntervalMillis() >= 1000L &&
                videoInfo.getCloseIntervalMillis() <= 5000L ? videoInfo.getCloseIntervalMillis() : 3000L;
    }

    @Override
    public boolean isVideoAutoPlay() {
        return videoInfo != null && videoInfo.isTempTypeTwo();
    }

    @Override
    public boolean isVideoMuted() {
        return videoInfo != null && videoInfo.isVideoFormatOne();
    }

    @Override
    public boolean isVideoLoop() {
        return videoInfo != null && videoInfo.isPlayAnime();
    }

    @Override
    public boolean hasVideo() {
        return videoInfo == null ? false : videoInfo.isFClose();
    }

    @Override
    public double getVideoRatio() {
        return videoInfo == null ? 0 : videoInfo.getRating();
    }

    @Override
    public int getVideoPlayCount() {
        return videoInfo == null ? 0 : videoInfo.getComments();
    }

    @Override
    public String getVideoCoverUrl() {
        // Unlike the other video string getters, this one returns "" rather than null when there
        // is no video info.
        return videoInfo == null ? "" : videoInfo.getBehaviorContent();
    }

    @Override
    public String getVideoTitle() {
        return videoInfo == null ? null : videoInfo.getIconUrl();
    }

    @Override
    public String getVideoUrl() {
        return videoInfo == null ? null : videoInfo.getVideoUrl();
    }

    @Override
    public String getVideoType() {
        // When templateOverridden is set, the result is "11" whatever videoInfo holds. Otherwise a
        // missing videoInfo gives "0".
        return templateOverridden ? "11" : (videoInfo == null ? "0" : videoInfo.getTemplate());
    }

    public List<String> getVideoUrls() {
        return videoInfo == null ? null : videoInfo.getVideoReplicas();
    }

    public String getOcpaCallback() {
        return ocpaCallback;
    }

    public List<String> getShowRep() {
        return showRep;
    }

    public List<String> getLoadRep() {
        return loadRep;
    }

    public List<String> getClickRep() {
        return clickRep;
    }

    public List<String> getDpTrackingRep() {
        return dpTrackingRep;
    }

    public List<String> getDownloadPermissionList() {
        // Returns null both when downloadInfo is absent and when it holds no permission list.
        return downloadInfo == null ? null : downloadInfo.getPermissionList();
    }

    public String getWebCallbackUrl() {
        return webCallbackUrl;
    }

    public String getWebCallbackParams() {
        return webCallbackParams;
    }

    public boolean isCacheFresh() {
        try {
            int time = cacheTime; // 分钟
            // For example, cacheTime 30 allows 30 × 60 × 1000 = 1,800,000 ms. An ad loaded 20
            // minutes ago is fresh, and one loaded 31 minutes ago is not.
            if (time > 0) {
                long current = System.currentTimeMillis() - loadTime; //ms
                // The 60L literal makes the multiplication long, so large minute counts do not
                // overflow int.
                long valid = time * 60L * 1000L; //ms
                return current <= valid;
            }

        } catch (Exception ignore) {
        }
        // A non-positive cacheTime, including the 0 from a missing key, means the ad never
        // expires.
        return true;
    }
}
