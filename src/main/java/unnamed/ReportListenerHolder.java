package unnamed;

import android.app.Activity;

/**
 * Tells the app when it appears and disappears: AppEventBus message 4, its object true on coming
 * to the foreground and false on going to the background (H5 pages hear it through the bridge).
 */
public class ReportListenerHolder {
    public static final LifecycleHelper.Callback callback = new LifecycleHelper.Callback() {
        @Override
        public void onActivityForeground(Activity activity) {
            post(true);
        }

        @Override
        public void onActivityBackground(Activity activity) {
            post(false);
        }

        private void post(boolean appears) {
            NotifyMessage message = new NotifyMessage();
            message.setCode(4);
            message.setObj(appears);
            AppEventBus.getInstance().post(message);
        }
    };
}
