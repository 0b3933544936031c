package unnamed;

/** Reports an H5 page's failed request (kind, address, message) with the usage statistics. */
public class ErrorLogReporter {
    public static void report(String type, String url, String message) {
        Analytics.logEvent("h5_error", type, url, message);
    }
}
