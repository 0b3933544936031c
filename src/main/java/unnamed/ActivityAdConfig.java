package unnamed;

/**
 * The reward page as a reward cover reports to it: the cover was closed.
 */
public interface ActivityAdConfig {
    void onClose(RewardAdInfo adInfo);

    /** The cover was closed; the style passes its own flag. */
    void notifyClose(boolean flag);
}
