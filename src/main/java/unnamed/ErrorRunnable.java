/*
 * Carries an error code and message. When run, it reports them as a LoadMaterialError to the
 * callback held in the given RewardLoadCallback, which must be non-null.
 */
package unnamed;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

public class ErrorRunnable implements Runnable {

    public final RewardLoadCallback loadCallback;
    public final int code;
    public final String message;

    public ErrorRunnable(RewardLoadCallback loadCallback, int code, String msg) {

        this.loadCallback = loadCallback;
        this.code = code;
        this.message = msg;
    }

    @Override
    public void run() {

        LoadMaterialError error = new LoadMaterialError(code, message);
        loadCallback.callback.onError(error);

    }

}
