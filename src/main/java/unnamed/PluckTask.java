package unnamed;

/**
 * A knock counter that ticks by hand or by itself: what the ticking asks of it. A tick changes the
 * counts (stored and told to the listeners), every hundredth saves the record (reported to the
 * server), and the automatic ticking stops at its end time.
 */
public interface PluckTask {
    default void onPluckCountChanged(long totalCount, long count) {
        setCounts(totalCount, count);
        notifyListeners();
    }

    default void onPluck() {
    }

    default void onAutoPluckEnd() {
        stop();
    }

    default void saveRecord() {
        reportPluck();
    }

    void notifyListeners();

    void reportPluck();

    void setCounts(long sumCount, long todayCount);

    void stop();

    boolean isAutoPluckModel();

    boolean isPluckVibrator();

    long getAutoPluckEndTime();
}
