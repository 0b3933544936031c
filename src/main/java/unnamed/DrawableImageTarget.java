/*
 * Glide view target for an ImageView that shows the placeholder or error drawable while a load
 * runs. It hands the finished resource to the subclass through applyResource. When a resource is
 * Animatable, it is kept in the animatable field and started. The onStart and onStop lifecycle
 * callbacks later resume or pause it through that same field. Every load-state change first resets
 * the resource to null, so an old animation is never left active under a new drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class DrawableImageTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    @Nullable
    private Animatable animatable;

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // setResource(null) passes null to applyResource and clears animatable before the
        // placeholder is shown.
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stops the running animation before the reference is dropped by setResource(null), so a
        // cleared Animatable does not keep running unseen.
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When there is no transition, or the transition returns false, the resource goes through
        // applyResource. Otherwise the transition has already set the view content through this
        // ViewAdapter, so only the animatable tracking is updated.
        if (transition == null || !transition.transition(resource, this)) {
            setResource(resource);
        } else {
            setAnimatableResource(resource);
        }
    }

    /**
     * 始动画效果
     */
    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * 停止动画效果
     */
    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    private void setResource(@Nullable Z resource) {
        applyResource(resource);
        setAnimatableResource(resource);
    }

    /**
     * A null or non-Animatable resource clears the field, which makes onStart and onStop do
     * nothing.
     */
    private void setAnimatableResource(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    protected abstract void applyResource(@Nullable Z resource);

}
