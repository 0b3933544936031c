package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Picks what the slot reports are about. */
public final class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    private AdReporter() {
    }

    public static AdReporter getInstance() {
        return INSTANCE;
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
