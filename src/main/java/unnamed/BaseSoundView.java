package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the knock settings panel. The panel flags an edited float text; the host saves
 * {@link #getFloatEditString()} when it is flagged.
 */
public abstract class BaseSoundView extends FrameLayout {

    /** True while the edited float text differs from the saved one. */
    protected boolean floatTextChanged;

    /** @param text the host's label for the panel; the panel does not show it */
    public BaseSoundView(Context context, String text) {
        super(context);
    }

    public boolean isFloatTextChanged() {
        return floatTextChanged;
    }

    public abstract String getFloatEditString();
}
