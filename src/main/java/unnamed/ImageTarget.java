package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target at the original size that hands the loaded resource to
 * {@link #onResourceReady(Object, ImageTransition)}; clearing it does nothing.
 */
public abstract class ImageTarget<Z> extends CustomTarget<Z> {
    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        ImageTransition<Z> imageTransition = transition == null ? null : transition::transition;
        onResourceReady(resource, imageTransition);
    }

    public abstract void onResourceReady(@NonNull Z resource, @Nullable ImageTransition<? super Z> transition);

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
