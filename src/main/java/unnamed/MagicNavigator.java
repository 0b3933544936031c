package unnamed;

/**
 * The navigator view a MagicIndicator hosts; told when it is attached to and detached from the
 * indicator.
 */
public interface MagicNavigator {
    void attach();

    void detach();
}
