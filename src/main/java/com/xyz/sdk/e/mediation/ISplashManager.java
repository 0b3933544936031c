package com.xyz.sdk.e.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.api.ISplashCallback;
import com.xyz.sdk.e.mediation.source.SceneInfo;

/** Loads and shows the splash ad of one code id into the host's container. */
public interface ISplashManager {
    void loadSplash(Activity activity, ViewGroup container, SceneInfo sceneInfo, ISplashCallback callback);
}
