/*
 * Copies the fields of a loaded material's AdInfo into a new AdSlotConfig and returns it as
 * NativeAdContent. The material must be a SplashSkipController for anything to be copied.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;

/**
 * Copies fields from a loaded material into a NativeAdContent.
 */
public class ResponseMapper {

    /**
     * 转换
     *
     * @param materials
     * @return
     */
    public static NativeAdContent map(com.dorvevex.sdk.oooOx materials) {

        NativeAdContent info = new AdSlotConfig();

        // Any exception, including a failed cast, stops the copying. The partly filled object is
        // still returned, never null.
        try {
            SplashSkipController impl = (SplashSkipController) materials;
            AdInfo adInfo = impl.getConfig();

            info.setPriority(1);

            info.setSlotType(adInfo.getSlotType());
            info.setPackageName(adInfo.getPackageName());

            List<com.dorvevex.sdk.SizedAdImage> urls = adInfo.getTrackingEvents();
            if (urls != null && !urls.isEmpty()) {
                // Tracking URLs are stored as a JSON array string; for example, two entries give
                // ["u1","u2"]. With no tracking URLs the app key is left unset.
                JSONArray array = new JSONArray();
                for (com.dorvevex.sdk.SizedAdImage url : urls) {
                    array.put(url.getUrl());
                }
                info.setAppKey(array.toString());
            }

            info.setAdSource(adInfo.getAdSource());// 设置广告来源标识
            info.setDescription(adInfo.getDescription());
            info.setLandingUrl(adInfo.getLandingUrl());
            info.setImageUrl(adInfo.hasImage() ? adInfo.getImageUrl() : null);
            info.setTitle(adInfo.getTitle());
            info.setAppId(adInfo.getAppId());
        } catch (Exception e) {

        }

        return info;
    }

}
