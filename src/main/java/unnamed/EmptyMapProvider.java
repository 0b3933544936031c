/*
 * Supplies no headers: each call ignores the url and returns a new, empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EmptyMapProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
