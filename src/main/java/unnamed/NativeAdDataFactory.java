package unnamed;

import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;

import java.util.List;

/** Reads a Pangle native ad's content into the mediation's AdInfo3. */
public class NativeAdDataFactory {
    public static AdInfo3 create(TTNtObject ad) {
        AdInfo3 info = new AdInfo3();
        info.title = ad.getTitle();
        info.desc = ad.getDescription();
        info.imageMode = ad.getImageMode();
        List<TTImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            info.url = images.get(0).getImageUrl();
        }
        return info;
    }
}
