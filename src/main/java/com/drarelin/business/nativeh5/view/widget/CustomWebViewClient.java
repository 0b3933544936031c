/*
 * Sends links that are not http or https to other apps through an ACTION_VIEW intent, and rejects
 * any page load that hits an SSL error.
 */
package com.drarelin.business.nativeh5.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.JsBridgeService;

public class CustomWebViewClient extends WebViewClient {
    private Activity activity;
    private WebView webView;
    private String lastUrl = "";

    public CustomWebViewClient(Activity activity, WebView webView, JsBridgeService mJsbridgeService) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive, so a link such as "tel:123" or "HTTP:..." goes to an
        // intent. Returning true stops the WebView from loading it even when starting the activity
        // throws, for example when no app handles the scheme.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView abort the load on any SSL error.
        handler.cancel();
    }
}
