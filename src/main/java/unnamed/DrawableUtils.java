package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Rounded fills drawn in code. */
public class DrawableUtils {
    public static Drawable createRoundedBackground(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /** A rounded rectangle whose fill runs through {@code colors} in the given direction. */
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, int cornerRadius,
                                                          int... colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
