package unnamed;

import com.bykv.vk.openvk.TTNtExpressObject;

/** NativeAdContent of a Pangle express ad: the ad renders itself, so it has no content to read. */
public class ExpressAdHelper {
    public static NativeAdContent createMaterial(TTNtExpressObject ad) {
        return new NativeAdContent();
    }
}
