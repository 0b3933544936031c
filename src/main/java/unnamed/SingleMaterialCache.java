package unnamed;

/** The cache of a slot type that keeps one material (interstitials). */
public class SingleMaterialCache<T> extends MaterialPool<T> {
    public SingleMaterialCache() {
        super(1);
    }
}
