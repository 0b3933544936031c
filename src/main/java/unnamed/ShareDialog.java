/*
 * Builds one centered, 48 dp tall text row for each entry of CHOICES when the dialog is created,
 * and each row's index is the shareId it reports. A tap dismisses the dialog first and then calls
 * the listener, if one was set. newInstance is the only way to construct the dialog, and
 * setOnChoiceListener returns it so calls can be chained.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelin.business.utils.DimenUtils;

/**
 * Lets the user pick how to share the app: 0 text, 1 link, 2 image, 3 file. The dialog closes on
 * a choice and tells the listener.
 */
public class ShareDialog extends BaseDialog {

    public interface OnChoiceListener {
        void onChoice(int shareId);
    }

    /**
     * The array order fixes the share ids, so inserting or reordering labels changes what each id
     * means to listeners.
     */
    private static final String[] CHOICES = {"分享文字", "分享链接", "分享图片", "分享安装包"};

    private OnChoiceListener listener;

    public static ShareDialog newInstance(Activity activity) {
        return new ShareDialog(activity);
    }

    private ShareDialog(Activity activity) {
        super(activity);
    }

    public ShareDialog setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < CHOICES.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(CHOICES[i]);
            item.setGravity(Gravity.CENTER);
            item.setMinHeight(DimenUtils.dp2px(48));
            // The lambda captures this final copy of the loop index.
            final int shareId = i;
            item.setOnClickListener(v -> {
                dismiss();
                // Without a listener, a tap only closes the dialog.
                if (listener != null) {
                    listener.onChoice(shareId);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
