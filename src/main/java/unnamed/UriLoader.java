package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for Uri models with file, android.resource or content schemes that
 * obtains the data through the given {@link DataFactory}.
 *
 * @param <Data> The type of data that this loader will provide.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Only file, android.resource and content schemes are handled. A Uri with a null scheme is
     * never handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

    private final DataFactory<Data> dataFactory;

    public UriLoader(DataFactory<Data> dataFactory) {
        this.dataFactory = dataFactory;
    }

    /**
     * Width, height and options are ignored. The key is built from the Uri alone, and the fetcher
     * comes from the data factory.
     */
    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Uri uri, int width, int height,
            @NonNull Options options) {
        return new LoadData<>(new UriObjectKey(uri), dataFactory.createFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static class InputStreamFactory
            implements DataFactory<InputStream>, ModelLoaderFactory<Uri, InputStream> {

        private final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Uris.
     */
    public static class ParcelFileDescriptorFactory
            implements DataFactory<ParcelFileDescriptor>, ModelLoaderFactory<Uri, ParcelFileDescriptor> {

        private final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from Uris.
     */
    public static final class AssetFileDescriptorFactory
            implements DataFactory<AssetFileDescriptor>, ModelLoaderFactory<Uri, AssetFileDescriptor> {

        private final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * A factory interface for opening a specific resource type from a {@link Uri} (InputStream, or
     * FileDescriptor, etc).
     *
     * @param <Data> The type of resource that will be opened (InputStream or FileDescriptor, etc).
     */
    public interface DataFactory<Data> {
        /**
         * Fetches a data resource for the given {@link Uri}.
         *
         * @param uri The Uri pointing to the data to be fetched.
         * @return A {@link DataFetcher} for fetching the data represented by the Uri.
         */
        DataFetcher<Data> createFetcher(Uri uri);
    }
}
