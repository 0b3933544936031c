/*
 * Exposes a drawable's alpha as an Integer Property, for example for property animators. On KITKAT
 * and later it reads and writes Drawable alpha directly. On older platforms it remembers values
 * set through this property in a weak map. One shared instance is reachable as ALPHA_COMPAT, and
 * the private constructor prevents others.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> ALPHA_COMPAT = new
            DrawableAlphaProperty();

    // alpha values kept for platforms where Drawable#getAlpha is unavailable
    private final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Nullable
    public Integer getCompatAlpha(@NonNull Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return d.getAlpha();
        }
        if (alphaCache.containsKey(d)) {
            return alphaCache.get(d);
        }
        // On older platforms, a drawable never passed through set reads 0xFF (255, fully opaque),
        // whatever alpha it actually has.
        return 0xFF;
    }

    @Override
    @Nullable
    public Integer get(@NonNull Drawable d) {
        return getCompatAlpha(d);
    }

    public void setCompatAlpha(@NonNull Drawable d, @NonNull Integer alpha) {
        // The cache is written only on pre-KITKAT platforms, and setAlpha is applied on every
        // platform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaCache.put(d, alpha);
        }
        d.setAlpha(alpha);
    }

    @Override
    public void set(@NonNull Drawable d, @NonNull Integer alpha) {
        setCompatAlpha(d, alpha);
    }


}
