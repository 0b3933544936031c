package unnamed;

/**
 * Thread settings of the image pipeline.
 */
public interface ThreadConfig {
}
