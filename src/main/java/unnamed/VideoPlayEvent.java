/*
 * Carries a placement id plus an AdEventCallback whose width, height, ad type and test flag are
 * all filled by the constructor. adSlot and bidType stay null and 0 until a caller sets them.
 */
package unnamed;

/**
 * 广告请求实体：携带广告位 ID 及尺寸、类型等配置信息。
 */
public class VideoPlayEvent {
    /** 广告位 ID */
    public String placementId;
    public com.dorvevex.sdk.AdSlot adSlot;
    /** 尺寸、类型及测试标记 */
    public AdEventCallback options;
    public int bidType;

    public VideoPlayEvent(String placementId, int width, int height, int adType, boolean isTest) {
        this.placementId = placementId;
        this.options = new AdEventCallback();
        this.options.width = width;
        this.options.height = height;
        this.options.adType = adType;
        this.options.isTest = isTest;
    }
}
