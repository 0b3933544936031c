package unnamed;

/** A network loader under the name several network loaders implement ({@link MaterialLoader}). */
public interface AdLoader<T> extends MaterialLoader<T> {
}
