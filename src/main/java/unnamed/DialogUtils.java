/*
 * Builds and shows an alert dialog with a title, a message and up to two optional buttons, which a
 * touch outside does not dismiss. When the static flag set from the SDK level is true, it swaps
 * which builder slot each button goes into.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogUtils {

    // On API 11+ the buttons are placed in swapped positions
    private static boolean reverseButtons = Build.VERSION.SDK_INT >= 11;

    /**
     * A button is added only when its text is non-empty; TextUtils.isEmpty treats null and ""
     * alike, so null text leaves that button out.
     */
    public static Dialog showDialog(Context context, String title, String msg, String btnPositiveText, DialogInterface.OnClickListener positiveOnClickListener, String btnNegativeText, DialogInterface.OnClickListener negativeOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // When swapped, the negative text goes into the positive slot together with the negative
        // listener, and the reverse holds, so each label keeps its own listener.
        if (reverseButtons) {
            if (!TextUtils.isEmpty(btnNegativeText)) {
                builder.setPositiveButton(btnNegativeText, negativeOnClickListener);
            }

            if (!TextUtils.isEmpty(btnPositiveText)) {
                builder.setNegativeButton(btnPositiveText, positiveOnClickListener);
            }
        } else {
            if (!TextUtils.isEmpty(btnPositiveText)) {
                builder.setPositiveButton(btnPositiveText, positiveOnClickListener);
            }

            if (!TextUtils.isEmpty(btnNegativeText)) {
                builder.setNegativeButton(btnNegativeText, negativeOnClickListener);
            }
        }
        builder.setTitle(title);
        builder.setMessage(msg);
        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setOnKeyListener(new DialogKeyListener());
        // Any Throwable from show() is swallowed, so the created dialog is returned even when
        // showing it fails.
        try {
            dlg.show();
        } catch (Throwable e) {
        }
        return dlg;
    }
}
