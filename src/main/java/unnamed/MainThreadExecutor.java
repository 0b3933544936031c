/*
 * Process-wide executor bound to a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor extends HandlerExecutor {
    private static MainThreadExecutor instance;

    private MainThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            instance = new MainThreadExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        // On the main thread the command runs inline, before execute returns; on any other thread
        // it goes to the superclass's Handler-based execute.
        if (isMainThread()) {
            command.run();
        } else {
            super.execute(command);
        }
    }

}
