package com.drarelin.common.view.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import unnamed.ConfigHolder;

/**
 * Opened by a wake-up link: hands the page it names ("intent_tag", "intent_url", as extras or as
 * the link's query) on to Main, then closes.
 */
public class BaseWakeUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        int tag = getIntent().getIntExtra("intent_tag", 2);
        String url = getIntent().getStringExtra("intent_url");
        if (link != null && link.isHierarchical() && link.getQueryParameter("intent_tag") != null) {
            try {
                tag = Integer.parseInt(link.getQueryParameter("intent_tag"));
            } catch (NumberFormatException e) {
                tag = 2;
            }
            url = link.getQueryParameter("intent_url");
        }
        ConfigHolder.navigateWithDefault(this, tag, url);
        finish();
    }
}
