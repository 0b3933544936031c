package unnamed;

/**
 * Ends the H5 charm pick (openSetCharacterAsync). The server grants the charm from the reported
 * knocks, so nothing is kept here: the caller is told at once, and it refreshes the charm and
 * returns to the main page.
 */
public class CharmDialog {
    public abstract static class Callback {
        public abstract void onFinish();
    }

    public static void show(int type, Callback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
