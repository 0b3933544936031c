package unnamed;

/** Creates the splash loader of one network (registered per platform). */
public interface NativeAdFactory {
}
