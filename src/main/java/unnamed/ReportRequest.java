package unnamed;

/** A named report request that collects its parameters one by one. */
public interface ReportRequest {
    String name();

    void addParam(String key, String value);
}
