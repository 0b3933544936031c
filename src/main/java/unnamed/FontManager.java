package unnamed;

import android.graphics.Typeface;

/**
 * The typeface of the app's titles and counts.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return Typeface.SERIF;
    }
}
