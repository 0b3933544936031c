package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

/**
 * Resolves theme attributes.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolveAttr(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The colour the view's theme sets for attr; throws when it sets none. */
    @ColorInt
    public static int resolveColor(View view, @AttrRes int attr) {
        return resolveColorByName(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /** The colour the theme sets for attr; throws naming the component (name) when it sets none. */
    @ColorInt
    public static int resolveColorByName(Context context, @AttrRes int attr, String name) {
        TypedValue value = resolveAttr(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
