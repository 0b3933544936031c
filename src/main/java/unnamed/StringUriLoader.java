/*
 * Lets an image loader accept plain strings, whether file paths or URI text, by turning each into
 * a Uri and delegating to a Uri loader for the same data type. parseUri does the conversion, and
 * buildLoadData returns null when it fails or the delegate declines the Uri. The three nested
 * factories build one instance each, for InputStream, ParcelFileDescriptor and
 * AssetFileDescriptor, from the registry's matching Uri loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.InputStream;

/** Translates String models (paths or uri strings) to Uris. */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    private final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull String model, int width, int height,
                                        @NonNull com.bumptech.glide.load.Options options) {
        Uri uri = parseUri(model);
        // A null result tells the caller this loader produced nothing for the model; handles
        // cannot reject, so the check lives here.
        if (uri == null || !uriLoader.handles(uri)) {
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    @Nullable
    private static Uri parseUri(String model) {
        // Null or empty strings yield no Uri.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        // A leading slash is taken as an absolute path: "/sdcard/a.png" becomes a file URI.
        if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            final String scheme = uri.getScheme();
            if (scheme == null) {
                uri = toFileUri(model);
            }
        }
        return uri;
    }

    private static Uri toFileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Accepts every string; unsupported ones are filtered later in buildLoadData.
        return true;
    }

    /** Factory for loading {@link InputStream}s from Strings. */
    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, InputStream.class));
        }

    }

    /** Factory for loading {@link ParcelFileDescriptor}s from Strings. */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, ParcelFileDescriptor.class));
        }

    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, AssetFileDescriptor.class));
        }

    }
}
