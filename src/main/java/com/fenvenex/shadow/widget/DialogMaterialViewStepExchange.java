/*
 * DialogMaterialView with another layout; the constructors pass straight through and everything
 * else is inherited.
 */
package com.fenvenex.shadow.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class DialogMaterialViewStepExchange extends DialogMaterialView {
    public DialogMaterialViewStepExchange(Context context) {
        super(context);
    }

    public DialogMaterialViewStepExchange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogMaterialViewStepExchange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only override: it swaps the dialog layout for the step-exchange one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.adv_material_view_for_dialog_step_exchange;
    }
}
