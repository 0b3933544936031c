/*
 * Splash ad loader that builds a request for the context's position id, with an 8000 ms timeout
 * and the only-load-data flag set. It then starts the splash load with the listener created here.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.voguetool.sdk.client.AdRequest;
import com.voguetool.sdk.client.splash.SplashAdListener2;
import com.xyz.sdk.e.mediation.source.RequestContext;

public class SplashAdLoader implements NetworkSplashLoader {


    @Override
    public void load(
            Activity activity,
            RequestContext context,
            ViewGroup container,
            SplashCallback callback
    ) {
        SplashAdListener2 listener = new SplashAdListener2() {

        };
        AdRequest request = new AdRequest.Builder(activity)
                .setCodeId(context.posId)
                .setTimeoutMs(8000)
                .setOnlyLoadData(true)
                .build();
        request.loadSplashAd(listener);

    }

    @Override
    @MainThread
    public void cancel() {

    }

}
