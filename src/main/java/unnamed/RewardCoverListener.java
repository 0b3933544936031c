package unnamed;

/**
 * Hears a reward cover's close; the flag tells whether the user closed it.
 */
public interface RewardCoverListener {
    void onClose(boolean byUser);
}
