/*
 * A corner size that is a fixed pixel value regardless of the bounds passed in. Two instances are
 * equal when their sizes are exactly equal.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A corner size of a fixed number of pixels, whatever the bounds.
 */
public final class AbsoluteCornerSize implements RectRatioCalculator {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getRatio(@NonNull RectF bounds) {
        // The bounds are ignored. A size of 12 gives 12 for a 40-pixel rect and for a 400-pixel
        // rect alike.
        return size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbsoluteCornerSize && ((AbsoluteCornerSize) o).size == size;
    }

    @Override
    public int hashCode() {
        // Hashes the raw float bits, so instances with the same size land in the same bucket.
        return Float.floatToIntBits(size);
    }
}
