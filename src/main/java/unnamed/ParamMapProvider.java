package unnamed;

import java.util.Map;

/**
 * Interface for providing a mapping from String key to String value for a given model.
 */
public interface ParamMapProvider {

    /**
     * Returns a map of headers appropriate for this model.
     */
    Map<String, String> getHeaders(String model);

}
