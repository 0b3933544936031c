package unnamed;

/** The common base of the app's callbacks; it declares no members. */
public interface BaseCallback {
}
