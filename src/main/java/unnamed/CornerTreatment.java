package unnamed;

import androidx.annotation.NonNull;

/**
 * Draws a corner of a shape; this default draws a square corner (nothing).
 */
public class CornerTreatment {
    /**
     * Draws the corner. sweepAngle is the corner's angle, leftOrRightPadding the corner size and
     * interpolation how far (0..1) the treatment is applied.
     */
    public void drawArcEdge(@NonNull ArcPathCanvas arcPathCanvas, float sweepAngle, float leftOrRightPadding, float interpolation) {
    }
}
