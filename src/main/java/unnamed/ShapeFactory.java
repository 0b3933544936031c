package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Backgrounds drawn in code. */
public class ShapeFactory {
    /** A rounded rectangle filled with {@code fillColor} and outlined with {@code strokeColor}. */
    public static Drawable createBackground(int fillColor, int strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
