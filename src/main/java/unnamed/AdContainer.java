package unnamed;

/** A view an ad is shown in, as AdTouchCallback is handed it. */
public interface AdContainer {
}
