/*
 * Builds an AppTitleBar from an attribute set holding a title and a right text. It then checks the
 * text of sy, the visibility of t2 and h2, and that a click on h1 reaches the listener given to
 * setLeftBtnOnClickListener.
 */
package com.drarelin.common.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.drarelin.nianzhu.R;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar the screens put on top: texts from its XML attributes, the back button's listener. */
@RunWith(RobolectricTestRunner.class)
public class AppTitleBarTest {

    @Test
    public void showsItsAttributesAndReportsTheBackButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only these two attributes are set; all other state comes from the bar's defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.atbTitleText, "排行榜")
                .addAttribute(R.attr.atbRightText, "规则")
                .build();
        AppTitleBar bar = new AppTitleBar(activity, attrs);
        // The AtomicBoolean lets the lambda record the click for the assertion that follows
        // performClick.
        AtomicBoolean back = new AtomicBoolean();
        bar.setLeftBtnOnClickListener(() -> back.set(true));

        assertEquals("排行榜", ((TextView) bar.findViewById(R.id.sy)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.t2).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.h2).getVisibility());
        bar.findViewById(R.id.h1).performClick();
        assertTrue(back.get());
    }
}
