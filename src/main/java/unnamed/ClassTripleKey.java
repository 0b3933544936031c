package unnamed;

/**
 * Key of a model, data and transcode class triple (Glide's MultiClassKey).
 */
public class ClassTripleKey extends com.bumptech.glide.util.MultiClassKey {
    public ClassTripleKey(Class<?> first, Class<?> second, Class<?> third) {
        super(first, second, third);
    }
}
