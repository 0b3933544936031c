package com.dorvevex.sdk.activity;

/**
 * Shows the privacy page of a download ad's app (intent extra "url") in the landing page's web view.
 */
public class PrivacyActivity extends XMLandingActivity {

    @Override
    protected void load() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
