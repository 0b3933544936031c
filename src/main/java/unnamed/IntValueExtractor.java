package unnamed;

/**
 * Maps an item to an int value.
 */
public interface IntValueExtractor<V> {
    /**
     * @param item the item that should be mapped to an int
     * @return an int representing the object
     */
    int indexOf(V item);
}
