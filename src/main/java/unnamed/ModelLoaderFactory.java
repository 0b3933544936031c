package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a model loader, taking the loaders it delegates to from the registry.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(LoaderRegistry registry);
}
