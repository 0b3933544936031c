/*
 * Turns a rectangle into a length by scaling its height with a fixed factor, e.g. a 200-pixel-tall
 * rect with ratio 0.25 gives 50. Equality and hashing depend only on that factor.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class HeightRatio implements RectRatioCalculator {
    private final float ratio;

    public HeightRatio(@FloatRange(from = 0, to = 1) float ratio) {
        this.ratio = ratio;
    }

    @Override
    public float getRatio(@NonNull RectF rect) {
        return rect.height() * ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeightRatio)) return false;
        HeightRatio that = (HeightRatio) o;
        return !(ratio != that.ratio);

    }

    @Override
    public int hashCode() {
        // Boxes the float into a one-element array, so the hash comes from Float.hashCode.
        return Arrays.hashCode(new Object[] { ratio });
    }
}
