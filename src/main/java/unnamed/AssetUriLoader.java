package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  // length of "file:///android_asset/"
  private static final int ASSET_PREFIX_LENGTH = 22;

  private final AssetManager assetManager;
  private final AssetFetcherFactory<Data> fetcherFactory;

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.fetcherFactory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                        @NonNull com.bumptech.glide.load.Options options) {
    return new LoadData<>(new UriObjectKey(uri),
        fetcherFactory.buildFetcher(assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // The isEmpty check stops get(0) from throwing on a file URI with no path segments.
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  /**
   * Factory interface for creating {@link com.bumptech.glide.load.data.DataFetcher} for {@link android.net.Uri}
   * representing an asset of a given mime type.
   *
   * @param <Data> The type of data that will be loaded for the asset ({@link java.io.InputStream}
   *               or {@link android.content.res.AssetFileDescriptor}).
   */
  public interface AssetFetcherFactory<Data> {
    com.bumptech.glide.load.data.DataFetcher<Data> buildFetcher(AssetManager assetManager, String assetPath);
  }

  public static class FileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
    private final AssetManager assetManager;

    public FileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    @NonNull
    public ModelLoader<Uri, AssetFileDescriptor> build(LoaderRegistry multiFactory) {
      // The loader gets this factory, so its fetchers come from buildFetcher below, called with
      // the loader's AssetManager.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> buildFetcher(AssetManager assetManager,
                                                                         String path) {
      return new com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path);
    }
  }

  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      AssetFetcherFactory<InputStream> {
    private final AssetManager assetManager;

    public StreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
      // Same wiring as FileDescriptorFactory, with fetchers that yield an InputStream.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }
  }
}
