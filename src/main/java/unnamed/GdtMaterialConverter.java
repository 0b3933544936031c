package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

/** NativeAdContent of a GDT express ad: the view renders itself, so it has no content to read. */
public class GdtMaterialConverter {
    public static NativeAdContent convert(NativeExpressADView view) {
        return new NativeAdContent();
    }
}
