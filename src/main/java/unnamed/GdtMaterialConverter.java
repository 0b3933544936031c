package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

/** AdInfo3 of a GDT express ad: the view renders itself, so it has no content to read. */
public class GdtMaterialConverter {
    public static AdInfo3 convert(NativeExpressADView view) {
        return new AdInfo3();
    }
}
