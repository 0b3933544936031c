package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Implement to manually register components in Glide's
 * {@link Registry}.
 */
@SuppressWarnings({"unused", "deprecation"})
@Deprecated
interface RegistryInitializer {
  // Receives the Glide instance and its Registry so components can be added before use.
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
