package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs, in the style given (the plain dialog theme by default).
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
