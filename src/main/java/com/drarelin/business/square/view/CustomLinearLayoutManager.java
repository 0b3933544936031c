package com.drarelin.business.square.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The message list's layout manager; it keeps no predictive animations, since messages are only
 * appended.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
