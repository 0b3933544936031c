/*
 * Copies an SDK NativeAd's metadata into a NativeAdContent. Most fields come from the AdInfo of
 * the underlying AdItem, and the image list comes from the ad itself. Every step runs inside one
 * try block that swallows any exception, so a failure partway through returns an object holding
 * only the fields set before it.
 */
package unnamed;

import com.dorvevex.sdk.AdImage;
import com.dorvevex.sdk.MaterialType;
import com.dorvevex.sdk.NativeAd;

import java.util.List;

import org.json.JSONArray;

public class AdInfoConverter {
        public static NativeAdContent convert( NativeAd ad) {
        NativeAdContent adInfo = new NativeAdContent();
        try {
            // Requires ad to be an AdItem. Any other type throws inside the try, so an empty
            // NativeAdContent is returned.
            AdInfo oriAd = ((AdItem) ad).getAdInfo();
            // Material type codes: 2 for video, 1 for any other type.
            if (oriAd.getMaterialType() == MaterialType.VIDEO) {
                adInfo.setMaterialType(2);
            } else {
                adInfo.setMaterialType(1);
            }
            adInfo.setTitle(oriAd.getTitle());
            adInfo.setDescription(oriAd.getDescription());
            List<AdImage> l = ad.getImageList();
            // Image URLs are stored as one JSON array string, e.g. two images give ["u1","u2"]; a
            // null or empty list leaves the image URLs unset.
            if (l != null && !l.isEmpty()) {
                JSONArray jSONArray = new JSONArray();
                for ( AdImage iURL : l) {
                    jSONArray.put(iURL.getUrl());
                }
                adInfo.setImageUrls(jSONArray.toString());
            }
            adInfo.setIconUrl(oriAd.getIconUrl());
            adInfo.setLandingPageUrl(oriAd.getLandPageUrl());
            adInfo.setRequestId(oriAd.getRequestId());
            // A download URL is stored only for downloadable ads; for other ads null is set
            // explicitly.
            adInfo.setDownloadUrl((oriAd.isDownloadable() ? oriAd.getDownloadUrl() : null));
            adInfo.setAppName(oriAd.getAppName());
            adInfo.setPackageName(oriAd.getPackageName());
        } catch (Exception e) {
        }
        return adInfo;
    }
}
