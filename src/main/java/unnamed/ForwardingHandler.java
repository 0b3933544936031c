/*
 * Handler that passes every message to a target Handler, discarding any Exception the target
 * throws while dispatching; handleMessage forwards without that protection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {
    public Handler target;

    public ForwardingHandler(Handler target) {
        this.target = target;
    }
    @Override
    public void dispatchMessage(Message msg) {
        try {
            target.dispatchMessage(msg);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }
}
