/*
 * Immutable value pairing an index with an x and y offset, all fixed at construction.
 */
package unnamed;

public class AnchorPoint {
    public final int index;
    public final float offsetX;
    public final float offsetY;

    public AnchorPoint(int index, float offsetX, float offsetY) {
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
