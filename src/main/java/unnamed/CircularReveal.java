package unnamed;

/**
 * A view that reveals itself through a growing circle.
 */
public interface CircularReveal {
    /** The reveal circle; a radius of Float.MAX_VALUE means fully revealed. */
    class CircleState {
        /** Radius of a circle that reveals nothing meaningful. */
        public static final float INVALID_RADIUS = Float.MAX_VALUE;

        public float centerX;
        public float centerY;
        public float radius;

        public CircleState(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        public CircleState(CircleState other) {
            this(other.centerX, other.centerY, other.radius);
        }

        public void set(CircleState other) {
            centerX = other.centerX;
            centerY = other.centerY;
            radius = other.radius;
        }

        /** A fully revealed circle is no circle to clip to. */
        public boolean isInvalid() {
            return radius == INVALID_RADIUS;
        }
    }
}
