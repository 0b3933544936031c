package unnamed;

import com.xyz.sdk.e.display.IMaterialView;

/**
 * Fills a material view's compliance (MIIT app info) and live panels. The material views of this
 * build hold neither panel (IMaterialView has only its media view), so there is nothing to fill.
 */
public class MaterialViewBinder {
    public static void bind(IMaterialView view, NativeAdContent info, String platform) {
    }

    public static void loadMiitView(IMaterialView view, NativeAdContent info, String platform) {
    }

    public static void loadLiveView(IMaterialView view, NativeAdContent info) {
    }
}
