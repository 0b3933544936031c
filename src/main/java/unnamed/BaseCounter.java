package unnamed;

/**
 * Keeps a count of the items a builder holds.
 */
public abstract class BaseCounter {
    private int count;

    public int getCount() {
        return count;
    }

    protected void increment(int delta) {
        count += delta;
    }
}
