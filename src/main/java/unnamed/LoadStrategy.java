package unnamed;

import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.SceneInfo;

/** Loads the materials of one slot for the host. */
public interface LoadStrategy<T extends IMaterial> {
    void load(boolean preload, SceneInfo sceneInfo, MediationAdListener<T> listener);

    /** Materials kept in the slot's cache. */
    int getCount();
}
