package unnamed;

/**
 * The path a corner or edge treatment draws into, in the corner's own coordinates.
 */
public interface ArcPathCanvas {
    /** Starts over at (startX, startY), heading at startAngle, ending at endAngle (degrees). */
    void reset(float startX, float startY, float startAngle, float endAngle);

    /** Adds an arc of the oval in left, top, right, bottom from startAngle over sweepAngle. */
    void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle);

    void lineTo(float x, float y);
}
