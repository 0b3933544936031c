/*
 * Draws a rounded corner as a circular arc whose radius is the padding scaled by the interpolation
 * factor.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcPathShape extends CornerTreatment {
    float startAngle = -1;

    @Override
    public void drawArcEdge(@NonNull ArcPathCanvas arcPathCanvas, float sweepAngle, float leftOrRightPadding, float interpolation) {
        // Start at (0, radius), the 180-degree point of the arc's bounding box, so the arc begins
        // where the path already is.
        arcPathCanvas.reset(0, leftOrRightPadding * interpolation, 180, 180 - sweepAngle);
        arcPathCanvas.addArc(0, 0, leftOrRightPadding * 2 * interpolation, leftOrRightPadding * 2 * interpolation, 180, sweepAngle);
    }
}
