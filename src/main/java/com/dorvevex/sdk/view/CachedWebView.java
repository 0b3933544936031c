/*
 * A WebView subclass that keeps its WebSettings and a network-utility reference from construction,
 * and exposes thin setters that forward to those settings. applyDefaultSettings is the one
 * composite entry point. It picks the cache mode from current connectivity, then applies a fixed
 * set of script, storage, file, plugin, mixed-content and cookie options. Every setter
 * dereferences the settings field, so initSettings must have run in the constructor before any of
 * them is used.
 */
package com.dorvevex.sdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.INetworkUtils;

public class CachedWebView extends WebView {
    private WebSettings settings;

    public CachedWebView(Context context) {
        super(context);
        initSettings();
    }

    private INetworkUtils networkUtils;
    /**
     * Called only from the constructor, and neither field is reassigned later, so every setter
     * acts on this view's own settings object.
     */
    private void initSettings() {
        networkUtils = CM.use(INetworkUtils.class);
        settings = this.getSettings();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void enableThirdPartyCookies() {
        // The annotation only affects lint. This runtime check is what keeps
        // setAcceptThirdPartyCookies from being called below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptThirdPartyCookies(this, true);
        }
    }


    private void setContentAccess(boolean z) {
        settings.setAllowContentAccess(z);
    }

    public void setJavaScriptEnabled(boolean z) {
        // Any exception from the settings call is printed and swallowed, so callers get no signal
        // that the flag was not applied.
        try {
            settings.setJavaScriptEnabled(z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyDefaultSettings() {
        // With a connection the normal cache rules apply. Offline, cached content is used even if
        // stale, and the network is tried only when nothing is cached.
        if (networkUtils.available(getContext())) {
            setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        setJavaScriptEnabled(true);
        setJavaScriptCanOpenWindows(true);
        setRenderPriority(WebSettings.RenderPriority.HIGH);
        setFileAccessEnabled(true);
        setDomStorageEnabled(true);
        setDatabaseEnabled(true);

        // The path and size are still configured, even though the app cache is switched off right
        // after. 8388608 bytes is 8 × 1024 × 1024, i.e. 8 MiB.
        String appCachePath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        setAppCachePath(appCachePath);
        setAppCacheEnabled(false);
        setSmoothTransition(true);
        setAppCacheMaxSize(8388608);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setPluginState(WebSettings.PluginState.ON);
        setContentAccess(true);
        // On API 16+, pages loaded from file URLs may not reach other file or universal origins,
        // while general file and content access stay enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        enableThirdPartyCookies();
    }

    public void setSmoothTransition(boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setEnableSmoothTransition(z);
        }
    }

    public void setDomStorageEnabled(boolean z) {
        settings.setDomStorageEnabled(z);
    }

    public void setDatabaseEnabled(boolean z) {
        settings.setDatabaseEnabled(z);
    }

    public void setJavaScriptCanOpenWindows(boolean z) {
        settings.setJavaScriptCanOpenWindowsAutomatically(z);
    }

    public void setAppCacheEnabled(boolean z) {
        settings.setAppCacheEnabled(z);
    }

    private void setPluginState(WebSettings.PluginState pluginState) {
        settings.setPluginState(pluginState);
    }

    public void setFileAccessEnabled(boolean z) {
        settings.setAllowFileAccess(z);
    }

    public void setAppCachePath(String str) {
        settings.setAppCachePath(str);
    }


    public void setAppCacheMaxSize(long j) {
        settings.setAppCacheMaxSize(j);
    }

    public void setCacheMode(int i) {
        settings.setCacheMode(i);
    }

    public void setRenderPriority(WebSettings.RenderPriority renderPriority) {
        settings.setRenderPriority(renderPriority);
    }

}
