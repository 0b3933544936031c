package adstandin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Helper of the ad-network stand-ins: a load answers on the main thread, an ad for a set id. */
public final class StandInLoad {
    private StandInLoad() {
    }

    public static void answer(final String id, final Runnable onAd, final Runnable onNoAd) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                (TextUtils.isEmpty(id) ? onNoAd : onAd).run();
            }
        });
    }
}
