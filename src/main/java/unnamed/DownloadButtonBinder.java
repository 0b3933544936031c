package unnamed;

import android.view.View;

/** Shows an app ad's download state on a cover's download button. */
public interface DownloadButtonBinder {
    void bind(View button);
}
