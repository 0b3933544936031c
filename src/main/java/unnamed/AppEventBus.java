package unnamed;

import java.util.Observable;

/**
 * The app-wide event bus: observers get each posted NotifyMessage on the posting thread.
 */
public class AppEventBus extends Observable {
    private static final AppEventBus INSTANCE = new AppEventBus();

    public static AppEventBus getInstance() {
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
