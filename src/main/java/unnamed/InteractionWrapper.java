package unnamed;

import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.IMaterial;

/** Passes a shown express material's events to the caller's interaction listener. */
public class InteractionWrapper extends EmbeddedMaterialBase.InteractionListenerAdapter {
    public InteractionWrapper(IMaterial material, IMaterialInteractionListener listener) {
        super(material, listener);
    }
}
