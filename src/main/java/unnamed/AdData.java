package unnamed;

import java.util.List;

/**
 * A loaded own-network ad as TimeOutReporter keeps it: its unexposed-report URLs and why it was not
 * shown.
 */
public interface AdData {
    String getId();

    List<String> getUnexposedUrls();

    boolean isAppInstalled();

    com.dorvevex.sdk.ErrorInfo getErrorInfo();
}
