/*
 * Keeps one process-wide list of status-bar-change listeners, created lazily by double-checked
 * locking; callers add and remove listeners through the shared instance.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    /**
     * Volatile so the unlocked null test in getInstance sees a fully constructed registry.
     */
    private static volatile ListenerRegistry instance;

    private CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private ListenerRegistry() {

    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public interface Listener {
        void onStatusBarChanged();
    }

    /**
     * A null listener is ignored, and a listener already in the list by equals is not added again.
     */
    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
