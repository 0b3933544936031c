/*
 * Builds toasts with custom layouts, held in two static slots, one for the sharp style and one for
 * the oval style. The first call of each factory inflates the layout, keeps the message TextView
 * and centres the toast vertically. Later calls reuse that instance and only update its text and
 * duration. Both styles reapply their background on every call. setText writes into the kept
 * TextView, so it works only on toasts the factories built.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private TextView messageView;

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * The toast is created with the context of the first call. Later calls use their context only
     * to load the background drawable.
     */
    public static CustomToast makeSharpToast(Context context, CharSequence str, int duration) {
        if (sharpToast == null) {
            sharpToast = new CustomToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(R.layout.layout_toastwithbg, null);
            sharpToast.messageView = (TextView) toastView.findViewById(R.id.msg);
            sharpToast.messageView.setText(str);
            sharpToast.setView(toastView);
            sharpToast.setDuration(duration);
            sharpToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            // This goes to the overridden setText, which updates the inflated message view.
            sharpToast.setText(str);
            sharpToast.setDuration(duration);
        }
        // Reapplied on every call, so the background comes from the current context's resources.
        sharpToast.getView().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sharp_toast_day));
        return sharpToast;
    }

    public static CustomToast makeOvalToast(Context context, CharSequence str, int duration) {
        if (ovalToast == null) {
            ovalToast = new CustomToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(R.layout.layout_toast_oval, null);
            ovalToast.messageView = (TextView) toastView.findViewById(R.id.tv_msg);
            ovalToast.messageView.setText(str);
            ovalToast.setView(toastView);
            ovalToast.setDuration(duration);
            ovalToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            ovalToast.setText(str);
            ovalToast.setDuration(duration);
        }
        ovalToast.getView().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_oval_toast));
        return ovalToast;
    }

    @Override
    public void setText(CharSequence str) {
        // messageView is set only inside the factory methods. On a toast made with the public
        // constructor it is null, and this call throws NullPointerException.
        messageView.setText(str);
    }

    /**
     * Static, so one toast per style is shared by every caller in the process.
     */
    private static CustomToast sharpToast;
    private static CustomToast ovalToast;
}
