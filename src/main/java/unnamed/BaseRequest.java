/*
 * Abstract base for ReportRequest types: it holds a name and a data object set by the two-argument
 * constructor, and collects addParam pairs in a map that subclasses can read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest implements ReportRequest {
    protected String name;
    protected Object data;
    /** The parameters added so far. */
    protected final Map<String, String> sdkNotRequest = new HashMap<>();

    public BaseRequest() {
    }

    public BaseRequest(String name, Object data){
        this.name = name;
        this.data = data;
    }

    @Override
    public void addParam(String key, String value) {
        sdkNotRequest.put(key, value);
    }
}
