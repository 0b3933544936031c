/*
 * Resizes an activity's content view when the visible window area changes, chiefly to keep it
 * above the soft keyboard. attach builds an instance that registers a global layout listener on
 * the first child of android.R.id.content. On each layout pass it measures the visible display
 * frame and, when that height has changed, sets the child's layout height to it and requests a
 * layout. The child must exist and carry FrameLayout.LayoutParams or the constructor throws.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 页面根节点高度编辑器，主要用于键盘处理
 */
public class KeyboardHeightAdjuster {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int previousVisibleHeight;

    /**
     * The instance is not returned; it stays reachable only through the registered listener.
     */
    public static void attach(Activity activity, final boolean useFrameHeight) {
        new KeyboardHeightAdjuster(activity, useFrameHeight);
    }

    private KeyboardHeightAdjuster(Activity activity, final boolean useFrameHeight) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard(useFrameHeight);
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustForKeyboard(boolean useFrameHeight) {
        int visibleHeight = computeVisibleHeight(useFrameHeight);
        if (visibleHeight != previousVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            // Example: root 2000, visible 1200 gives 800 > 500, a keyboard case; the height
            // becomes 2000 - 800 = 1200.
            if (keyboardHeight > rootHeight / 4) { // 高度差大于屏幕高度的四分之一，认为是打开了键盘
                contentLayoutParams.height = rootHeight - keyboardHeight;
                // In the keyboard case the relayout is deferred 200 ms; otherwise it runs at once.
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contentView != null) {
                            contentView.requestLayout();
                        }
                    }
                }, 200);
            } else {
                contentLayoutParams.height = visibleHeight;
                contentView.requestLayout();
            }

            previousVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight(boolean useFrameHeight) {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // With useFrameHeight the result is the frame's height; without it, its bottom coordinate,
        // which also counts the area above the frame.
        return useFrameHeight ? r.bottom - r.top : r.bottom;
    }

}
