/*
 * Derives a float ratio from a non-null drawing rectangle supplied by the caller.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectRatioCalculator {
    float getRatio(@NonNull RectF drawRect);
}
