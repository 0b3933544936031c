package unnamed;

/**
 * Told the play events of an own-network video view (prepared, ticks, quartiles, pause,
 * complete, error), each as a VideoPlayEvent naming the event and the position.
 */
public interface PlayEventReporter {
    void onEvent(VideoPlayEvent event);
}
