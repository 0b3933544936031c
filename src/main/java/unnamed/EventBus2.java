package unnamed;

import java.util.Observable;

/**
 * The app-wide event bus: observers get each posted NotifyMessage on the posting thread.
 */
public class EventBus2 extends Observable {
    private static final EventBus2 INSTANCE = new EventBus2();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void post(NotifyMessage message) {
        setChanged();
        notifyObservers(message);
    }

    public void post(int type) {
        NotifyMessage message = new NotifyMessage();
        message.setCode(type);
        post(message);
    }
}
