package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarelin.business.nativeh5.view.widget.CustomWebView;
import com.drarelin.business.nativeh5.view.widget.CustomWebViewClient;

/**
 * The H5 page: shows the extra "html" as the page, else loads the extra "url", with the JS bridge
 * attached.
 */
public class WebViewActivity extends BaseActivity {
    protected CustomWebView webView;
    private JsBridgeService bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CustomWebView(this);
        setContentView(webView);
        bridge = new JsBridgeService(webView);
        webView.setWebViewClient(new CustomWebViewClient(this, webView, bridge));
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String html = extras.getString("html");
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(extras.getString("url", ""));
        }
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
