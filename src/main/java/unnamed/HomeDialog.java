/*
 * Builds the home popup through its Builder. create passes the activity, theme and info to the
 * private constructor, which inflates the layout, loads the image with Glide and wires the two
 * taps; only then is the dismiss listener attached.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarelin.common.bean.HomeDialogInfo;
import com.drarelin.nianzhu.R;

/**
 * The home popup: its image, which leads to its page when tapped, and a close button.
 */
public class HomeDialog extends BaseDialog {
    private HomeDialog(Activity activity, int themeResId, HomeDialogInfo info) {
        super(activity, themeResId == 0 ? R.style.CommonDialog : themeResId);
        View content = LayoutInflater.from(activity).inflate(R.layout.home_dialog, null);
        setContentView(content);
        ImageView image = content.findViewById(R.id.home_dialog_image);
        Glide.with(activity).load(info.getImg()).into(image);
        // The dialog is dismissed before the jump URL is handed to NavigationHelper, so the
        // dismiss listener runs on every image tap, before navigation starts.
        image.setOnClickListener(v -> {
            dismiss();
            NavigationHelper.openH5IfLoggedIn(activity, info.getJump_url());
        });
        content.findViewById(R.id.home_dialog_close).setOnClickListener(v -> dismiss());
    }

    public static class Builder {
        private final Activity activity;
        private final int themeResId;
        private HomeDialogInfo info;
        private DialogInterface.OnDismissListener onDismissListener;

        /** A theme of 0 means the app's dialog theme. */
        public Builder(Activity activity, int themeResId) {
            this.activity = activity;
            this.themeResId = themeResId;
        }

        public Builder setInfo(HomeDialogInfo info) {
            this.info = info;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * setInfo must come first: the constructor calls info.getImg() and binds
         * info.getJump_url() at once, so create with no info fails there. The dismiss listener may
         * stay null, and then no listener is set.
         */
        public HomeDialog create() {
            HomeDialog dialog = new HomeDialog(activity, themeResId, info);
            dialog.setOnDismissListener(onDismissListener);
            return dialog;
        }
    }
}
