package unnamed;

import com.bykv.vk.openvk.TTVfObject;

/** Reads a Pangle feed ad's content into AdInfo3 (a feed ad is a native ad). */
public class TtVfAdMaterialHelper {
    public static AdInfo3 createMaterial(TTVfObject ad) {
        return NativeAdDataFactory.create(ad);
    }
}
