/*
 * BaseMaterialView variant for dialogs; its only additions are the layout id and a getMediaView
 * override that returns the mediaView field.
 */
package com.fenvenex.shadow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xyz.sdk.e.display.BaseMaterialView;
import com.xyz.sdk.e.display.MediaView;

import unnamed.R;

public class DialogMaterialView extends BaseMaterialView{
    private MediaView mediaView;


    public DialogMaterialView(Context context) {
        super(context);
    }

    public DialogMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * DialogMaterialViewStepExchange overrides just this, keeping everything else with another
     * layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.adv_material_view_for_dialog;
    }
}
