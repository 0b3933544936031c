package unnamed;

/**
 * Supplies the executors the image pipeline runs on.
 */
public interface ExecutorSupplier {
}
