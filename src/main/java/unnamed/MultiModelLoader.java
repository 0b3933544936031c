/*
 * Tries several loaders for one model in list order, and the first one that yields load data
 * serves the request. The exceptionListPool argument is not kept.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

/**
 * Several loaders for one model and data class: the first that handles the model and builds load
 * data serves it.
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    private final List<ModelLoader<Model, Data>> modelLoaders;

    public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders,
                            @NonNull Pools.Pool<List<Throwable>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // List order is priority. A loader that handles the model but returns null lets the next
        // loader try.
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    return loadData;
                }
            }
        }
        // Null when no loader builds data, even if handles() returned true.
        return null;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // True if any loader claims the model, so handles can be true while buildLoadData still
        // returns null.
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }
}
