/*
 * Identifies a cached image by its model: the disk key digests the model's toString as UTF-8
 * bytes, while equals and hashCode use the model's own equals and hashCode. Models that are equal
 * but print differently get distinct disk entries.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Cache key of a model (a Uri, or any model with equals and toString).
 */
public final class UriObjectKey implements Key {
    private final Object model;

    public UriObjectKey(@NonNull Object model) {
        this.model = model;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(model.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UriObjectKey && model.equals(((UriObjectKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
