/*
 * Hosts one web view that shows inline HTML from the html extra or else loads the url extra, with
 * a JS bridge exposing an app object to the page. The bridge follows the activity lifecycle: it
 * resumes after the activity, pauses before it, and is destroyed before the web view. Back steps
 * through the page history before leaving the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelin.business.nativeh5.view.widget.CustomWebView;
import com.drarelin.business.nativeh5.view.widget.CustomWebViewClient;
import com.drarelin.business.nativeh5.view.widget.FileChooserChromeClient;

/**
 * The H5 page: shows the extra "html" as the page, else loads the extra "url", with the JS bridge
 * attached.
 */
public class WebViewActivity extends BaseActivity {
    protected CustomWebView webView;
    private JsBridgeService bridge;
    private FileChooserChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CustomWebView(this);
        setContentView(webView);
        bridge = new JsBridgeService(webView);
        bridge.addNativeObject(new AppJsBridge(this), "");
        webView.setWebViewClient(new CustomWebViewClient(this, webView, bridge));
        chromeClient = new FileChooserChromeClient(this); // a page's file input picks or takes a picture
        webView.setWebChromeClient(chromeClient);
        // A missing extras bundle is replaced by an empty one, so the lookups below never see
        // null.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String html = extras.getString("html");
        // Inline HTML wins over the url extra whenever it is non-empty.
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(extras.getString("url", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the chrome client, which handles the picker or camera
        // result of the page's file input.
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridge.onResume();
    }

    @Override
    protected void onPause() {
        bridge.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The bridge is torn down before the web view it was built on.
        bridge.destroy();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
