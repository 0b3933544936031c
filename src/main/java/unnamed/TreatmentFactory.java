package unnamed;

/**
 * Creates corner and edge treatments: the default corner is rounded.
 */
public class TreatmentFactory {
    /** Corner family of ShapeAppearance's cornerFamily attribute. */
    public static final int CORNER_ROUNDED = 0;
    public static final int CORNER_CUT = 1;

    public static CornerTreatment createCornerTreatment() {
        return new ArcPathShape();
    }

    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CORNER_CUT ? new CutCornerTreatment() : new ArcPathShape();
    }

    public static EdgeTreatment createEdgeTreatment() {
        return new EdgeTreatment();
    }
}
