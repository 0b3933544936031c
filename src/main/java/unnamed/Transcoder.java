package unnamed;

/**
 * Turns a resource of one type into another (Glide's ResourceTranscoder).
 */
public interface Transcoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {
}
