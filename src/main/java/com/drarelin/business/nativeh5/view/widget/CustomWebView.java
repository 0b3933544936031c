package com.drarelin.business.nativeh5.view.widget;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The app's WebView: JavaScript and DOM storage on, no file access. */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
    }
}
