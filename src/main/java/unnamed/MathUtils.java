package unnamed;

/**
 * Float helpers for geometry.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** Whether a is at least b, within epsilon. */
    public static boolean geq(float a, float b, float epsilon) {
        return a + epsilon >= b;
    }

    /** Distance from (pointX, pointY) to the furthest corner of the rectangle left, top, right, bottom. */
    public static float distanceToFurthestCorner(float pointX, float pointY, float left, float top, float right, float bottom) {
        return Math.max(Math.max(dist(pointX, pointY, left, top), dist(pointX, pointY, right, top)),
                Math.max(dist(pointX, pointY, right, bottom), dist(pointX, pointY, left, bottom)));
    }

    private static float dist(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
