package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** Glide's transition as {@link ImageTarget} hands it on. */
public interface ImageTransition<R> extends Transition<R> {
}
