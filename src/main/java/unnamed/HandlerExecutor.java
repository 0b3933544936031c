package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the thread of the given Handler.
 */
public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

    /** Whether the caller runs on the main thread. */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
