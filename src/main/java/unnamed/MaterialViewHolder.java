/*
 * Contract for a holder that binds an embedded ad material into its view under a view spec, and
 * exposes its root view and visibility.
 */
package unnamed;

import android.view.View;

import com.xyz.sdk.e.display.MaterialViewSpec;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;

public interface MaterialViewHolder {
    void bindMediaView(int action, MaterialViewSpec viewSpec, IEmbeddedMaterial embeddedMaterial);

    View getRoot();

    void setVisibility(int visibility);
}
