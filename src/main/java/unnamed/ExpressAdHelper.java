package unnamed;

import com.bykv.vk.openvk.TTNtExpressObject;

/** AdInfo3 of a Pangle express ad: the ad renders itself, so it has no content to read. */
public class ExpressAdHelper {
    public static AdInfo3 createMaterial(TTNtExpressObject ad) {
        return new AdInfo3();
    }
}
