package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.drarelin.nianzhu.R;

/**
 * A small wait dialog with a spinner and a message.
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context, String message) {
        super(context, com.xyz.sdk.e.core.R.style.CommonDialog);
        setContentView(R.layout.loading_dialog_update);
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
        setCanceledOnTouchOutside(false);
    }
}
