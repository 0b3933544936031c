/*
 * Maps resource classes to Glide ResourceEncoders in registration order. getEncoder returns the
 * first entry whose class is the requested class or one of its supertypes, so an earlier broad
 * registration such as Object shadows later specific ones. It returns null when nothing matches.
 * Both methods synchronize on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
  private final List<EncoderEntry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(@NonNull Class<Z> resourceClass,
      @NonNull com.bumptech.glide.load.ResourceEncoder<Z> encoder) {
    entries.add(new EncoderEntry<>(resourceClass, encoder));
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public synchronized <Z> com.bumptech.glide.load.ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry<?> entry = entries.get(i);
      if (entry.handles(resourceClass)) {
        return (com.bumptech.glide.load.ResourceEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  private static final class EncoderEntry<T> {
    private final Class<T> entryClass;
    final com.bumptech.glide.load.ResourceEncoder<T> encoder;

    EncoderEntry(@NonNull Class<T> entryClass, @NonNull com.bumptech.glide.load.ResourceEncoder<T> encoder) {
      this.entryClass = entryClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> resourceClass) {
      // True when resourceClass equals or extends entryClass; for example, an entry for Drawable
      // handles BitmapDrawable.
      return entryClass.isAssignableFrom(resourceClass);
    }
  }
}
