/*
 * Copies a Pangle native ad's title, description and image mode into a new NativeAdContent, plus
 * the URL of its first image.
 */
package unnamed;

import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;

import java.util.List;

/** Reads a Pangle native ad's content into the mediation's NativeAdContent. */
public class NativeAdDataFactory {
    public static NativeAdContent create(TTNtObject ad) {
        NativeAdContent info = new NativeAdContent();
        info.title = ad.getTitle();
        info.desc = ad.getDescription();
        info.imageMode = ad.getImageMode();
        List<TTImage> images = ad.getImageList();
        // With no image list or an empty one, url stays null; of several images only the first is
        // kept.
        if (images != null && !images.isEmpty()) {
            info.url = images.get(0).getImageUrl();
        }
        return info;
    }
}
