/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a
 * ModelLoaderFactory, and builds ModelLoaders from them on request. register appends, so entries
 * are consulted in registration order. getLoaders and build pass this registry to each matching
 * factory, so a factory can ask for other loaders while it is being built. inProgress marks the
 * entries under construction so that a nested request skips them instead of recursing without end.
 * register, getLoaders, getDataClasses and build are synchronized, so a nested call on the same
 * thread re-enters the lock.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoaderRegistry {
    /**
     * Shared by every registry made with the one-argument constructor; it combines several loaders
     * into a MultiModelLoader.
     */
    private static final LoaderFactory DEFAULT_FACTORY = new LoaderFactory();
    /**
     * Returned when each matching entry was skipped as in progress; it handles nothing and builds
     * no load data.
     */
    private static final ModelLoader<Object, Object> EMPTY_LOADER =
            new EmptyLoader();
    private final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
    /**
     * Entries whose factory is running right now; it is empty again once each outer call returns
     * or throws.
     */
    private final Set<LoaderEntry<?, ?>> inProgress = new HashSet<>();
    private final LoaderFactory factory;
    private final Pools.Pool<List<Throwable>> pool;

    @VisibleForTesting
    LoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull LoaderFactory factory) {
        this.pool = pool;
        this.factory = factory;
    }

    public LoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        add(modelClass, dataClass, factory, /* append= */ true);
    }

    private <Model, Data> void add(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
            boolean append) {
        LoaderEntry<Model, Data> entry =
                new LoaderEntry<>(modelClass, dataClass, factory);
        // append true puts the entry last and false puts it first; register is the only caller and
        // always appends.
        entries.add(append ? entries.size() : 0, entry);
    }

    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            for (LoaderEntry<?, ?> entry : entries) {

                // Skipping an entry whose factory is already running breaks the cycle when that
                // factory asks for loaders of its own model class.
                if (inProgress.contains(entry)) {
                    continue;
                }

                if (entry.handles(modelClass)) {
                    inProgress.add(entry);
                    @SuppressWarnings("unchecked") // Checked by handles.
                    ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) build(entry);
                    loaders.add(loader);
                    inProgress.remove(entry);
                }
            }

            return loaders;
        } catch (Throwable t) {
            // A failing factory would otherwise leave its entry marked and hidden from every later
            // call, so all marks are dropped before the rethrow.
            inProgress.clear();
            throw t;
        }
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (LoaderEntry<?, ?> entry : entries) {
            // Each data class appears once, in the order of its first matching entry: entries
            // String->InputStream, Object->InputStream and String->File give [InputStream, File]
            // for String.
            if (result.contains(entry.dataClass)) {
                continue;
            }

            if (entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            boolean ignoredAnyEntries = false;
            for (LoaderEntry<?, ?> entry : entries) {

                if (inProgress.contains(entry)) {

                    // Remembered so that finding nothing because of skipped entries returns the
                    // empty loader, not an exception.
                    ignoredAnyEntries = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    inProgress.add(entry);
                    loaders.add((ModelLoader<Model, Data>) build(entry));
                    inProgress.remove(entry);
                }
            }
            // Several matches are combined into one MultiModelLoader and one match is returned as
            // it is. No match with skipped entries gives the empty loader, and no match at all
            // throws NoModelLoaderAvailableException.
            if (loaders.size() > 1) {
                return factory.build(loaders, pool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else if (ignoredAnyEntries) {
                return emptyLoader();
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            inProgress.clear();
            throw t;
        }
    }

    @NonNull
    private <Model, Data> ModelLoader<Model, Data> build(@NonNull LoaderEntry<?, ?> entry) {
        // checkNotNull turns a null from the factory into an exception, which makes the caller
        // clear inProgress and rethrow.
        return (ModelLoader<Model, Data>) Preconditions.checkNotNull(entry.factory.build(this));
    }

    @NonNull
    // Casting to generic type parameters that will be inferred by javac.
    @SuppressWarnings("unchecked")
    private static <Model, Data> ModelLoader<Model, Data> emptyLoader() {
        return (ModelLoader<Model, Data>) EMPTY_LOADER;
    }

    static class LoaderFactory {
        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(
                @NonNull List<ModelLoader<Model, Data>> modelLoaders,
                @NonNull Pools.Pool<List<Throwable>> exceptionListPool) {
            return new MultiModelLoader<>(modelLoaders, exceptionListPool);
        }
    }

    private static class EmptyLoader implements ModelLoader<Object, Object> {
        EmptyLoader() {
        }

        @Nullable
        @Override
        public LoadData<Object> buildLoadData(@NonNull Object o, int width, int height,
                @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object o) {
            return false;
        }
    }

    private static class LoaderEntry<Model, Data> {
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        private final Class<Model> modelClass;
        final Class<Data> dataClass;

        public LoaderEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
                @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            // The entry's data class must be the requested one or a supertype of it, so an entry
            // for Object data matches a request for InputStream.
            return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handles(@NonNull Class<?> modelClass) {
            // Matches the requested model class or any subclass of it, so an entry for Object
            // handles String.
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }
}
