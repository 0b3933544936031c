package unnamed;

import android.app.Activity;

import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.mediation.view.SplashView;

import java.util.List;
import java.util.TreeSet;

/** For a splash that waits: asks the sources one after another (each heads a group of one). */
public class SerialLoader extends SplashSourceLoader {
    public SerialLoader(TreeSet<SplashMaterial> materials, String posId, Activity activity, String requestId,
                        List<AdSource> sources, SceneInfo sceneInfo, long timeoutMillis, SplashView splashView,
                        SplashDisplayCallback callback, SplashLoader.LoadState loadState, int numOfReq, String tag) {
        super(materials, posId, activity, requestId, sources, sceneInfo, timeoutMillis, splashView, callback, loadState, 1, tag);
    }
}
