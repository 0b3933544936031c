/*
 * Abstract callback that receives either a fetched Typeface, flagged when it came from the memory
 * cache, or an integer error reason.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontLoadCallback {
  
  public abstract void onFontFetched(Typeface typeface, boolean fromMemoryCache);
  
  public abstract void onError(int reason);

}
