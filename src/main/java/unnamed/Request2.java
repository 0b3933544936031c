package unnamed;

/** A named report request that collects its parameters one by one. */
public interface Request2 {
    String name();

    void addParam(String key, String value);
}
