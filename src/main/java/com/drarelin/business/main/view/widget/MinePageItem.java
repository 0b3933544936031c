/*
 * A row view that shows a name from XML, can hide its divider line and can show a new tag. The
 * tag's visibility is tied to one shared preference flag. The first touch on any such row hides
 * the tag on that row and keeps it hidden on every row inflated afterwards.
 */
package com.drarelin.business.main.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarelin.nianzhu.R;

import unnamed.PreferenceStore;

public class MinePageItem extends FrameLayout {

    private ImageView newTagView;

    public MinePageItem(Context context) {
        super(context);
        init(context, null);
    }

    public MinePageItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MinePageItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.d_, this);

        TypedArray typedArray;
        TextView nameText = findViewById(R.id.rm);
        newTagView = findViewById(R.id.ph);

        String name;
        boolean hideLine;
        boolean hasNew;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.mine_page_item);
            // Index 2 is the name, index 0 hides the divider line and index 1 marks a row that may
            // show the new tag; both flags default to false.
            name = typedArray.getString(2);
            hideLine = typedArray.getBoolean(0, false);
            hasNew = typedArray.getBoolean(1, false);
            if (hideLine) {
                View line = findViewById(com.bykv.vk.openvk.R.id.line);
                line.setVisibility(View.GONE);
            }
            nameText.setText(name);

            if (hasNew) {
                // The flag defaults to true until a touch writes false.
                boolean showTag = PreferenceStore.get("key_show_new_tag", true);
                if (showTag) {
                    newTagView.setVisibility(View.VISIBLE);
                }
            }
            typedArray.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs when a touch is dispatched through the row, before children get it. It writes the
        // shared flag and hides the tag, even on rows never marked as new, and still lets the
        // event pass on.
        PreferenceStore.put("key_show_new_tag", false);
        newTagView.setVisibility(View.GONE);
        return super.onInterceptTouchEvent(ev);
    }
}
