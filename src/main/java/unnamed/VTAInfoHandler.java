package unnamed;

import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.CoreShadow;

/** Keeps the host's VTA product values (product id to value) in the SDK's store. */
public class VTAInfoHandler {
    public void onVTAInfoUpdate(String productId, String productValue) {
        CM.use(ISPUtils.class).putString(CoreShadow.getInstance().getContext(), "key_vta_" + productId, productValue);
    }
}
