package unnamed;

/**
 * What {@link MediaPlayerWrapper} plays: a URL, or "cache:" and the URL.
 */
public class MediaSource {
    public String url;
}
