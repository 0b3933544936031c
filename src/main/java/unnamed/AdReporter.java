package unnamed;

import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.util.ArrayList;
import java.util.List;

/** Picks what the slot reports are about. */
public final class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public String lastShownPosId;

    private AdReporter() {
    }

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /** The sources a splash request asks. */
    public void recordRequest(List<AdSource> sources, SceneInfo sceneInfo, String requestId) {
        RequestReporter.report(sources, new ArrayList<AdSource>(), sceneInfo, requestId);
    }

    /** The position whose splash ad was shown last. */
    public void recordPosId(String posId) {
        lastShownPosId = posId;
    }

    /** The active sources of a list. */
    public List<AdSource> filterSources(List<AdSource> sources) {
        List<AdSource> active = new ArrayList<>();
        for (AdSource source : sources) {
            if (source.active) {
                active.add(source);
            }
        }
        return active;
    }
}
