/*
 * Contract for resolving a string value from a key with an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextStringResolver {

    String resolveString(Context context, String key);

}
