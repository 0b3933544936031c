package unnamed;

/**
 * Creates the memory pools of the image pipeline.
 */
public interface PoolFactory {
}
