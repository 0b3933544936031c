package unnamed;

/** How a config value is kept: its size limit, and whether it is sticky and persistent. */
public interface ConfigSpec {
    int getSize();

    boolean isSticky();

    boolean isPersistent();
}
