package unnamed;

/** The cache of a slot type that keeps any number of materials. */
public class QueueMaterialCache<T> extends MaterialPool<T> {
    public QueueMaterialCache() {
        super(Integer.MAX_VALUE);
    }
}
