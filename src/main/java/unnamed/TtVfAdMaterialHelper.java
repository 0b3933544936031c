package unnamed;

import com.bykv.vk.openvk.TTVfObject;

/** Reads a Pangle feed ad's content into NativeAdContent (a feed ad is a native ad). */
public class TtVfAdMaterialHelper {
    public static NativeAdContent createMaterial(TTVfObject ad) {
        return NativeAdDataFactory.create(ad);
    }
}
