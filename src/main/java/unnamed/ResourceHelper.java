package unnamed;

import android.content.res.Resources;

import com.bumptech.glide.util.Preconditions;

/**
 * Checks Resources handed to image transcoders.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The resources themselves; null is refused. */
    public static Resources wrap(Resources resources) {
        return Preconditions.checkNotNull(resources);
    }
}
