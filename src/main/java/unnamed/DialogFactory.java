package unnamed;

import android.content.Context;

/**
 * Builds the app's common dialogs.
 */
public class DialogFactory {
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }
}
