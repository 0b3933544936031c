/*
 * An AlertDialog with a message and two buttons. createDialog wires the negative button to
 * onCancelClick and the positive one to onConfirmClick. create adapts that to a Callback with
 * fixed cancel and confirm labels, passing the caller's dialogFrom tag back so one callback can
 * serve several callers.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a confirm and a cancel button.
 */
public class ConfirmDialog extends AlertDialog {
    public interface Callback {
        void onConfirm(String dialogFrom);

        void onCancel(String dialogFrom);
    }

    public interface ConfirmListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private ConfirmDialog(Context context, String title, String cancelText, String confirmText,
                          ConfirmListener listener) {
        super(context);
        setMessage(title);
        // Only the two button clicks are wired, so closing the dialog by back or an outside tap
        // calls neither listener method.
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> listener.onCancelClick());
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText, (d, which) -> listener.onConfirmClick());
    }

    public static ConfirmDialog createDialog(Context context, String title, String cancelText,
                                             String confirmText, ConfirmListener listener) {
        return new ConfirmDialog(context, title, cancelText, confirmText, listener);
    }

    /** The callback is told which caller asked (dialogFrom). */
    public static ConfirmDialog create(Context context, String title, String dialogFrom, Callback callback) {
        // The two labels are the Chinese for cancel and confirm.
        return createDialog(context, title, "取消", "确定", new ConfirmListener() {
            @Override
            public void onConfirmClick() {
                callback.onConfirm(dialogFrom);
            }

            @Override
            public void onCancelClick() {
                callback.onCancel(dialogFrom);
            }
        });
    }

    public void showDialog() {
        show();
    }
}
