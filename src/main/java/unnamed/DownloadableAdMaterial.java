package unnamed;

/** A material whose app download the network runs: it knows whether the download is under way. */
public abstract class DownloadableAdMaterial extends CachedAdMaterial {
    public boolean isDownloading;
}
