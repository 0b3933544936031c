package unnamed;

import androidx.annotation.NonNull;

/**
 * Cuts the corner with a straight line. size is the size the treatment carries, -1 for none.
 */
public class CutCornerTreatment extends CornerTreatment {
    float size = -1;

    @Override
    public void drawArcEdge(@NonNull ArcPathCanvas arcPathCanvas, float sweepAngle, float leftOrRightPadding, float interpolation) {
        float cut = leftOrRightPadding * interpolation;
        arcPathCanvas.reset(0, cut, 180, 180 - sweepAngle);
        double angle = Math.toRadians(sweepAngle);
        arcPathCanvas.lineTo((float) (Math.sin(angle) * cut), (float) (Math.cos(angle) * cut));
    }
}
