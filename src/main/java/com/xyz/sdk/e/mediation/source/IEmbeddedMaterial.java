package com.xyz.sdk.e.mediation.source;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.display.IMaterialView;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;

import java.util.List;

import unnamed.BindOptions;
import unnamed.DownloadStatus;
import unnamed.MediaBindExtra;

/**
 * A loaded feed (embedded) material: the host renders its title, images and icon itself, then
 * binds its views so the network counts the show and the clicks.
 */
public interface IEmbeddedMaterial extends IMaterial {
    int getMaterialType();

    String getTitle();

    String getDesc();

    String getSource();

    String getAuthorName();

    String getAppName();

    String getVersionName();

    String getPackageSizeBytes();

    String getPermissionsData();

    String getPrivacyAgreement();

    String getDownloadUrl();

    String getEndCardUrl();

    String getUrl();

    String getVideoUrl();

    int getImageMode();

    List<Image> getImageList();

    DownloadStatus getDownloadStatus();

    View getSpecialLargeImageView();

    void appendExtraParameters(String key, String value);

    /** Binds the ad's views: clicks on clickViews/creativeViews go to the network. */
    View bindView(View container, List<View> clickViews, List<View> creativeViews, List<View> reserveViews,
                  View logoView, IMaterialInteractionListener listener);

    void bindMediaView(FJMediaView mediaView, BindOptions options, MediaBindExtra extra);

    void loadLabel(ImageView label, int radiusType);

    void loadMiitView(IMaterialView view);

    void loadLiveView(IMaterialView view);

    void pauseVideo();

    void resumeVideo();

    void removeRedundantView(View view);

    void attach(Activity activity);

    void attach(Dialog dialog);

    void onPause();

    void onResume();
}
