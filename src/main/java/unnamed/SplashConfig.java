package unnamed;

import com.xyz.sdk.e.mediation.source.SceneInfo;

/** One kind of splash: its type (0 cold, else warm), its page name, duration and flag. */
public class SplashConfig {
    public int type;
    public String name;
    public long duration;
    public String flag;

    /** The splash slot's scene on this page; the duration is what the sources may take. */
    public SceneInfo toSceneInfo() {
        SceneInfo sceneInfo = new SceneInfo("splash", name);
        sceneInfo.setOverTime(duration);
        return sceneInfo;
    }
}
