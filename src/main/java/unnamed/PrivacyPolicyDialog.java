/*
 * Shows the agreement dialog and passes the user's choice to a listener; the dialog neither
 * dismisses itself nor decides what either answer does.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

import com.drarelin.nianzhu.R;

/**
 * Asks the user to agree to the user agreement and the privacy policy before anything starts.
 */
public class PrivacyPolicyDialog extends BaseDialog {
    public interface Listener {
        void onAgree();

        void onDisagree();
    }

    private Listener listener;

    public PrivacyPolicyDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(LayoutInflater.from(activity).inflate(R.layout.privacy_policy_dialog, null));
        // Back and taps outside can't close it, so only the two buttons end it.
        setCancelable(false);
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after construction; with none
            // set, taps do nothing.
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
