/*
 * A Glide ModelLoader that treats the model itself as the loaded data. buildLoadData pairs a
 * UriObjectKey built from the model with a LocalDataFetcher that hands the same object straight
 * back, so models pass through Glide without any fetching. handles accepts every model, and the
 * factory's build returns the one shared loader instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public class LocalModelLoader<Model> implements ModelLoader<Model, Model> {

    private static final LocalModelLoader<?> instance = new LocalModelLoader<>();

    /**
     * The single instance is cast to whatever T the caller asks for. The loader keeps no per-type
     * state, so one object serves every model type.
     */
    @SuppressWarnings("unchecked")
    public static <T> LocalModelLoader<T> getInstance() {
        return (LocalModelLoader<T>) instance;
    }

    @Deprecated
    public LocalModelLoader() {
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        return new LoadData<>(new UriObjectKey(model), new LocalDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static class LocalModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        private static final LocalModelLoaderFactory<?> instance = new LocalModelLoaderFactory<>();

        @SuppressWarnings("unchecked")
        public static <T> LocalModelLoaderFactory<T> getInstance() {
            return (LocalModelLoaderFactory<T>) instance;
        }

        @Deprecated
        public LocalModelLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(LoaderRegistry registry) {
            return LocalModelLoader.getInstance();
        }
    }

    private static class LocalDataFetcher<Model> implements DataFetcher<Model> {

        private final Model model;

        LocalDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Data is delivered synchronously inside loadData, so cleanup and cancel have nothing
            // to release or stop.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {

        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class; for example, a String model reports
            // String.class.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
