package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps the back and search keys from closing a dialog, so only its buttons do (DialogUtils). */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
