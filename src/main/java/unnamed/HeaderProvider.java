package unnamed;

import java.util.Map;

/** The extra HTTP headers to send with a request to {@code url}. */
public interface HeaderProvider {
    Map<String, String> getHeaders(String url);
}
