package unnamed;

/**
 * Draws an edge of a shape; this default draws a straight edge.
 */
public class EdgeTreatment {
}
