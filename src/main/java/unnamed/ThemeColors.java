/*
 * Theme color helpers. Attribute lookups are delegated to ThemeResolver, and the OrDefault
 * variants fall back to a given color. Blending draws a foreground color over a background:
 * blendViewColors resolves both attributes, blendColors scales the foreground alpha, and
 * compositeColors does the final composite.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class ThemeColors {
    @ColorInt
    public static int getThemeColor(@NonNull View view, @AttrRes int attrColor) {
        return ThemeResolver.resolveColor(view, attrColor);
    }

    @ColorInt
    public static int getContextColorByName(Context context, @AttrRes int attrColor, String name) {
        return ThemeResolver.resolveColorByName(context, attrColor, name);
    }

    @ColorInt
    public static int getViewColorOrDefault(@NonNull View view, @AttrRes int attrColor, @ColorInt int defaultColor) {
        return getContextColorOrDefault(view.getContext(), attrColor, defaultColor);
    }

    @ColorInt
    public static int getContextColorOrDefault(@NonNull Context context, @AttrRes int attrColor, @ColorInt int defaultColor) {
        // A null TypedValue yields defaultColor; otherwise its raw data is returned as the color.
        TypedValue typedValue = ThemeResolver.resolveAttr(context, attrColor);
        return typedValue != null ? typedValue.data : defaultColor;
    }

    @ColorInt
    public static int blendViewColors(@NonNull View view, @AttrRes int background, @AttrRes int color, @FloatRange(from = 0.0D, to = 1.0D) float alpha) {
        @ColorInt int backgroundColor = getThemeColor(view, background);
        @ColorInt int textColor = getThemeColor(view, color);
        return blendColors(backgroundColor, textColor, alpha);
    }

    @ColorInt
    public static int blendColors(@ColorInt int backgroundColor, @ColorInt int textColor, @FloatRange(from = 0.0D, to = 1.0D) float alpha) {
        // The foreground's own alpha is scaled, not replaced: alpha 0.5 on a color with alpha 255
        // gives round(127.5) = 128.
        int textColorAlpha = Math.round((float) Color.alpha(textColor) * alpha);
        int textColorWithAlpha = ColorUtils.setAlphaComponent(textColor, textColorAlpha);
        return compositeColors(backgroundColor, textColorWithAlpha);
    }

    @ColorInt
    public static int compositeColors(@ColorInt int backgroundColor, @ColorInt int overlayColor) {
        // ColorUtils.compositeColors takes the foreground first, so the arguments are swapped
        // here; an opaque background always gives an opaque result.
        return ColorUtils.compositeColors(overlayColor, backgroundColor);
    }
}
