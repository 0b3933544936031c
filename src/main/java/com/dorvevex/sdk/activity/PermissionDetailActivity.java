/*
 * Shows the download permissions of the ad last passed to setAdInfo, one per line in a scrolling
 * text view, or a fixed placeholder message when there are none.
 */
package com.dorvevex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import unnamed.AdInfo;
import unnamed.JsonAdInfo;

/**
 * Lists the permissions the app of an own-network download ad asks for.
 */
public class PermissionDetailActivity extends Activity {
    /**
     * Static and shared by every instance: setAdInfo must run before onCreate, and each call
     * replaces the ad for any activity created after it.
     */
    private static AdInfo adInfo;

    public static void setAdInfo(AdInfo ad) {
        adInfo = ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null ad, or one that is not a JsonAdInfo, gives no list and so the placeholder.
        List<String> permissions = adInfo instanceof JsonAdInfo ? ((JsonAdInfo) adInfo).getDownloadPermissionList() : null;
        TextView text = new TextView(this);
        // 16 dp in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(permissions == null || permissions.isEmpty() ? "暂无权限信息" : TextUtils.join("\n", permissions));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
