package com.dorvevex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import com.dorvevex.sdk.view.CachedWebView;

import unnamed.AdInfo;
import unnamed.SdkCore;

/**
 * Landing page of an own-network ad: shows its landing URL; a download the page starts goes through
 * the SDK's download (confirm dialog, notification) when the ad has an app to download.
 */
public class XMLandingActivity extends Activity {
    private static AdInfo pendingAd;
    protected CachedWebView webView;

    /** The ad the next started landing page shows (the dispatcher sets it right after starting it). */
    public static void setAdInfo(AdInfo ad) {
        pendingAd = ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CachedWebView(this);
        webView.applyDefaultSettings();
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        load();
    }

    /** Loads the page once the activity is up. */
    protected void load() {
        // setAdInfo runs after startActivity returns, so the ad is read once the activity is up.
        webView.post(new Runnable() {
            @Override
            public void run() {
                show(pendingAd);
            }
        });
    }

    private void show(final AdInfo ad) {
        if (ad == null) {
            finish();
            return;
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (ad.isDownloadable()) {
                    SdkCore.getInstance().download(ad);
                }
            }
        });
        webView.loadUrl(ad.getLandingUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
