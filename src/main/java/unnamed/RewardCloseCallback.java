package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Close and skip of a shown reward video; {@link #closed} lets only the first close send the result. */
public abstract class RewardCloseCallback {
    private final AtomicBoolean closed = new AtomicBoolean();

    public AtomicBoolean closed() {
        return closed;
    }

    public abstract void onClose();

    public void onSkip() {
    }
}
