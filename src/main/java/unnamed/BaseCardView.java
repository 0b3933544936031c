package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A page of a pager, known by its tag. Showing it resumes it and hiding it pauses it; it hears
 * the app's events while in the pager.
 */
public abstract class BaseCardView extends FrameLayout {
    private final String pagerTag;
    private boolean paused = true;

    public BaseCardView(Context context, String tag) {
        super(context);
        this.pagerTag = tag;
    }

    public String getPagerTag() {
        return pagerTag;
    }

    public void onPageSelected() {
    }

    public void onPageShow(boolean isFirst) {
        paused = false;
        onResume(isFirst);
    }

    public void onPageHide(boolean isLast) {
        paused = true;
        onPause(isLast);
    }

    public void onResume(boolean isFirst) {
    }

    public void onPause(boolean isLast) {
    }

    public boolean isPaused() {
        return paused;
    }

    public void onNotifyMessage(NotifyMessage message) {
    }
}
