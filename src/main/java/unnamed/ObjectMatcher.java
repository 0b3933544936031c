/*
 * Predicate over a possibly null object that reports whether it matches.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ObjectMatcher {
  boolean matches(@Nullable Object item);

}
