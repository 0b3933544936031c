package unnamed;

import android.webkit.WebView;

import com.drarelin.business.nativeh5.dsbridge.SHBridgeHelper;

/**
 * The JS bridge of one H5 page: {@link SHBridgeHelper} attached to the page's WebView as
 * "_SHBridge", told when the page shows and hides.
 */
public class JsBridgeService {
    private final SHBridgeHelper helper = new SHBridgeHelper();

    public JsBridgeService(WebView webView) {
        helper.attach(webView);
    }

    /** Lets the page call {@code object}'s bridge methods as "alias.method" ("method" for alias ""). */
    public void addNativeObject(Object object, String alias) {
        helper.addNativeObject(object, alias);
    }

    public void onResume() {
        helper.notifyViewDidAppear();
    }

    public void onPause() {
        helper.notifyViewDisAppear();
    }

    public void destroy() {
        helper.detach();
    }
}
